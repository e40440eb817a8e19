/*
 * Queries course_view for the rows whose category_guid_path matches the filter's category
 * arguments, ordered by that path. It returns a CourseListCursor over the open cursor, which
 * converts rows as the caller iterates; closing is left to the caller.
 */
package ru.velbeno.mlectoriy.data.content.db.queries;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.venmo.cursor.IterableCursor;

import ru.velbeno.mlectoriy.data.content.db.cursors.CourseListCursor;
import ru.velbeno.mlectoriy.domain.Course;
import ru.velbeno.mlectoriy.domain.Filter;
import ru.velbeno.mlectoriy.utils.DbUtils;

public class ReadCoursesQuery implements ReadQuery<IterableCursor<Course>> {
    private Filter filter;
    public ReadCoursesQuery(Filter filter) {
        this.filter = filter;
    }

    @Override
    public IterableCursor<Course> execute(SQLiteDatabase db) {
        int catsLen = this.filter.categories.size();

        // The placeholder count is the filter's category count plus one, so getCategoryArg must
        // yield exactly that many values; two categories mean three placeholders and three bound
        // arguments.
        Cursor cursor = db.query("course_view",
                null,
                "category_guid_path IN (" + DbUtils.makePlaceholders(catsLen +1) + ")",
                DbUtils.args(this.filter.getCategoryArg().toArray()), null, null,
                "category_guid_path");
        return new CourseListCursor(cursor);
    }
}
