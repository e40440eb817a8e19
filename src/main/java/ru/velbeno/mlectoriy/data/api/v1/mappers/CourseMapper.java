/*
 * Converts a course pojo to a domain Course, filling the shared fields, four link lists and the
 * creation time. A null pojo maps to null.
 */
package ru.velbeno.mlectoriy.data.api.v1.mappers;

import com.google.common.base.Optional;

import ru.velbeno.mlectoriy.data.api.v1.pojos.CoursePojo;
import ru.velbeno.mlectoriy.domain.Course;
import ru.velbeno.mlectoriy.utils.DateUtils;

public class CourseMapper implements Mapper<Course, CoursePojo> {

    @Override
    public Course from(CoursePojo source) {
        Course course;
        if (source == null) {
            course = null;
        } else {
            course = new Course();
            MapUtil.mapBase(source, course);
            course.collections = MapUtil.mapOptionalLinks(source.collections);
            // If DateUtils returns null for the creation string, the field becomes an absent
            // Optional rather than null.
            course.createDT = Optional.fromNullable(DateUtils.dateTimeFromApiString(source.createDT));
            course.lecturers = MapUtil.mapOptionalLinks(source.lecturers);
            course.lectures = MapUtil.mapOptionalLinks(source.lectures);
            course.materials = MapUtil.mapOptionalLinks(source.materials);
            // These four fields are set absent unconditionally, whatever the pojo holds, so they
            // are never null but also never filled by this mapper.
            course.postcourses = Optional.absent();
            course.precourses = Optional.absent();
            course.relatedcourses = Optional.absent();
            course.syllabus = Optional.absent();
        }
        return course;
    }
}
