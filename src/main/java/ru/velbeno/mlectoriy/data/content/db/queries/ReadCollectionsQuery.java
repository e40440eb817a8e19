/*
 * Queries all of collection_view ordered by category_guid_path and returns a CollectionListCursor
 * wrapped around the open cursor. No where clause or arguments are passed, so every row is
 * returned. Rows are converted as the caller iterates, and the cursor is not closed here, so the
 * caller must close it.
 */
package ru.velbeno.mlectoriy.data.content.db.queries;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.venmo.cursor.IterableCursor;

import ru.velbeno.mlectoriy.data.content.db.cursors.CollectionListCursor;
import ru.velbeno.mlectoriy.domain.Filter;
import ru.velbeno.mlectoriy.domain.LectoriyCollection;

public class ReadCollectionsQuery  implements ReadQuery<IterableCursor<LectoriyCollection>> {
    private Filter filter;
    public ReadCollectionsQuery(Filter filter) {
        this.filter = filter;
    }

    @Override
    public IterableCursor<LectoriyCollection> execute(SQLiteDatabase db) {
        int catsLen = this.filter.categories.size();

        Cursor cursor = db.query("collection_view",
                null,
                null,
                null, null, null,
                "category_guid_path");
        return new CollectionListCursor(cursor);
    }
}
