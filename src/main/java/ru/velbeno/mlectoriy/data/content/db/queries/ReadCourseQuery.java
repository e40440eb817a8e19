/*
 * Looks up one course by guid in course_view and returns it with its object links filled in, or
 * null when no row matches. Only the first row is read through peek.
 */
package ru.velbeno.mlectoriy.data.content.db.queries;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ru.velbeno.mlectoriy.data.content.db.cursors.CourseCursor;
import ru.velbeno.mlectoriy.domain.Course;
import ru.velbeno.mlectoriy.utils.DbUtils;

import timber.log.Timber;

public class ReadCourseQuery implements ReadQuery<Course> {
    private String guid;
    public ReadCourseQuery(String guid) {
        this.guid = guid;
    }

    @Override
    public Course execute(SQLiteDatabase db) {
        Cursor cursor = db.query("course_view",
                null, "guid = ?",
                DbUtils.args(guid), null, null, null);

        Timber.d("ReadCourseQuery: guid = " + guid + ", cursor size = " + cursor.getCount());
        Course course = null;
        // No match returns null; only that branch closes the raw cursor directly, because
        // otherwise the wrapper is closed after peek.
        if(cursor.getCount() != 0) {
            CourseCursor courseCursor = new CourseCursor(cursor);
            course = courseCursor.peek();
            courseCursor.close();
            if (course != null) {
                // The extra link lookups need the database and run only for a non-null course.
                DbUtils.readAllObjectLinks(course, db);
            }
        } else {
            cursor.close();
        }
        return course;
    }
}
