/*
 * Loads one lecture by guid from lecture_view. It then fills in the lecture's object links and
 * sections through DbUtils, using the same database handle. When no row matches, it returns null.
 */
package ru.velbeno.mlectoriy.data.content.db.queries;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ru.velbeno.mlectoriy.data.content.db.cursors.LectureCursor;
import ru.velbeno.mlectoriy.domain.Lecture;
import ru.velbeno.mlectoriy.utils.DbUtils;

import timber.log.Timber;

public class ReadLectureQuery implements ReadQuery<Lecture> {

    private String guid;

    public ReadLectureQuery(String guid) {
        this.guid = guid;
    }

    @Override
    public Lecture execute(SQLiteDatabase db) {
        Lecture lecture = null;
        Cursor cursor = db.query("lecture_view",
                null,
                "guid = ?",
                DbUtils.args(guid),
                null, null, null);
        Timber.d("ReadLectureQuery: guid = " + guid + ", cursor size = " + cursor.getCount());
        // When no row matches, the raw cursor is closed directly, because no LectureCursor wrapper
        // was created to close it.
        if (cursor.getCount() != 0) {
            LectureCursor lectureCursor = new LectureCursor(cursor);
            lecture = lectureCursor.peek();
            lectureCursor.close();
            if (lecture != null) {
                DbUtils.readAllObjectLinks(lecture, db);
                DbUtils.readSections(lecture, db);
            }
        } else {
            cursor.close();
        }
        return lecture;
    }
}
