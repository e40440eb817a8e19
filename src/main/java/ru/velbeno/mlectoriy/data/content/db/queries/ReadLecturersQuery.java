/*
 * Lists lecturers whose category_guid_path matches one of the filter's category arguments, ordered
 * by title. Each lecturer gets its degrees attached from the degrees table. Rows are read into an
 * in-memory list that is returned as a CursorList, and the time taken by the whole read is logged
 * in milliseconds. Object links are not loaded on this path.
 */
package ru.velbeno.mlectoriy.data.content.db.queries;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;

import com.google.common.base.Optional;
import com.venmo.cursor.CursorList;
import com.venmo.cursor.IterableCursor;

import java.util.ArrayList;
import java.util.List;

import ru.velbeno.mlectoriy.data.content.db.cursors.DegreeCursor;
import ru.velbeno.mlectoriy.data.content.db.cursors.LecturerCursor;
import ru.velbeno.mlectoriy.domain.Filter;
import ru.velbeno.mlectoriy.domain.Lecturer;
import ru.velbeno.mlectoriy.utils.DbUtils;

import timber.log.Timber;

public class ReadLecturersQuery implements ReadQuery<IterableCursor<Lecturer>> {

    Filter filter;

    public ReadLecturersQuery(Filter filter) {
        this.filter = filter;
    }

    @Override
    public IterableCursor<Lecturer> execute(SQLiteDatabase db) {
        // The placeholder count is the category count plus one, so filter.getCategoryArg() must
        // yield exactly one value more than filter.categories. For example, two categories give
        // three placeholders, and the args array must hold three values.
        int sizeWithPrevalentId = filter.categories.size() + 1;
        // elapsedRealtime is monotonic, so the logged duration is not skewed by wall-clock
        // changes.
        long start = SystemClock.elapsedRealtime();
        Cursor cursor = db.query("lecturer_view",
                null,
                "category_guid_path IN (" + DbUtils.makePlaceholders(sizeWithPrevalentId) + ")",
                DbUtils.args(filter.getCategoryArg().toArray()),
                null, null,
                "title");

        LecturerCursor lecturerCursor = new LecturerCursor(cursor);
        // The list is presized to the row count because each row adds exactly one entry below.
        List<Lecturer> resultLecturers = new ArrayList<>(lecturerCursor.getCount());

        for (Lecturer lecturer : lecturerCursor) {
            if (lecturer != null) {
                cursor = db.query("degrees",
                        null,
                        "lecturer_guid = ?",
                        DbUtils.args(lecturer.guid),
                        null, null, null);

                if (cursor.getCount() > 0) {
                    DegreeCursor degreeCursor = new DegreeCursor(cursor);
                    List<Lecturer.Degree> degrees = new ArrayList<>();
                    for (Lecturer.Degree degree : degreeCursor) {
                        degrees.add(degree);
                    }
                    lecturer.degrees = Optional.of(degrees);
                    degreeCursor.close();
                } else {
                    lecturer.degrees = Optional.absent();
                    cursor.close();
                }
            }
            resultLecturers.add(lecturer);
        }
        long stop = SystemClock.elapsedRealtime();
        Timber.d("Cursor read for " + (stop - start) + " ms");
        lecturerCursor.close();
        return new CursorList<>(resultLecturers);
    }
}
