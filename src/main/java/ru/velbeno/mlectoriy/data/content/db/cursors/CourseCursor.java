/*
 * Reads course rows into Course objects and writes a course's own columns. peek fills the shared
 * fields through LectoriyObjectCursor.peekBase and then adds the creation date. toCv writes the
 * guid, the date as an API string, and summaries of the linked lecturers and lectures. The shared
 * object columns are written separately by LectoriyObjectCursor.toCv.
 */
package ru.velbeno.mlectoriy.data.content.db.cursors;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.common.base.Optional;

import ru.velbeno.mlectoriy.domain.Course;
import ru.velbeno.mlectoriy.utils.DateUtils;
import ru.velbeno.mlectoriy.utils.DbUtils;

public class CourseCursor extends LectoriyObjectCursor<Course> {

    public static final String COURSE_TABLE = "courses";
    public static final String COURSE_GUID = "guid";
    public static final String COURSE_CREATE_DT = "create_dt";
    public static final String COURSE_MAIN_LECTURER = "main_lecturer";
    public static final String COURSE_NUMBER_OF_LECTURERS = "number_of_lecturers";
    public static final String COURSE_NUMBER_OF_LECTURES = "number_of_lectures";
    public static final String COURSE_VIEW = "course_view";

    public CourseCursor(Cursor cursor) {
        super(cursor);
    }

    @Override
    public Course peek() {
        Course course = new Course();
        super.peekBase(course);
        // The stored string is parsed by DateUtils.dateFromApiString; fromNullable turns a null
        // result into absent rather than failing.
        course.createDT = Optional.fromNullable(DateUtils.dateFromApiString(
                DbUtils.getStringOrNull(this, COURSE_CREATE_DT)));
        return course;
    }

    public static ContentValues toCv(Course course) {
        ContentValues cv = new ContentValues();
        cv.put(COURSE_GUID, course.guid);
        // The date is written with dateToApiString, the counterpart of the parser used in peek. An
        // absent date leaves the column out of the map.
        if (course.createDT.isPresent()) {
            cv.put(COURSE_CREATE_DT, DateUtils.dateToApiString(course.createDT.get()));
        }

        // As for collections, only the first lecturer's title and the lecturer count are stored;
        // e.g. lecturers [A, B] give main_lecturer A and number_of_lecturers 2.
        if (course.has(course.lecturers)) {
            cv.put(COURSE_MAIN_LECTURER, course.lecturers.get().get(0).title);
            cv.put(COURSE_NUMBER_OF_LECTURERS, course.lecturers.get().size());
        }

        // Only the count of lectures is written.
        if (course.has(course.lectures)) {
            cv.put(COURSE_NUMBER_OF_LECTURES, course.lectures.get().size());
        }

        return cv;
    }
}
