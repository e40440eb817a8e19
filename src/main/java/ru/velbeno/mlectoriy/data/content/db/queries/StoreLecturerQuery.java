/*
 * Persists a lecturer in five steps. Common fields go to objects, a favourites row is created only
 * if missing, and lecturer fields go to lecturers. Each degree goes to degrees under the
 * lecturer's guid, and finally its links are stored through DbUtils. These degree rows are the
 * ones the lecturer read queries fetch by lecturer_guid.
 */
package ru.velbeno.mlectoriy.data.content.db.queries;

import android.database.sqlite.SQLiteDatabase;

import ru.velbeno.mlectoriy.data.content.db.cursors.DegreeCursor;
import ru.velbeno.mlectoriy.data.content.db.cursors.FavoriteLinksCursor;
import ru.velbeno.mlectoriy.data.content.db.cursors.LectoriyObjectCursor;
import ru.velbeno.mlectoriy.data.content.db.cursors.LecturerCursor;
import ru.velbeno.mlectoriy.domain.Lecturer;
import ru.velbeno.mlectoriy.utils.DbUtils;

public class StoreLecturerQuery implements WriteQuery {

    private Lecturer lecturer;

    public StoreLecturerQuery(Lecturer lecturer) {
        this.lecturer = lecturer;
    }

    @Override
    public void execute(SQLiteDatabase db) throws Exception {
        db.insertWithOnConflict("objects", null, LectoriyObjectCursor.toCv(lecturer), SQLiteDatabase.CONFLICT_REPLACE);
        db.insertWithOnConflict("favourites", null, FavoriteLinksCursor.favouriteToCv(lecturer), SQLiteDatabase.CONFLICT_IGNORE);
        db.insertWithOnConflict("lecturers", null, LecturerCursor.toCv(lecturer), SQLiteDatabase.CONFLICT_REPLACE);
        // Degrees are written only when hasDegrees is true, since degrees.get() on an absent Guava
        // Optional would throw.
        if (lecturer.hasDegrees()) {
            for (Lecturer.Degree degree : lecturer.degrees.get()) {
                db.insertWithOnConflict("degrees", null, DegreeCursor.toCv(lecturer.guid, degree), SQLiteDatabase.CONFLICT_REPLACE);
            }
        }
        DbUtils.storeAllObjectLinks(db, lecturer);
    }
}
