/*
 * Stores a link between two objects as one row with the ends in a fixed order, so which object is
 * saving does not change the layout. toCv puts the lower type ordinal in the _1 columns and the
 * higher one in _2, and tags the row with the saving object's guid. peek reads only the _2 end, so
 * each row yields the higher-ordinal end, or the thisLink end when the ordinals are equal.
 */
package ru.velbeno.mlectoriy.data.content.db.cursors;

import android.content.ContentValues;
import android.database.Cursor;

import com.venmo.cursor.IterableCursorWrapper;

import ru.velbeno.mlectoriy.domain.LectoriyObject;
import ru.velbeno.mlectoriy.domain.LectoriyObjectLink;

public class GraphLinksCursor extends IterableCursorWrapper<LectoriyObjectLink> {

    public static final String LINK_FOREIGN_KEY = "guid_foreign_key";
    public static final String LINK_TABLE = "links";
    public static final String LINK_GUID_1 = "guid_1"; // link with the lower type ordinal
    public static final String LINK_GUID_2 = "guid_2"; // link with the higher type ordinal
    public static final String LINK_TITLE_1 = "title_1";
    public static final String LINK_TITLE_2 = "title_2";
    public static final String LINK_TYPE_1 = "type_1";
    public static final String LINK_TYPE_2 = "type_2";

    /**
     * Returned by peek for a guid or title cell that is missing or null.
     */
    public static final String DEFAULT_VALUE = "link_DEFAULT_VALUE";

    public GraphLinksCursor(Cursor cursor) {
        super(cursor);
    }

    @Override
    public LectoriyObjectLink peek() {

        // Only the _2 end is read: for objects of type ordinals 1 and 3, the ordinal-3 object
        // comes back no matter which end saved the row.
        String guid = getString(LINK_GUID_2, DEFAULT_VALUE);
        String title = getString(LINK_TITLE_2, DEFAULT_VALUE);
        LectoriyObjectLink.LinkType linkType
                = LectoriyObjectLink.LinkType.fromValue(getInteger(LINK_TYPE_2, -1));

        return new LectoriyObjectLink(guid, title, linkType);
    }

    public static ContentValues toCv(LectoriyObject obj, LectoriyObjectLink otherLink) {
        LectoriyObjectLink first;
        LectoriyObjectLink second;

        // Describes obj as a link, with its type taken from the visitor, so it can be ordered
        // against otherLink.
        LectoriyObjectLink thisLink = new LectoriyObjectLink(obj.guid, obj.title,
                obj.accept(LectoriyObjectLink.getLinkTypeVisitor));
        // With types 1 and 3, the type-1 object goes to _1 no matter which end is saving. With
        // equal ordinals, otherLink goes first.
        if (thisLink.linkType.getTypeOrdinal() < otherLink.linkType.getTypeOrdinal()) {
            first = thisLink;
            second = otherLink;
        } else {
            first = otherLink;
            second = thisLink;
        }

        ContentValues cv = new ContentValues();
        cv.put(LINK_GUID_1, first.guid);
        cv.put(LINK_GUID_2, second.guid);
        cv.put(LINK_TITLE_1, first.title);
        cv.put(LINK_TITLE_2, second.title);
        cv.put(LINK_TYPE_1, first.linkType.getTypeOrdinal());
        cv.put(LINK_TYPE_2, second.linkType.getTypeOrdinal());
        // The foreign key is always obj's guid, even when obj lands in the _2 columns; e.g. obj of
        // ordinal 3 linked to ordinal 1 is stored second, but the row is still tagged with
        // obj.guid.
        cv.put(LINK_FOREIGN_KEY, obj.guid);
        return cv;
    }
}
