/*
 * Finds the downloads row for a guid and returns its stored file path, or null when no row matches
 * or the row cannot be read.
 */
package ru.velbeno.mlectoriy.data.content.db.queries;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ru.velbeno.mlectoriy.data.content.db.cursors.DownloadInfoCursor;
import ru.velbeno.mlectoriy.utils.DbUtils;

import timber.log.Timber;

public class ReadDownloadFilePathQuery implements ReadQuery<String> {
    private String guid;
    public ReadDownloadFilePathQuery(String guid) {
        this.guid = guid;
    }

    @Override
    public String execute(SQLiteDatabase db) {
        Cursor cursor = db.query("downloads",
                null,
                "guid = ?",
                DbUtils.args(guid),
                null, null, null);

        Timber.d("ReadDownloadFilePathQuery: guid = " + guid + ", cursor size = " + cursor.getCount());
        String filepath = null;
        // Only the first matching row is read, through peek; the wrapper is closed right after,
        // and the empty branch closes the raw cursor itself.
        if(cursor.getCount() != 0) {
            DownloadInfoCursor downloadInfoCursor = new DownloadInfoCursor(cursor);
            DownloadInfoCursor.DownloadInfoEntity info = downloadInfoCursor.peek();
            downloadInfoCursor.close();
            // A null entity from peek leaves the result as null, so callers see null both for no
            // row and for an unreadable row.
            if (info != null) {
                filepath = info.filePath;
            }
        } else {
            cursor.close();
        }
        return filepath;
    }
}
