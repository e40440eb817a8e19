/*
 * Converts between rows of the sections table and Lecture.Section objects in both directions. peek
 * reads the current row into a new Section. toCv builds ContentValues for one section; the caller
 * supplies the owning lecture's guid because peek never reads that column back into the Section.
 * START is the column name used for the Section's begin field.
 */
package ru.velbeno.mlectoriy.data.content.db.cursors;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.common.base.Optional;
import com.venmo.cursor.IterableCursorWrapper;

import ru.velbeno.mlectoriy.domain.Lecture;
import ru.velbeno.mlectoriy.utils.DbUtils;

public class SectionCursor extends IterableCursorWrapper<Lecture.Section>{
    public static final String SECTION_TABLE
            = "sections";
    public static final String LECTURE_GUID
            = "lecture_guid";
    public static final String START
            = "start";
    public static final String END
            = "end";
    public static final String TITLE
            = "title";
    public static final String DESCRIPTION
            = "description";
    public static final String STILL
            = "still";

    public SectionCursor(Cursor cursor) {
        super(cursor);
    }

    @Override
    public Lecture.Section peek() {
        Lecture.Section s = new Lecture.Section();
        // The begin and end values are assigned exactly as getIntegerOrNull returns them, with no
        // Optional wrapping, unlike the three columns after them.
        s.begin = DbUtils.getIntegerOrNull(this, START);
        s.end = DbUtils.getIntegerOrNull(this, END);
        // Description, still and title are nullable columns, so each is wrapped with fromNullable,
        // and a SQL NULL becomes an absent Optional.
        s.description = Optional.fromNullable(
                DbUtils.getStringOrNull(this, DESCRIPTION));
        s.still = Optional.fromNullable(
                DbUtils.getIntegerOrNull(this, STILL));
        s.title = Optional.fromNullable(
                DbUtils.getStringOrNull(this, TITLE));
        return s;
    }

    public static ContentValues toCv(String lectureGuid, Lecture.Section s) {
        ContentValues cv = new ContentValues();
        // The lecture guid and both bounds are always put; the three optional columns below are
        // put only when present, so absent ones are omitted rather than written as null.
        cv.put(LECTURE_GUID, lectureGuid);
        cv.put(START, s.begin);
        cv.put(END, s.end);
        if(s.title.isPresent()) {
            cv.put(TITLE, s.title.get());
        }
        if(s.description.isPresent()) {
            cv.put(DESCRIPTION, s.description.get());
        }
        if(s.still.isPresent()) {
            cv.put(STILL, s.still.get());
        }

        return cv;
    }
}
