/*
 * Opens the app's SQLite database through SQLiteOpenHelper, building the schema from SQL asset
 * scripts and migrating it step by step to version 4. onCreate runs create.sql and then the full
 * upgrade chain from version 1, so fresh installs and upgrades share one path. Each step runs its
 * script and may follow it with data work: the 2-to-3 step re-marks favorites and the 3-to-4 step
 * empties the materials table. onOpen turns on foreign key checks for writable connections.
 */
package ru.velbeno.mlectoriy.data.content.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

import ru.velbeno.mlectoriy.data.content.db.queries.ReadFavoritesObjectsStraightFromDatabaseQuery;
import ru.velbeno.mlectoriy.data.content.db.queries.SetFavoriteQuery;
import ru.velbeno.mlectoriy.domain.Course;
import ru.velbeno.mlectoriy.domain.LectoriyCollection;
import ru.velbeno.mlectoriy.domain.Lecture;
import ru.velbeno.mlectoriy.domain.Lecturer;
import ru.velbeno.mlectoriy.usecase.FavoriteUseCase;
import ru.velbeno.mlectoriy.utils.Utils;

public class DBHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "lectoriy_database";

    /**
     * Schema version passed to SQLiteOpenHelper; raising it makes the framework call onUpgrade
     * with the stored version as oldVersion.
     */
    private static final int VERSION = 4;
    private Context context;

    @Inject
    public DBHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            executeSqlStatements(db, context.getAssets().open("create.sql"));
            // Bring the freshly created schema up to the current version
            onUpgrade(db, 1, VERSION);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // Steps are cumulative and run in order; for example, an old version of 2 skips the
            // first script, then runs upgrade2to3 with the favorites rewrite and upgrade3to4 with
            // the materials wipe.
            if (oldVersion < 2)
                executeSqlStatements(db, context.getAssets().open("upgrade1to2.sql"));
            if (oldVersion < 3) {
                executeSqlStatements(db, context.getAssets().open("upgrade2to3.sql"));
                // Runs after the 2-to-3 script, so favorites are read from the tables as they
                // stand then and each is written back with SetFavoriteQuery.
                rewriteFavorites(db);
            }
            if (oldVersion < 4) {
                executeSqlStatements(db, context.getAssets().open("upgrade3to4.sql"));
                deleteFromMaterials(db);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void deleteFromMaterials(SQLiteDatabase db) {
        db.execSQL("delete from materials");
    }

    private void rewriteFavorites(SQLiteDatabase db) {
        // All favorite writes share one transaction: setTransactionSuccessful is reached only if
        // every query succeeds, and otherwise endTransaction rolls them all back.
        db.beginTransaction();
        try {
            final ReadFavoritesObjectsStraightFromDatabaseQuery readFavoritesQuery = new ReadFavoritesObjectsStraightFromDatabaseQuery();
            final FavoriteUseCase.FavoriteTuple tuple = readFavoritesQuery.execute(db);
            LectoriyCollection collectionOb;
            for (String collectionGuid : tuple.collections) {
                collectionOb = new LectoriyCollection();
                collectionOb.guid = collectionGuid;
                new SetFavoriteQuery(collectionOb, true).execute(db);
            }
            for (String guid : tuple.courses) {
                Course ob = new Course();
                ob.guid = guid;
                new SetFavoriteQuery(ob, true).execute(db);
            }
            for (String lectureGuid : tuple.lectures) {
                Lecture l = new Lecture();
                l.guid = lectureGuid;
                new SetFavoriteQuery(l, true).execute(db);
            }
            for (String guid : tuple.lecturers) {
                Lecturer l = new Lecturer();
                l.guid = guid;
                new SetFavoriteQuery(l, true).execute(db);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if (!db.isReadOnly()) {
            // Enable foreign key constraints
            db.execSQL("PRAGMA foreign_keys=ON;");
        }
    }

    public static int getVersion() {
        return VERSION;
    }

    /**
     * Executes each chunk in file order, so a script must not contain a blank line inside a
     * statement, because that would split the statement in two.
     */
    private void executeSqlStatements(SQLiteDatabase db, final InputStream inputStream) {
        try {
            final String fileAsString = Utils.readFileAsString(inputStream);
            // Statements are separated by blank lines
            final String[] statements = fileAsString.split("(?m)^\\s*$");
            for (String stmt : statements)
                db.execSQL(stmt);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
