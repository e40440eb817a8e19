/*
 * Finds the objects linked to a guid that have a given type, treating each links row as an
 * undirected pair.
 */
package ru.velbeno.mlectoriy.data.content.db.queries;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import ru.velbeno.mlectoriy.data.content.db.cursors.GraphLinksCursor;
import ru.velbeno.mlectoriy.domain.LectoriyObjectLink;
import ru.velbeno.mlectoriy.utils.DbUtils;

public class ReadLinksByGuidQuery implements ReadQuery<List<LectoriyObjectLink>> {

    private String guid;

    private LectoriyObjectLink.LinkType linkType;

    public ReadLinksByGuidQuery(String guid, LectoriyObjectLink.LinkType linkType) {
        this.guid = guid;
        this.linkType = linkType;
    }

    @Override
    public List<LectoriyObjectLink> execute(SQLiteDatabase db) {
        // The first SELECT matches the guid as guid_1 and returns the guid_2 side; the second
        // matches it as guid_2 and returns the guid_1 side. Each branch filters on the far end's
        // type. For rows (A, B) and (C, A), querying A yields B and C. UNION drops duplicate
        // result rows.
        Cursor cursor = db.rawQuery(
                "SELECT guid_2 , title_2, type_2 FROM links" +
                        " WHERE guid_1 = ?" +
                        " AND type_2 = ? " +
                        " UNION SELECT guid_1, title_1, type_1 FROM links" +
                        " WHERE guid_2 = ?" +
                        " AND type_1 = ? "
                , DbUtils.args(guid, linkType.getTypeOrdinal(), guid, linkType.getTypeOrdinal()));

        List<LectoriyObjectLink> result;
        // No matches give null, not an empty list.
        if (cursor.getCount() == 0) {
            result = null;
            cursor.close();
        } else {
            GraphLinksCursor graphLinksCursor = new GraphLinksCursor(cursor);
            result = new ArrayList<>();
            for (LectoriyObjectLink link : graphLinksCursor) {
                result.add(link);
            }
            cursor.close();
        }
        return result;
    }
}
