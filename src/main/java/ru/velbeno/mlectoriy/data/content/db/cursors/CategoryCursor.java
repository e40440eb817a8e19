/*
 * Maps rows of the categories table to Category objects and back: peek reads the four columns of
 * the current row, and toCv builds the matching ContentValues for writing one category. Reads and
 * writes use the same four column-name constants, so renaming one changes both directions
 * together.
 */
package ru.velbeno.mlectoriy.data.content.db.cursors;

import android.content.ContentValues;
import android.database.Cursor;

import com.venmo.cursor.IterableCursorWrapper;

import ru.velbeno.mlectoriy.domain.Category;
import ru.velbeno.mlectoriy.utils.DbUtils;

public class CategoryCursor extends IterableCursorWrapper<Category> {
    public static final String CATEGORY_TABLE = "categories";
    public static final String GUID = "guid";
    public static final String GUID_PATH = "guidPath";
    public static final String TITLE_PATH = "titlePath";
    public static final String TITLE = "title";

    public CategoryCursor(Cursor cursor) {
        super(cursor);
    }

    @Override
    public Category peek() {
        // Every column goes through DbUtils.getStringOrNull rather than a default, so a null cell
        // can reach the Category as a null field.
        String guidPath = DbUtils.getStringOrNull(this, GUID_PATH);
        String guid = DbUtils.getStringOrNull(this, GUID);
        String title = DbUtils.getStringOrNull(this, TITLE);
        String titlePath = DbUtils.getStringOrNull(this, TITLE_PATH);
        // The constructor takes guid, guidPath, title, titlePath, which is not the order the
        // columns are read in above.
        return new Category(guid, guidPath, title, titlePath);
    }

    public static ContentValues toCv(Category category) {
        ContentValues cv = new ContentValues();
        cv.put(GUID_PATH, category.guidPath);
        cv.put(GUID, category.guid);
        cv.put(TITLE_PATH, category.titlePath);
        cv.put(TITLE, category.title);
        return cv;
    }
}
