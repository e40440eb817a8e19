/*
 * Collects the guid of every row in the downloads table into a list and closes the cursor before
 * returning.
 */
package ru.velbeno.mlectoriy.data.content.db.queries;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import ru.velbeno.mlectoriy.data.content.db.cursors.GuidCursor;

public class ReadDownloadedLecturesQuery implements ReadQuery<List<String>> {
    @Override
    public List<String> execute(SQLiteDatabase db) {
        String tableName = "downloads";
        Cursor cursor = db.query(tableName, null, null, null,
                null, null, null);
        List<String> savedGuids;
        // An empty table returns an empty list; either branch closes its own cursor.
        if (cursor.getCount() < 1) {
            cursor.close();
            savedGuids = new ArrayList<>();
        } else {
            GuidCursor guidCursor = new GuidCursor(cursor);
            // The list is sized to the row count, and iterating GuidCursor yields one guid string
            // per row in query order.
            savedGuids = new ArrayList<>(guidCursor.getCount());

            for (String guid : guidCursor) {
                savedGuids.add(guid);
            }

            guidCursor.close();
        }

        return savedGuids;
    }
}
