/*
 * Builds on the course mapping for list rows. After the base fields and date are read, the
 * lecturer and lecture lists are rebuilt from the stored counts as placeholder links, so the
 * summary written by CourseCursor.toCv is enough to show a main lecturer and list sizes.
 */
package ru.velbeno.mlectoriy.data.content.db.cursors;

import android.database.Cursor;

import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.List;

import ru.velbeno.mlectoriy.domain.Course;
import ru.velbeno.mlectoriy.domain.LectoriyObjectLink;

public class CourseListCursor extends CourseCursor {

    public CourseListCursor(Cursor cursor) {
        super(cursor);
    }

    @Override
    public Course peek() {
        Course course = super.peek();

        List<LectoriyObjectLink> lecturers = new ArrayList<>();
        // E.g. number_of_lecturers 2 and main_lecturer A give two links titled A with empty guids.
        int numberOfLecturers = getInt(getColumnIndex(COURSE_NUMBER_OF_LECTURERS));
        String mainLecturerTitle = getString(COURSE_MAIN_LECTURER, "");
        LectoriyObjectLink link = new LectoriyObjectLink("", mainLecturerTitle,
                LectoriyObjectLink.LinkType.TYPE_LECTURER);

        for (int i = 0; i < numberOfLecturers; i++) {
            // One link instance is shared by every entry.
            lecturers.add(link);
        }

        // Always set to a present list, which is empty when the count is 0.
        course.lecturers = Optional.of(lecturers);

        int numberOfLectures = getInt(getColumnIndex(COURSE_NUMBER_OF_LECTURES));
        List<LectoriyObjectLink> lectures = new ArrayList<>();

        // Lecture placeholders are blank; only how many there are matters.
        link = new LectoriyObjectLink("", "", LectoriyObjectLink.LinkType.TYPE_LECTURE);
        for (int i = 0; i < numberOfLectures; i++) {
            lectures.add(link);
        }
        course.lectures = Optional.of(lectures);

        return course;
    }
}
