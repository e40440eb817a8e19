/*
 * Finds the downloads row for a guid and returns its id, using the same read-first-row pattern as
 * the file path lookup. It returns a boxed Long so that null can stand for no match.
 */
package ru.velbeno.mlectoriy.data.content.db.queries;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ru.velbeno.mlectoriy.data.content.db.cursors.DownloadInfoCursor;
import ru.velbeno.mlectoriy.utils.DbUtils;

import timber.log.Timber;

public class ReadDownloadIdQuery implements ReadQuery<Long> {
    private String guid;
    public ReadDownloadIdQuery(String guid) {
        this.guid = guid;
    }

    @Override
    public Long execute(SQLiteDatabase db) {
        Cursor cursor = db.query("downloads",
                null,
                "guid = ?",
                DbUtils.args(guid),
                null, null, null);

        Timber.d("ReadDownloadIdQuery: guid = " + guid + ", cursor size = " + cursor.getCount());
        Long id = null;
        // The first matching row is read through peek and its wrapper is closed at once; when
        // there are no rows, the raw cursor is closed instead.
        if(cursor.getCount() != 0) {
            DownloadInfoCursor downloadInfoCursor = new DownloadInfoCursor(cursor);
            DownloadInfoCursor.DownloadInfoEntity info = downloadInfoCursor.peek();
            downloadInfoCursor.close();
            if (info != null) {
                // id stays null when peek returns no entity, so callers must handle null whether
                // there was no row or the row could not be read.
                id = info.id;
            }
        } else {
            cursor.close();
        }
        return id;
    }
}
