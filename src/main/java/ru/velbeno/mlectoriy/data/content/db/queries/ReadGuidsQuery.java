/*
 * Returns a GuidCursor over the guid column of the table named at construction, positioned on the
 * first row. The cursor is left open, so the caller owns closing it.
 */
package ru.velbeno.mlectoriy.data.content.db.queries;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.venmo.cursor.IterableCursor;

import ru.velbeno.mlectoriy.data.content.db.cursors.GuidCursor;
import ru.velbeno.mlectoriy.utils.DbUtils;

public class ReadGuidsQuery implements  ReadQuery<IterableCursor<String>> {

    String tableName;
    public ReadGuidsQuery(String tableName) {
        this.tableName = tableName;
    }

    @Override
    public IterableCursor<String> execute(SQLiteDatabase db) {
        Cursor cursor = db.query(tableName,
                DbUtils.args("guid"),
                null, null, null, null, null);
        GuidCursor guidCursor = new GuidCursor(cursor);
        // moveToFirst places the cursor on the first row before it is returned; on an empty table
        // that call fails and the cursor has no current row.
        guidCursor.moveToFirst();
        return guidCursor;
    }
}
