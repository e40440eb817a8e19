/*
 * Stores a collection across the objects, favourites and collections tables, then stores its links
 * via DbUtils.
 */
package ru.velbeno.mlectoriy.data.content.db.queries;

import android.database.sqlite.SQLiteDatabase;

import ru.velbeno.mlectoriy.data.content.db.cursors.CollectionCursor;
import ru.velbeno.mlectoriy.data.content.db.cursors.FavoriteLinksCursor;
import ru.velbeno.mlectoriy.data.content.db.cursors.LectoriyObjectCursor;
import ru.velbeno.mlectoriy.domain.LectoriyCollection;
import ru.velbeno.mlectoriy.utils.DbUtils;

public class StoreCollectionQuery implements WriteQuery {

    LectoriyCollection lectoriyCollection;

    public StoreCollectionQuery(LectoriyCollection lectoriyCollection) {
        this.lectoriyCollection = lectoriyCollection;
    }

    @Override
    public void execute(SQLiteDatabase db) throws Exception {
        // The base object row is replaced on conflict, so the newest values win.
        db.insertWithOnConflict("objects", null, LectoriyObjectCursor.toCv(lectoriyCollection), SQLiteDatabase.CONFLICT_REPLACE);
        // Ignoring the conflict leaves an existing favourites row untouched, so re-storing a
        // collection keeps the stored favourite flag; a row is created only when none exists.
        db.insertWithOnConflict("favourites", null, FavoriteLinksCursor.favouriteToCv(lectoriyCollection), SQLiteDatabase.CONFLICT_IGNORE);
        db.insertWithOnConflict("collections", null, CollectionCursor.toCv(lectoriyCollection), SQLiteDatabase.CONFLICT_REPLACE);
        DbUtils.storeAllObjectLinks(db, lectoriyCollection);
    }
}
