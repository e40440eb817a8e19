/*
 * Converts between database rows and Material objects in both directions, using the column names
 * declared below. peek builds a Material from the cursor's current row: peekBase fills the shared
 * base fields first, then the material-specific columns are read. toCv does the reverse and turns
 * a Material into ContentValues for writing.
 */
package ru.velbeno.mlectoriy.data.content.db.cursors;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.common.base.Optional;

import ru.velbeno.mlectoriy.domain.Material;
import ru.velbeno.mlectoriy.utils.DbUtils;

public class MaterialCursor extends LectoriyObjectCursor<Material> {
    public static final String MATERIAL_TABLE
            = "materials";
    public static final String MATERIAL_VIEW
            = "material_view";
    public static final String MATERIAL_GUID
            = "guid";
    public static final String MATERIAL_FILE
            = "file";
    public static final String MATERIAL_TYPE
            = "type";
    public static final String MATERIAL_FORMAT
            = "format";

    public MaterialCursor(Cursor cursor) {
        super(cursor);
    }

    @Override
    public Material peek() {
        Material m = new Material();
        peekBase(m);
        m.file = Optional.fromNullable(DbUtils.getStringOrNull(this, MATERIAL_FILE));
        String type = DbUtils.getStringOrNull(this, MATERIAL_TYPE);
        // A null type column becomes UNKNOWN instead of reaching fromValue, so a row with no type
        // still yields a usable Material; the format column below follows the same rule.
        if(type!= null){
            m.type = Material.MaterialType.fromValue(type);
        } else {
            m.type = Material.MaterialType.UNKNOWN;
        }
        String format = DbUtils.getStringOrNull(this ,MATERIAL_FORMAT);
        if(format != null){
            m.format = Material.MaterialFormat.fromValue(format);
        } else {
            m.format = Material.MaterialFormat.UNKNOWN;
        }
        return m;
    }

    public static ContentValues toCv(Material m) {
        ContentValues cv = new ContentValues();
        cv.put(MATERIAL_GUID, m.guid);
        // An absent file leaves the column out of the values entirely rather than writing an
        // explicit null.
        if(m.file.isPresent()) {
            cv.put(MATERIAL_FILE, m.file.get());
        }
        cv.put(MATERIAL_TYPE, m.type.getValue());
        cv.put(MATERIAL_FORMAT, m.format.getValue());
        return cv;
    }
}
