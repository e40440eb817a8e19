/*
 * Finds the downloads row with the given id and returns its guid, or null when no row matches. It
 * is the reverse of the lookup that maps a guid to a download id.
 */
package ru.velbeno.mlectoriy.data.content.db.queries;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ru.velbeno.mlectoriy.data.content.db.cursors.DownloadInfoCursor;
import ru.velbeno.mlectoriy.utils.DbUtils;

import timber.log.Timber;

public class ReadLectureGuidByDownloadIdQuery implements ReadQuery<String> {

    private long id;
    public ReadLectureGuidByDownloadIdQuery(long id) {
        this.id = id;
    }

    @Override
    public String execute(SQLiteDatabase db) {
        Cursor cursor = db.query("downloads",
                null,
                "id = ?",
                DbUtils.args(id),
                null, null, null);

        Timber.d("ReadLectureGuidByDownloadIdQuery: id = " + id + ", cursor size = " + cursor.getCount());
        String guid = null;
        // The first matching row is read through peek and its wrapper is closed immediately; with
        // zero rows, the raw cursor is closed directly instead.
        if(cursor.getCount() != 0) {
            DownloadInfoCursor downloadInfoCursor = new DownloadInfoCursor(cursor);
            DownloadInfoCursor.DownloadInfoEntity info = downloadInfoCursor.peek();
            downloadInfoCursor.close();
            if (info != null) {
                // The guid stays null when peek returns no entity, which callers cannot tell apart
                // from a missing row.
                guid = info.guid;
            }
        } else {
            cursor.close();
        }
        return guid;
    }
}
