/*
 * Reads the whole categories table into a list of Category objects that is filled completely
 * before the cursor is closed.
 */
package ru.velbeno.mlectoriy.data.content.db.queries;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.venmo.cursor.CursorList;

import java.util.ArrayList;
import java.util.List;

import ru.velbeno.mlectoriy.data.content.db.cursors.CategoryCursor;
import ru.velbeno.mlectoriy.domain.Category;

public class ReadCategoriesQuery  implements ReadQuery<List<? extends Category>> {

    @Override
    public List<Category> execute(SQLiteDatabase db) {
        Cursor cursor = db.query("categories",
                null, null, null, null, null, null);
        ArrayList<Category> result;
        // With no rows, an empty list is returned without building a CategoryCursor.
        if(cursor.getCount() == 0) {
            result = new ArrayList<>();
        } else {
            CategoryCursor categoryCursor = new CategoryCursor(cursor);
            // The list starts with room for twice the row count, so 5 categories give an initial
            // capacity of 10.
            result = new ArrayList<>(2*categoryCursor.getCount());

            // addAll copies every wrapped row into the ArrayList, which is why the result stays
            // usable after the cursor is closed below.
            result.addAll( new CursorList<>(categoryCursor));
        }
        cursor.close();
        return result;
    }
}
