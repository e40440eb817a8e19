/*
 * Reads only the guid column of each row. toArrayList collects every guid by iterating the cursor.
 */
package ru.velbeno.mlectoriy.data.content.db.cursors;

import android.database.Cursor;

import com.venmo.cursor.IterableCursorWrapper;

import java.util.ArrayList;

public class GuidCursor extends IterableCursorWrapper<String> {

    public GuidCursor(Cursor cursor) {
        super(cursor);
    }

    @Override
    public String peek() {
        return getString(getColumnIndex(LectoriyObjectCursor.GUID));
    }

    /**
     * Appends after any entries the caller's list already has, and returns that same list.
     */
    public ArrayList<String> toArrayList(ArrayList<String> list){
        for(String item : this){
            list.add(item);
        }
        return list;
    }
}
