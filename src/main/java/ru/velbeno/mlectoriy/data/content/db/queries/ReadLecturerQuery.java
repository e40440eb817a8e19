/*
 * Reads one lecturer by guid from lecturer_view and loads its object links. It then queries the
 * degrees table for rows whose lecturer_guid equals the same guid and stores them on
 * lecturer.degrees. The result is null when no lecturer row matches. A lecturer that is found
 * always has degrees set, either to the list or to absent.
 */
package ru.velbeno.mlectoriy.data.content.db.queries;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.List;

import ru.velbeno.mlectoriy.data.content.db.cursors.DegreeCursor;
import ru.velbeno.mlectoriy.data.content.db.cursors.LecturerCursor;
import ru.velbeno.mlectoriy.domain.Lecturer;
import ru.velbeno.mlectoriy.utils.DbUtils;

import timber.log.Timber;

public class ReadLecturerQuery implements ReadQuery<Lecturer> {

    private String guid;

    public ReadLecturerQuery(String guid) {
        this.guid = guid;
    }

    @Override
    public Lecturer execute(SQLiteDatabase db) {
        Lecturer lecturer = null;
        Cursor cursor = db.query("lecturer_view",
                null,
                "guid = ?",
                DbUtils.args(guid),
                null, null, null);
        Timber.d("ReadLecturerQuery: guid = " + guid + ", cursor size = " + cursor.getCount());

        if (cursor.getCount() != 0) {
            LecturerCursor lecturerCursor = new LecturerCursor(cursor);
            // Only the row that peek returns is used; any further rows with the same guid are
            // ignored.
            lecturer = lecturerCursor.peek();
            lecturerCursor.close();
            if (lecturer != null) {
                DbUtils.readAllObjectLinks(lecturer, db);
                // The cursor variable is reused for the degrees query; the lecturer rows were
                // already released through lecturerCursor.close() above.
                cursor = db.query("degrees",
                        null,
                        "lecturer_guid = ?",
                        DbUtils.args(guid),
                        null, null, null);

                // Zero degree rows give Optional.absent() rather than an empty list, so callers
                // check isPresent to tell whether degrees exist.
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
        } else {
            cursor.close();
        }
        return lecturer;
    }
}
