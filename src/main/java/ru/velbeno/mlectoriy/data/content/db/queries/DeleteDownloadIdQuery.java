/*
 * Write query that deletes the downloads row whose id column equals the given id. The id is bound
 * through a placeholder built by DbUtils.args instead of being concatenated into the where clause.
 */
package ru.velbeno.mlectoriy.data.content.db.queries;

import android.database.sqlite.SQLiteDatabase;

import ru.velbeno.mlectoriy.utils.DbUtils;

public class DeleteDownloadIdQuery implements WriteQuery {
    private long id;

    public DeleteDownloadIdQuery(long id) {
        this.id = id;
    }

    @Override
    public void execute(SQLiteDatabase db) throws Exception {
        db.delete("downloads",
                "id = ?", DbUtils.args(id));
    }
}
