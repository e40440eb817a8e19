/*
 * Writes each category into the categories table in list order. A row that collides on a unique
 * key is replaced, so storing the same category twice keeps the latest values.
 */
package ru.velbeno.mlectoriy.data.content.db.queries;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import ru.velbeno.mlectoriy.data.content.db.cursors.CategoryCursor;
import ru.velbeno.mlectoriy.domain.Category;

public class StoreCategoriesQuery implements WriteQuery {

    List<? extends Category> categories;

    public StoreCategoriesQuery(List<? extends Category> categories) {
        this.categories = categories;
    }

    @Override
    public void execute(SQLiteDatabase db) throws Exception {
        for (Category category : categories) {
            db.insertWithOnConflict("categories", null, CategoryCursor.toCv(category), SQLiteDatabase.CONFLICT_REPLACE);
        }
    }
}
