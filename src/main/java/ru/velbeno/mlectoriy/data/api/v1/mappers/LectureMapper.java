/*
 * Converts a lecture pojo into a domain Lecture, including its video sections through the nested
 * SectionMapper. Link lists go through MapUtil, optional scalars are wrapped with
 * Optional.fromNullable, and the order string is parsed to an int with 0 as the fallback. Unlike
 * the other single-object mappers here, a null pojo is not special-cased.
 */
package ru.velbeno.mlectoriy.data.api.v1.mappers;

import com.google.common.base.Optional;

import ru.velbeno.mlectoriy.data.api.v1.pojos.LecturePojo;
import ru.velbeno.mlectoriy.domain.Lecture;
import ru.velbeno.mlectoriy.utils.DateUtils;

public class LectureMapper implements Mapper<Lecture, LecturePojo> {

    /**
     * One SectionMapper, which holds no state, is shared by all instances.
     */
    private static SectionMapper sectionMapper = new SectionMapper();

    @Override
    public Lecture from(LecturePojo source) {
        Lecture lecture = new Lecture();
        MapUtil.mapBase(source, lecture);
        lecture.collections = MapUtil.mapOptionalLinks(source.collections);
        lecture.courses = MapUtil.mapOptionalLinks(source.courses);
        lecture.duration = Optional.fromNullable(source.duration);
        lecture.lecturers = MapUtil.mapOptionalLinks(source.lecturers);
        lecture.materials = MapUtil.mapOptionalLinks(source.materials);
        lecture.prelectures = MapUtil.mapOptionalLinks(source.prelectures);
        // Sections go through mapOptionalList with the section mapper instead of mapOptionalLinks,
        // because they are not object links.
        lecture.sections = MapUtil.mapOptionalList(sectionMapper, source.sections);
        // The video value is copied as-is, without Optional wrapping.
        lecture.video = source.video;
        lecture.createDT = Optional.fromNullable(DateUtils.dateTimeFromApiString(source.createDT));
        // Examples: "12" gives 12, while null or "" gives 0. "12a" or " 12" throws
        // NumberFormatException, which is printed, and the order is set to 0.
        try {
            if (source.order != null && !source.order.equals(""))
                lecture.order = Integer.valueOf(source.order);
            else lecture.order = 0;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            lecture.order = 0;
        }
        return lecture;
    }

    public static class SectionMapper implements Mapper<Lecture.Section, LecturePojo.SectionPojo> {

        @Override
        public Lecture.Section from(LecturePojo.SectionPojo source) {
            // begin and end are copied directly. title and description become absent when null,
            // and still is always absent.
            Lecture.Section section = new Lecture.Section();
            section.begin = source.begin;
            section.end = source.end;
            section.title = Optional.fromNullable(source.title);
            section.description = Optional.fromNullable(source.description);
            section.still = Optional.absent();
            return section;
        }
    }
}
