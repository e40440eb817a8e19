/*
 * Records download info for a guid in the downloads table: an id and a file path.
 */
package ru.velbeno.mlectoriy.data.content.db.queries;

import android.database.sqlite.SQLiteDatabase;

import ru.velbeno.mlectoriy.data.content.db.cursors.DownloadInfoCursor;

public class StoreDownloadInfoQuery implements WriteQuery {

    private String guid;

    private long id;

    private String filePath;

    public StoreDownloadInfoQuery(String guid, long id, String filePath) {
        this.guid = guid;
        this.id = id;
        this.filePath = filePath;
    }

    @Override
    public void execute(SQLiteDatabase db) throws Exception {
        // CONFLICT_REPLACE means storing again with a colliding key overwrites the earlier row
        // instead of failing.
        db.insertWithOnConflict("downloads", null, DownloadInfoCursor.toCv(guid, id, filePath), SQLiteDatabase.CONFLICT_REPLACE);
    }
}
