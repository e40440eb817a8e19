/*
 * Reads collection rows into LectoriyCollection objects and writes a collection's summary columns.
 * peek hands all shared fields to LectoriyObjectCursor.peekBase and reads nothing
 * collection-specific back. toCv writes only the guid plus values derived from the linked lists;
 * the shared object columns come from LectoriyObjectCursor.toCv.
 */
package ru.velbeno.mlectoriy.data.content.db.cursors;

import android.content.ContentValues;
import android.database.Cursor;

import ru.velbeno.mlectoriy.domain.LectoriyCollection;

public class CollectionCursor extends LectoriyObjectCursor<LectoriyCollection> {

    public static final String COLLECTION_TABLE = "collections";
    public static final String COLLECTION_GUID = "guid";
    public static final String COLLECTION_MAIN_LECTURER = "main_lecturer";
    public static final String COLLECTION_NUMBER_OF_LECTURERS = "number_of_lecturers";
    public static final String COLLECTION_NUMBER_OF_LECTURES = "number_of_lectures";
    public static final String COLLECTION_VIEW = "collection_view";

    public CollectionCursor(Cursor cursor) {
        super(cursor);
    }

    @Override
    public LectoriyCollection peek() {
        LectoriyCollection lectoriyCollection = new LectoriyCollection();
        // peekBase fills guid, version, title, language, image, the optional fields and the
        // favourite flag; lecturers and lectures keep whatever the constructor gives them.
        super.peekBase(lectoriyCollection);
        return lectoriyCollection;
    }

    public static ContentValues toCv(LectoriyCollection lectoriyCollection) {
        ContentValues cv = new ContentValues();
        cv.put(COLLECTION_GUID, lectoriyCollection.guid);

        // Only a summary of the lecturers is kept: the first one's title and the list size; e.g.
        // lecturers [A, B, C] store main_lecturer A and number_of_lecturers 3. The has guard comes
        // before get(0).
        if (lectoriyCollection.has(lectoriyCollection.lecturers)) {
            cv.put(COLLECTION_MAIN_LECTURER, lectoriyCollection.lecturers.get().get(0).title);
            cv.put(COLLECTION_NUMBER_OF_LECTURERS, lectoriyCollection.lecturers.get().size());
        }

        // Only the count of lectures is stored, not the lectures themselves.
        if (lectoriyCollection.has(lectoriyCollection.lectures)) {
            cv.put(COLLECTION_NUMBER_OF_LECTURES, lectoriyCollection.lectures.get().size());
        }

        return cv;
    }
}
