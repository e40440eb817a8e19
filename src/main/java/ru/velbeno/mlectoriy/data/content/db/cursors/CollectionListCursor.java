/*
 * Builds on the collection mapping for list rows: after the base fields are read, the lecturer and
 * lecture lists are rebuilt from the stored counts as placeholder links. This lets callers show a
 * main lecturer and list sizes from the summary columns written by CollectionCursor.toCv, without
 * loading the linked objects.
 */
package ru.velbeno.mlectoriy.data.content.db.cursors;

import android.database.Cursor;

import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.List;

import ru.velbeno.mlectoriy.domain.LectoriyCollection;
import ru.velbeno.mlectoriy.domain.LectoriyObjectLink;

public class CollectionListCursor extends CollectionCursor {

    public CollectionListCursor(Cursor cursor) {
        super(cursor);
    }

    @Override
    public LectoriyCollection peek() {
        LectoriyCollection collection = super.peek();

        List<LectoriyObjectLink> lecturers = new ArrayList<>();
        // The stored count decides how many placeholders go in; e.g. number_of_lecturers 3 and
        // main_lecturer A give three links, each titled A with an empty guid.
        int numberOfLecturers = getInt(getColumnIndex(COLLECTION_NUMBER_OF_LECTURERS));
        String mainLecturerTitle = getString(COLLECTION_MAIN_LECTURER, "");
        LectoriyObjectLink link = new LectoriyObjectLink("", mainLecturerTitle,
                LectoriyObjectLink.LinkType.TYPE_LECTURER);

        for (int i = 0; i < numberOfLecturers; i++) {
            // The same link instance is added every time, so all entries are one shared object.
            lecturers.add(link);
        }

        // The list is always present after this, even when the count is 0.
        collection.lecturers = Optional.of(lecturers);

        int numberOfLectures = getInt(getColumnIndex(COLLECTION_NUMBER_OF_LECTURES));
        List<LectoriyObjectLink> lectures = new ArrayList<>();

        // Lecture placeholders carry no guid or title; only the list size means anything.
        link = new LectoriyObjectLink("", "", LectoriyObjectLink.LinkType.TYPE_LECTURE);
        for (int i = 0; i < numberOfLectures; i++) {
            lectures.add(link);
        }
        collection.lectures = Optional.of(lectures);

        return collection;
    }
}
