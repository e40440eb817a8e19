/*
 * Loads a single material by guid from material_view and fills in its object links via DbUtils. It
 * returns null when no row matches, and only the row that peek returns is used.
 */
package ru.velbeno.mlectoriy.data.content.db.queries;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ru.velbeno.mlectoriy.data.content.db.cursors.MaterialCursor;
import ru.velbeno.mlectoriy.domain.Material;
import ru.velbeno.mlectoriy.utils.DbUtils;

import timber.log.Timber;

public class ReadMaterialQuery implements ReadQuery<Material> {

    String guid;

    public ReadMaterialQuery(String guid) {
        this.guid = guid;
    }

    @Override
    public Material execute(SQLiteDatabase db) {
        Material material = null;
        Cursor cursor = db.query("material_view",
                null,
                "guid = ?",
                DbUtils.args(guid),
                null, null, null);
        Timber.d("ReadCourseQuery: guid = " + guid + ", cursor size = " + cursor.getCount());
        // The raw cursor is closed here only on the empty path; otherwise it is handed to
        // MaterialCursor, which is closed instead.
        if (cursor.getCount() != 0) {
            MaterialCursor materialCursor = new MaterialCursor(cursor);
            material = materialCursor.peek();
            materialCursor.close();
            if (material != null) {
                DbUtils.readAllObjectLinks(material, db);
            }
        } else {
            cursor.close();
        }
        return material;
    }
}
