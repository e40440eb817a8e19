/*
 * Builds an ObjectsTuple from the collections, courses, lecturers and lectures lists of a
 * MainMetaInfoPojo, mapping each list element by element with the shared MapUtil mappers. The
 * total, categories and timestamp fields are not copied.
 */
package ru.velbeno.mlectoriy.data.api.v1.mappers;

import ru.velbeno.mlectoriy.data.api.v1.pojos.MainMetaInfoPojo;
import ru.velbeno.mlectoriy.domain.ObjectsTuple;

@Deprecated
public class TopTupleMapper implements Mapper<ObjectsTuple, MainMetaInfoPojo> {

    @Override
    public ObjectsTuple from(MainMetaInfoPojo source) {

        // This check runs only when assertions are enabled.
        assert (source != null);


        ObjectsTuple topTuple = new ObjectsTuple();

        topTuple.collections = MapUtil.mapOptionalList(MapUtil.COLLECTION_MAPPER, source.collections);
        topTuple.courses = MapUtil.mapOptionalList(MapUtil.COURSE_MAPPER, source.courses);
        topTuple.lecturers = MapUtil.mapOptionalList(MapUtil.LECTURER_MAPPER, source.lecturers);
        topTuple.lectures = MapUtil.mapOptionalList(MapUtil.LECTURE_MAPPER, source.lectures);

        return topTuple;
    }
}
