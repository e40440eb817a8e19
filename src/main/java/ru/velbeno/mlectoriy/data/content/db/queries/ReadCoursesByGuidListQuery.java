/*
 * Loads every course whose guid is in the given collection, fills in each one's object links, and
 * returns them as an in-memory CursorList. All rows are read and the database cursor is closed
 * before the method returns, so the caller does not need to close anything.
 */
package ru.velbeno.mlectoriy.data.content.db.queries;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.venmo.cursor.CursorList;
import com.venmo.cursor.IterableCursor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.velbeno.mlectoriy.data.content.db.cursors.CourseCursor;
import ru.velbeno.mlectoriy.domain.Course;
import ru.velbeno.mlectoriy.utils.DbUtils;

import timber.log.Timber;

public class ReadCoursesByGuidListQuery  implements ReadQuery<IterableCursor<Course>> {

    Collection<String> guids;
    public ReadCoursesByGuidListQuery(Collection<String> guids) {
        this.guids = guids;
    }

    @Override
    public IterableCursor<Course> execute(SQLiteDatabase db) {
        Timber.d("reading guids: " + guids.size());
        // The placeholder count and the bound arguments both come from the same guids collection,
        // so five guids bind five values.
        Cursor cursor = db.query("course_view",
                null, "guid IN (" + DbUtils.makePlaceholders(guids.size())+ ")",
                DbUtils.args(guids.toArray()), null, null, null);
        CourseCursor cursorWrapper = new CourseCursor(cursor);
        List<Course> courses = new ArrayList<>();
        // Each row becomes a Course; null results are dropped, and links are read for the kept
        // courses before the cursor is closed.
        for(Course c : cursorWrapper) {
            if(c != null) {
                DbUtils.readAllObjectLinks(c, db);
                courses.add(c);
            }
        }
        cursor.close();

        return new CursorList<>(courses);
    }
}
