/*
 * Persists a material in the same order as the other store queries. The objects row is replaced, a
 * favourites row is inserted only when absent, the materials row is replaced, and then links are
 * stored via DbUtils.
 */
package ru.velbeno.mlectoriy.data.content.db.queries;

import android.database.sqlite.SQLiteDatabase;

import ru.velbeno.mlectoriy.data.content.db.cursors.FavoriteLinksCursor;
import ru.velbeno.mlectoriy.data.content.db.cursors.LectoriyObjectCursor;
import ru.velbeno.mlectoriy.data.content.db.cursors.MaterialCursor;
import ru.velbeno.mlectoriy.domain.Material;
import ru.velbeno.mlectoriy.utils.DbUtils;

public class StoreMaterialQuery implements WriteQuery {

    Material material;

    public StoreMaterialQuery(Material material) {
        this.material = material;
    }

    @Override
    public void execute(SQLiteDatabase db) throws Exception {
        db.insertWithOnConflict("objects", null, LectoriyObjectCursor.toCv(material), SQLiteDatabase.CONFLICT_REPLACE);
        // Ignoring the conflict keeps an existing favourite flag instead of resetting it on every
        // re-store.
        db.insertWithOnConflict("favourites", null, FavoriteLinksCursor.favouriteToCv(material), SQLiteDatabase.CONFLICT_IGNORE);
        db.insertWithOnConflict("materials", null, MaterialCursor.toCv(material), SQLiteDatabase.CONFLICT_REPLACE);
        DbUtils.storeAllObjectLinks(db, material);
    }
}
