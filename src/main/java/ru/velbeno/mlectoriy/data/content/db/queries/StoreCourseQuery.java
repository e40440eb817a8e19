/*
 * Persists a course in four steps. Common object fields go to objects, a favourites row is added
 * only if none exists, course fields go to courses, and finally its links are stored through
 * DbUtils.
 */
package ru.velbeno.mlectoriy.data.content.db.queries;

import android.database.sqlite.SQLiteDatabase;

import ru.velbeno.mlectoriy.data.content.db.cursors.CourseCursor;
import ru.velbeno.mlectoriy.data.content.db.cursors.FavoriteLinksCursor;
import ru.velbeno.mlectoriy.data.content.db.cursors.LectoriyObjectCursor;
import ru.velbeno.mlectoriy.domain.Course;
import ru.velbeno.mlectoriy.utils.DbUtils;

public class StoreCourseQuery implements WriteQuery {

    private Course course;

    public StoreCourseQuery(Course course) {
        this.course = course;
    }

    @Override
    public void execute(SQLiteDatabase db) throws Exception {
        db.insertWithOnConflict("objects", null, LectoriyObjectCursor.toCv(course), SQLiteDatabase.CONFLICT_REPLACE);
        // CONFLICT_IGNORE keeps a favourites row that is already present, so a flag set via
        // SetFavoriteQuery survives re-storing the course.
        db.insertWithOnConflict("favourites", null, FavoriteLinksCursor.favouriteToCv(course), SQLiteDatabase.CONFLICT_IGNORE);
        db.insertWithOnConflict("courses", null, CourseCursor.toCv(course), SQLiteDatabase.CONFLICT_REPLACE);
        DbUtils.storeAllObjectLinks(db, course);
    }
}
