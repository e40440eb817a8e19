/*
 * Converts a lecturer pojo into a domain Lecturer, returning null for a null pojo. Dates are
 * parsed with DateUtils and name parts are wrapped as Optional, so missing data shows as absent
 * rather than null. Degrees go through the nested DegreeMapper, whose single shared instance holds
 * no state.
 */
package ru.velbeno.mlectoriy.data.api.v1.mappers;

import com.google.common.base.Optional;

import ru.velbeno.mlectoriy.data.api.v1.pojos.LecturerPojo;
import ru.velbeno.mlectoriy.domain.Lecturer;
import ru.velbeno.mlectoriy.utils.DateUtils;

public class LecturerMapper implements Mapper<Lecturer, LecturerPojo> {

    private static DegreeMapper degreeMapper = new DegreeMapper();

    @Override
    public Lecturer from(LecturerPojo source) {
        Lecturer lecturer;
        if (source == null) {
            lecturer = null;
        } else {
            lecturer = new Lecturer();
            MapUtil.mapBase(source, lecturer);
            // Birthday and deathday use the date-only parser dateFromApiString, whereas courses
            // and lectures use dateTimeFromApiString. A null result becomes absent.
            lecturer.birthday = Optional.fromNullable(DateUtils.dateFromApiString(source.birthday));
            lecturer.collections = MapUtil.mapOptionalLinks(source.collections);
            lecturer.courses = MapUtil.mapOptionalLinks(source.courses);
            lecturer.deathday = Optional.fromNullable(DateUtils.dateFromApiString(source.deathday));
            // The whole degree list becomes an Optional, and each entry is converted by
            // DegreeMapper.
            lecturer.degrees = MapUtil.mapOptionalList(degreeMapper, source.degrees);
            lecturer.firstname = Optional.fromNullable(source.firstname);
            lecturer.lastname = Optional.fromNullable(source.lastname);
            lecturer.middlename = Optional.fromNullable(source.middlename);
            lecturer.lectures = MapUtil.mapOptionalLinks(source.lectures);
            lecturer.materials = MapUtil.mapOptionalLinks(source.materials);
        }
        return lecturer;
    }


    public static class DegreeMapper implements Mapper<Lecturer.Degree, LecturerPojo.DegreePojo> {

        @Override
        public Lecturer.Degree from(LecturerPojo.DegreePojo source) {
            // A null degree entry maps to null. Otherwise title and short title are wrapped
            // separately, so either may be absent on its own.
            return source == null ? null : new Lecturer.Degree(
                    Optional.fromNullable(source.title), Optional.fromNullable(source.shortTitle)
            );
        }
    }
}
