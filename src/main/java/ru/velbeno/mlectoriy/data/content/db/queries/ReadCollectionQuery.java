/*
 * Looks up one collection by guid in collection_view and returns it with its object links filled
 * in, or null when no row matches. Only the first row is read through peek.
 */
package ru.velbeno.mlectoriy.data.content.db.queries;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ru.velbeno.mlectoriy.data.content.db.cursors.CollectionCursor;
import ru.velbeno.mlectoriy.domain.LectoriyCollection;
import ru.velbeno.mlectoriy.utils.DbUtils;

import timber.log.Timber;

public class ReadCollectionQuery implements ReadQuery<LectoriyCollection> {
    String guid;

    public ReadCollectionQuery(String guid) {
        this.guid = guid;
    }

    @Override
    public LectoriyCollection execute(SQLiteDatabase db) {
        Cursor cursor = db.query("collection_view",
                null, "guid = ?",
                DbUtils.args(guid), null, null, null);

        Timber.d("ReadCourseQuery: guid = " + guid + ", cursor size = " + cursor.getCount());
        LectoriyCollection collection = null;
        // Returns null at once when no row matches the guid; that branch closes the raw cursor
        // itself because no wrapper was created.
        if(cursor.getCount() != 0) {
            CollectionCursor collectionCursor = new CollectionCursor(cursor);
            collection = collectionCursor.peek();
            // The wrapper is closed right after peek, before the links are read, so the extra
            // queries in readAllObjectLinks run with this cursor already closed.
            collectionCursor.close();
            if (collection != null) {
                // readAllObjectLinks takes the database to fill in the collection's linked
                // objects, and it runs only when peek produced a non-null collection.
                DbUtils.readAllObjectLinks(collection, db);
            }
        } else {
            cursor.close();
        }
        return collection;
    }
}
