/*
 * Persists a lecture in five steps. Common fields go to objects, a favourites row is kept if
 * already present, and lecture fields go to lectures. Each section goes to sections under the
 * lecture's guid, and finally its links are stored through DbUtils.
 */
package ru.velbeno.mlectoriy.data.content.db.queries;

import android.database.sqlite.SQLiteDatabase;

import ru.velbeno.mlectoriy.data.content.db.cursors.FavoriteLinksCursor;
import ru.velbeno.mlectoriy.data.content.db.cursors.LectoriyObjectCursor;
import ru.velbeno.mlectoriy.data.content.db.cursors.LectureCursor;
import ru.velbeno.mlectoriy.data.content.db.cursors.SectionCursor;
import ru.velbeno.mlectoriy.domain.Lecture;
import ru.velbeno.mlectoriy.utils.DbUtils;

public class StoreLectureQuery implements WriteQuery {

    private Lecture lecture;

    public StoreLectureQuery(Lecture lecture) {
        this.lecture = lecture;
    }

    @Override
    public void execute(SQLiteDatabase db) throws Exception {
        db.insertWithOnConflict("objects", null, LectoriyObjectCursor.toCv(lecture), SQLiteDatabase.CONFLICT_REPLACE);
        db.insertWithOnConflict("favourites", null, FavoriteLinksCursor.favouriteToCv(lecture), SQLiteDatabase.CONFLICT_IGNORE);
        db.insertWithOnConflict("lectures", null, LectureCursor.toCv(lecture), SQLiteDatabase.CONFLICT_REPLACE);
        // Sections are read only when hasSections is true, since sections.get() on an absent Guava
        // Optional would throw. Each section row replaces any row with a colliding key.
        if (lecture.hasSections()) {
            for (Lecture.Section section : lecture.sections.get()) {
                db.insertWithOnConflict("sections", null, SectionCursor.toCv(lecture.guid, section), SQLiteDatabase.CONFLICT_REPLACE);
            }
        }
        DbUtils.storeAllObjectLinks(db, lecture);
    }
}
