/*
 * Reads every material whose guid is in the given collection using one IN query on material_view.
 * It loads each material's object links and returns the materials as an in-memory CursorList.
 */
package ru.velbeno.mlectoriy.data.content.db.queries;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.venmo.cursor.CursorList;
import com.venmo.cursor.IterableCursor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.velbeno.mlectoriy.data.content.db.cursors.MaterialCursor;
import ru.velbeno.mlectoriy.domain.Material;
import ru.velbeno.mlectoriy.utils.DbUtils;

import timber.log.Timber;

public class ReadMaterialsByGuidListQuery implements ReadQuery<IterableCursor<Material>> {

    private Collection<String> guids;

    public ReadMaterialsByGuidListQuery(Collection<String> guids) {
        this.guids = guids;
    }

    @Override
    public IterableCursor<Material> execute(SQLiteDatabase db) {
        Timber.d("reading guids: " + guids.size());


        // One placeholder is made per guid to match the args built from the same collection. There
        // is no ORDER BY, so rows follow SQLite's order, not the collection's order.
        Cursor rawCursor = db.query("material_view",
                null,
                "guid IN (" + DbUtils.makePlaceholders(guids.size()) + ")",
                DbUtils.args(guids.toArray()),
                null, null, null);
        MaterialCursor materialCursor = new MaterialCursor(rawCursor);

        List<Material> resultMaterials = new ArrayList<>();
        for (Material material : materialCursor) {
            if (material != null) {
                DbUtils.readAllObjectLinks(material, db);
                resultMaterials.add(material);
            }
        }

        // The raw cursor is closed directly, rather than through the MaterialCursor wrapper, once
        // iteration has finished.
        rawCursor.close();
        return new CursorList<>(resultMaterials);
    }
}
