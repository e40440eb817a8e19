/*
 * Stores a mixed list by letting each object pick its write query through LectoriyDB.storeVisitor
 * and running that query at once.
 */
package ru.velbeno.mlectoriy.data.content.db.queries;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import ru.velbeno.mlectoriy.data.content.db.LectoriyDB;
import ru.velbeno.mlectoriy.domain.LectoriyObject;

import timber.log.Timber;

public class StoreObjectsListQuery implements WriteQuery {

    private List<? extends LectoriyObject> objects;

    public StoreObjectsListQuery(List<? extends LectoriyObject> objects) {
        this.objects = objects;
    }

    @Override
    public void execute(SQLiteDatabase db) throws Exception {
        Timber.d("Storing list start");
        // No transaction is opened here, so if one write throws, the loop stops with earlier
        // objects already written unless the caller holds a transaction.
        for (LectoriyObject object : objects) {
            object.accept(LectoriyDB.storeVisitor).execute(db);
        }
        Timber.d("Storing list end");
    }
}
