/*
 * Bulk form of the single-lecturer read. One IN query over lecturer_view selects every lecturer
 * whose guid is in the collection. For each lecturer it loads object links and runs a separate
 * degrees query. Results are copied into a list, lecturerCursor is closed, and the list is
 * returned as a CursorList that is iterated in memory.
 */
package ru.velbeno.mlectoriy.data.content.db.queries;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.common.base.Optional;
import com.venmo.cursor.CursorList;
import com.venmo.cursor.IterableCursor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.velbeno.mlectoriy.data.content.db.cursors.DegreeCursor;
import ru.velbeno.mlectoriy.data.content.db.cursors.LecturerCursor;
import ru.velbeno.mlectoriy.domain.Lecturer;
import ru.velbeno.mlectoriy.utils.DbUtils;

import timber.log.Timber;

public class ReadLecturersByGuidListQuery implements ReadQuery<IterableCursor<Lecturer>> {

    Collection<String> guids;

    public ReadLecturersByGuidListQuery(Collection<String> guids) {
        this.guids = guids;
    }

    @Override
    public IterableCursor<Lecturer> execute(SQLiteDatabase db) {
        Timber.d("reading guids: " + guids.size());

        // One placeholder is made per guid, so the placeholders match the bound arguments: guids
        // {a, b, c} give three placeholders and three args. There is no ORDER BY, so rows come
        // back in SQLite's order, not the collection's order.
        Cursor rawCursor = db.query("lecturer_view",
                null,
                "guid IN (" + DbUtils.makePlaceholders(guids.size()) + ")",
                DbUtils.args(guids.toArray()),
                null, null, null);
        LecturerCursor lecturerCursor = new LecturerCursor(rawCursor);

        List<Lecturer> resultLecturers = new ArrayList<>();
        // Null rows are skipped, so the result can be shorter than the number of matched rows;
        // each kept lecturer costs one extra degrees query.
        for (Lecturer lecturer : lecturerCursor) {
            if (lecturer != null) {
                DbUtils.readAllObjectLinks(lecturer, db);
                Cursor cursor = db.query("degrees",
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
                resultLecturers.add(lecturer);
            }
        }

        lecturerCursor.close();
        return new CursorList<>(resultLecturers);
    }
}
