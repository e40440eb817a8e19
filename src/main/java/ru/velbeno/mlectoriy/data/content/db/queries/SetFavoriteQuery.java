/*
 * Sets or clears an object's favourite flag by updating its existing favourites row, keyed by
 * guid.
 */
package ru.velbeno.mlectoriy.data.content.db.queries;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import ru.velbeno.mlectoriy.data.content.db.cursors.FavoriteLinksCursor;
import ru.velbeno.mlectoriy.domain.LectoriyObject;
import ru.velbeno.mlectoriy.utils.DbUtils;

public class SetFavoriteQuery implements WriteQuery {

    private LectoriyObject object;

    private boolean isFav;

    public SetFavoriteQuery(LectoriyObject object, boolean isFav) {
        this.object = object;
        this.isFav = isFav;
    }

    @Override
    public void execute(SQLiteDatabase db) throws Exception {
        ContentValues cv = FavoriteLinksCursor.favouriteToCv(object, isFav);
        // update changes no rows when the guid has no favourites row yet; the store queries create
        // that row first.
        db.update("favourites", cv, "guid =?", DbUtils.args(object.guid));
    }
}
