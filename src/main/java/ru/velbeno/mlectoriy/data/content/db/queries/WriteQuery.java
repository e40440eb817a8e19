package ru.velbeno.mlectoriy.data.content.db.queries;

import android.database.sqlite.SQLiteDatabase;

/**
 * Interface for writting queries to datatbase. Implementations incapsulate the way the data written
 * or contain sql query itself
 */
public interface WriteQuery {

    /**
     * Execute the query to SQLiteDatabase. Only void operatiosn supported so far.
     * @param db The target database
     * @throws Exception thrown in case of execute failed (e.g. in case of unique constraint)
     */
    void execute(SQLiteDatabase db) throws Exception;
}
