/*
 * Reads the lectures for a collection of guids with one IN query over lecture_view. For each
 * lecture it loads the object links and sections through DbUtils. The lectures are collected into
 * a list, the lecture cursor is closed, and the list is returned as a CursorList.
 */
package ru.velbeno.mlectoriy.data.content.db.queries;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.venmo.cursor.CursorList;
import com.venmo.cursor.IterableCursor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.velbeno.mlectoriy.data.content.db.cursors.LectureCursor;
import ru.velbeno.mlectoriy.domain.Lecture;
import ru.velbeno.mlectoriy.utils.DbUtils;

import timber.log.Timber;

public class ReadLecturesByGuidListQuery implements ReadQuery<IterableCursor<Lecture>> {

    Collection<String> guids;

    public ReadLecturesByGuidListQuery(Collection<String> guids) {
        this.guids = guids;
    }

    @Override
    public IterableCursor<Lecture> execute(SQLiteDatabase db) {
        Timber.d("reading guids: " + guids.size());

        // Placeholders are made one per guid, so they line up with the args built from the same
        // collection.
        Cursor rawCursor = db.query("lecture_view",
                null,
                "guid IN (" + DbUtils.makePlaceholders(guids.size()) + ")",
                DbUtils.args(guids.toArray()),
                null, null,
                //Order by course title and then by lecture order
                "course_title, lecture_order");
        LectureCursor lectureCursor = new LectureCursor(rawCursor);

        List<Lecture> resultLectures = new ArrayList<>();
        for (Lecture lecture : lectureCursor) {
            // Null rows are dropped, so the list may be shorter than the row count; the kept
            // lectures stay in course and lecture order.
            if (lecture != null) {
                DbUtils.readAllObjectLinks(lecture, db);
                DbUtils.readSections(lecture, db);
                resultLectures.add(lecture);
            }
        }

        lectureCursor.close();
        return new CursorList<>(resultLectures);
    }
}
