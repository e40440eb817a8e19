// Stand-in for com.venmo.cursor.IterableCursor (library not served): a cursor that reads its current row as an object.
package com.venmo.cursor;

import android.database.Cursor;

public interface IterableCursor<T> extends Cursor, Iterable<T> {

    /** The object of the current row. */
    T peek();
}
