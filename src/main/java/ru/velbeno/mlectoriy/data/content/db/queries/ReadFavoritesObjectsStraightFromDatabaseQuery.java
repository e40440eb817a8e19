/*
 * Builds a FavoriteTuple by reading only the guid column of the rows with is_favourite=1 from four
 * views, one view per tuple list. It fills the tuple's lists in place instead of going through the
 * favourites table.
 */
package ru.velbeno.mlectoriy.data.content.db.queries;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import ru.velbeno.mlectoriy.data.content.db.cursors.GuidCursor;
import ru.velbeno.mlectoriy.usecase.FavoriteUseCase;
import ru.velbeno.mlectoriy.utils.DbUtils;

@Deprecated
public class ReadFavoritesObjectsStraightFromDatabaseQuery implements ReadQuery<FavoriteUseCase.FavoriteTuple> {
    @Override
    public FavoriteUseCase.FavoriteTuple execute(SQLiteDatabase db) {
        FavoriteUseCase.FavoriteTuple tuple = new FavoriteUseCase.FavoriteTuple();
        // Lecturers and collections are ordered by title, while lectures and courses are ordered
        // by category_guid_path.
        readFavFromTable("lecturer_view", "title", db, tuple.lecturers);
        readFavFromTable("lecture_view", "category_guid_path", db, tuple.lectures);
        readFavFromTable("course_view", "category_guid_path", db, tuple.courses);
        readFavFromTable("collection_view", "title", db, tuple.collections);
        return tuple;
    }

    /**
     * Queries one view and appends the guids of its favourite rows to the list passed in, so the
     * caller's list is mutated; the cursor is closed after the copy.
     */
    private void readFavFromTable(String tableName, String orderByField, SQLiteDatabase db, ArrayList<String> tupleObj) {
        Cursor c = db.query(tableName, DbUtils.args("guid"),
                "is_favourite=1",
                null, null, null, orderByField);
        GuidCursor guidCursor = new GuidCursor(c);
        guidCursor.toArrayList(tupleObj);
        guidCursor.close();
    }
}
