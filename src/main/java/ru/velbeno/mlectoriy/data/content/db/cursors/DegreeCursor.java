/*
 * Maps rows of the degrees table to Lecturer.Degree values and back. A row belongs to a lecturer
 * through lecturer_guid, which toCv takes as a separate argument. peek reads only the two titles
 * and does not read lecturer_guid.
 */
package ru.velbeno.mlectoriy.data.content.db.cursors;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.common.base.Optional;
import com.venmo.cursor.IterableCursorWrapper;

import ru.velbeno.mlectoriy.domain.Lecturer;
import ru.velbeno.mlectoriy.utils.DbUtils;

public class DegreeCursor extends IterableCursorWrapper<Lecturer.Degree> {

    public static final String DEGREE_TABLE = "degrees";
    public static final String LECTURER_GUID = "lecturer_guid";
    public static final String TITLE = "title";
    public static final String SHORT_TITLE = "short_title";

    public DegreeCursor(Cursor cursor) {
        super(cursor);
    }

    @Override
    public Lecturer.Degree peek() {
        // Both titles are optional, so a null cell becomes absent.
        Lecturer.Degree degree = new Lecturer.Degree(
                Optional.fromNullable(DbUtils.getStringOrNull(this, TITLE)),
                Optional.fromNullable(DbUtils.getStringOrNull(this, SHORT_TITLE)));
        return degree;
    }

    /**
     * guid is the owning lecturer's guid. An absent title is left out of the map rather than
     * written as null.
     */
    public static ContentValues toCv(String guid, Lecturer.Degree degree) {
        ContentValues cv = new ContentValues();
        cv.put(LECTURER_GUID, guid);
        if (degree.title.isPresent()) {
            cv.put(TITLE, degree.title.get());
        }
        if (degree.shortTitle.isPresent()) {
            cv.put(SHORT_TITLE, degree.shortTitle.get());
        }
        return cv;
    }

}
