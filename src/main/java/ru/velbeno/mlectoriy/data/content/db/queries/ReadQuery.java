/*
 * A read operation run against a passed database, returning T.
 */
package ru.velbeno.mlectoriy.data.content.db.queries;

import android.database.sqlite.SQLiteDatabase;

public interface ReadQuery<T> {
    T execute(SQLiteDatabase db);
}
