// Stand-in for com.venmo.cursor.IterableCursorWrapper (library not served): wraps a cursor from its first row, iterates the rows and reads columns by name.
package com.venmo.cursor;

import android.database.Cursor;
import android.database.CursorWrapper;

import java.util.Iterator;

public abstract class IterableCursorWrapper<T> extends CursorWrapper implements IterableCursor<T> {

    public IterableCursorWrapper(Cursor cursor) {
        super(cursor);
        moveToFirst();
    }

    /** Iterates from the current row to the last. */
    @Override
    public Iterator<T> iterator() {
        return new Iterator<T>() {
            @Override
            public boolean hasNext() {
                return !isBeforeFirst() && !isAfterLast();
            }

            @Override
            public T next() {
                T item = peek();
                moveToNext();
                return item;
            }
        };
    }

    /** The default is given only when the column is absent; a NULL cell reads as null. */
    public String getString(String column, String defaultValue) {
        int index = getColumnIndex(column);
        return index < 0 ? defaultValue : getString(index);
    }

    public int getInteger(String column, int defaultValue) {
        int index = getColumnIndex(column);
        return index < 0 ? defaultValue : getInt(index);
    }

    public long getLong(String column, long defaultValue) {
        int index = getColumnIndex(column);
        return index < 0 ? defaultValue : getLong(index);
    }

    public boolean getBoolean(String column, boolean defaultValue) {
        return getInteger(column, defaultValue ? 1 : 0) == 1;
    }
}
