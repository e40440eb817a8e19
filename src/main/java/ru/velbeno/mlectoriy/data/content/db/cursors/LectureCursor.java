/*
 * Reads lecture rows into Lecture objects and writes a lecture's own columns. peek fills the
 * shared fields through LectoriyObjectCursor.peekBase, then adds duration, creation date, video
 * and order. toCv writes those plus summary columns: a course title and the main lecturer with the
 * lecturer count. peek does not read the summary columns back.
 */
package ru.velbeno.mlectoriy.data.content.db.cursors;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.common.base.Optional;

import ru.velbeno.mlectoriy.domain.Lecture;
import ru.velbeno.mlectoriy.utils.DateUtils;
import ru.velbeno.mlectoriy.utils.DbUtils;

public class LectureCursor extends LectoriyObjectCursor<Lecture> {

    public static final String LECTURE_TABLE = "lectures";
    public static final String LECTURE_GUID = "guid";
    public static final String LECTURE_VIDEO = "video";
    public static final String LECTURE_CREATE_DT = "create_dt";
    public static final String LECTURE_ORDER = "lecture_order";
    public static final String LECTURE_COURSE_TITLE = "course_title";
    public static final String LECTURE_MAIN_LECTURER = "main_lecturer";
    public static final String LECTURE_NUMBER_OF_LECTURERS = "number_of_lecturers";
    public static final String LECTURE_DURATION = "duration";
    public static final String LECTURE_VIEW = "lecture_view";

    public LectureCursor(Cursor cursor) {
        super(cursor);
    }

    @Override
    public Lecture peek() {

        Lecture lecture = new Lecture();
        super.peekBase(lecture);
        // getIntegerOrNull keeps a null duration absent instead of turning it into 0.
        lecture.duration = Optional.fromNullable(DbUtils.getIntegerOrNull(this, LECTURE_DURATION));
        lecture.createDT = Optional.fromNullable(DateUtils.dateFromApiString(
                DbUtils.getStringOrNull(this, LECTURE_CREATE_DT)));
        // The video is read by index with no default, unlike order just below, which falls back to
        // 0.
        lecture.video = getString(getColumnIndex(LECTURE_VIDEO));
        lecture.order = getInteger(LECTURE_ORDER, 0);

        return lecture;
    }

    public static ContentValues toCv(Lecture lecture) {
        ContentValues cv = new ContentValues();
        cv.put(LECTURE_GUID, lecture.guid);
        cv.put(LECTURE_VIDEO, lecture.video);
        cv.put(LECTURE_ORDER, lecture.order);

        if (lecture.createDT.isPresent()) {
            // Written with dateToApiString so that dateFromApiString in peek can parse it back.
            cv.put(LECTURE_CREATE_DT, DateUtils.dateToApiString(lecture.createDT.get()));
        }

        if (lecture.duration.isPresent()) {
            cv.put(LECTURE_DURATION, lecture.duration.get());
        }

        // course_title holds the first course's title or, when there are no courses but there is a
        // category, the category's guidPath; e.g. a lecture with no courses and category path P
        // stores P. With neither, the column is left out.
        if (lecture.has(lecture.courses)) {
            cv.put(LECTURE_COURSE_TITLE, lecture.courses.get().get(0).title);
        } else if (lecture.category.isPresent()) {
            cv.put(LECTURE_COURSE_TITLE, lecture.category.get().guidPath);
        }

        // Same summary as for courses: the first lecturer's title and the lecturer count. No
        // lecture count is kept here.
        if (lecture.has(lecture.lecturers)) {
            cv.put(LECTURE_MAIN_LECTURER, lecture.lecturers.get().get(0).title);
            cv.put(LECTURE_NUMBER_OF_LECTURERS, lecture.lecturers.get().size());
        }

        return cv;
    }
}
