/*
 * Maps objects to rows of the favourites table and reads them back as lightweight links. A row
 * holds the guid, the title, the type ordinal and an is_favourite flag. peek returns a
 * LectoriyObjectLink with the flag left out. The two-argument favouriteToCv builds on the
 * one-argument one and then overrides the flag.
 */
package ru.velbeno.mlectoriy.data.content.db.cursors;

import android.content.ContentValues;
import android.database.Cursor;

import com.venmo.cursor.IterableCursorWrapper;

import ru.velbeno.mlectoriy.domain.LectoriyObject;
import ru.velbeno.mlectoriy.domain.LectoriyObjectLink;

public class FavoriteLinksCursor extends IterableCursorWrapper<LectoriyObjectLink> {

    public static final String FAVOURITES_TABLE = "favourites";
    public static final String GUID = "guid";
    public static final String FAV_TABLE_TYPE = "type";
    public static final String FAV_TABLE_TITLE = "title";

    /**
     * LectoriyObjectCursor.peekBase reads this same column name, so an object query that includes
     * this column exposes favourite state.
     */
    public static final String IS_FAV = "is_favourite";

    public FavoriteLinksCursor(Cursor cursor) {
        super(cursor);
    }

    @Override
    public LectoriyObjectLink peek() {

        // A null cell yields these marker strings instead of null. A missing type passes -1 to
        // fromValue, and the result then depends on fromValue.
        String guid = getString(GUID, "read null guid in favorites");
        String title = getString(FAV_TABLE_TITLE, "read null title in favorites");
        LectoriyObjectLink.LinkType linkType =
                LectoriyObjectLink.LinkType.fromValue(getInteger(FAV_TABLE_TYPE, -1));

        return new LectoriyObjectLink(guid, title, linkType);
    }

    public static ContentValues favouriteToCv(LectoriyObject lectoriyObject) {

        ContentValues cv = new ContentValues();
        cv.put(GUID, lectoriyObject.guid);
        cv.put(FAV_TABLE_TITLE, lectoriyObject.title);
        // The type comes from the visitor and is stored as its ordinal, which is what fromValue
        // decodes in peek.
        cv.put(FAV_TABLE_TYPE, lectoriyObject.accept(LectoriyObjectLink.getLinkTypeVisitor)
                .getTypeOrdinal());
        // An absent flag is written as false, so every row written here has is_favourite set.
        if (lectoriyObject.isFavorite.isPresent()) {
            cv.put(IS_FAV, lectoriyObject.isFavorite());
        } else {
            cv.put(IS_FAV, false);
        }
        return cv;
    }

    public static ContentValues favouriteToCv(LectoriyObject lectoriyObject, boolean isFavourite) {

        ContentValues cv = favouriteToCv(lectoriyObject);

        // This put replaces the value set by the one-argument overload for the same key.
        cv.put(IS_FAV, isFavourite);
        return cv;
    }
}
