/*
 * Loads every collection whose guid appears in the given collection, fills in each one's object
 * links, and hands them back as an in-memory CursorList. All rows are materialized and the
 * database cursor is closed before the method returns.
 */
package ru.velbeno.mlectoriy.data.content.db.queries;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.venmo.cursor.CursorList;
import com.venmo.cursor.IterableCursor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.velbeno.mlectoriy.data.content.db.cursors.CollectionCursor;
import ru.velbeno.mlectoriy.domain.LectoriyCollection;
import ru.velbeno.mlectoriy.utils.DbUtils;

import timber.log.Timber;

public class ReadCollectionsByGuidListQuery implements ReadQuery<IterableCursor<LectoriyCollection>> {

    Collection<String> guids;
    public ReadCollectionsByGuidListQuery(Collection<String> guids) {
        this.guids = guids;
    }

    @Override
    public IterableCursor<LectoriyCollection> execute(SQLiteDatabase db) {
        Timber.d("reading guids: " + guids.size());
        // The placeholder count comes from guids.size() and the bound arguments from
        // guids.toArray(), so both line up with the same collection; three guids give three bound
        // values.
        Cursor cursor = db.query("collection_view",
                null, "guid IN (" + DbUtils.makePlaceholders(guids.size())+ ")",
                DbUtils.args(guids.toArray()), null, null, null);
        CollectionCursor cursorWrapper = new CollectionCursor(cursor);
        List<LectoriyCollection> collections = new ArrayList<>();
        // Iterating the wrapper converts each row. Null conversions are skipped, and links are
        // read for each kept collection while the database is still open.
        for(LectoriyCollection collection : cursorWrapper) {
            if(collection != null) {
                DbUtils.readAllObjectLinks(collection, db);
                collections.add(collection);
            }
        }

        cursor.close();

        // A CursorList over the finished list satisfies the IterableCursor return type without
        // holding the closed database cursor.
        return new CursorList<>(collections);
    }
}
