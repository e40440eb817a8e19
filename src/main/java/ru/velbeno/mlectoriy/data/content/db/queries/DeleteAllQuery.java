/*
 * Write query that removes every row of the table named at construction, because passing null for
 * both the where clause and its arguments to SQLiteDatabase.delete matches all rows.
 */
package ru.velbeno.mlectoriy.data.content.db.queries;

import android.database.sqlite.SQLiteDatabase;

public class DeleteAllQuery  implements WriteQuery {
    private String table;
    public DeleteAllQuery(String table) {
        this.table = table;
    }

    @Override
    public void execute(SQLiteDatabase db) throws Exception {
        db.delete(table, null, null);
    }
}
