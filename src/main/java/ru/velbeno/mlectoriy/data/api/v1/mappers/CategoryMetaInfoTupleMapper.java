/*
 * Builds the per-category link lists from the list endpoint's response. Each of the four object
 * kinds goes through the same raw link mapper into an Optional list.
 */
package ru.velbeno.mlectoriy.data.api.v1.mappers;

import com.google.common.base.Optional;

import java.util.List;

import ru.velbeno.mlectoriy.data.api.v1.pojos.CategoryTuplePojo;
import ru.velbeno.mlectoriy.data.content.ObjectsTupleMetaInfo;
import ru.velbeno.mlectoriy.domain.LectoriyObjectLink;

public class CategoryMetaInfoTupleMapper implements Mapper<ObjectsTupleMetaInfo, CategoryTuplePojo> {

    @Override
    public ObjectsTupleMetaInfo from(CategoryTuplePojo source) {
        // The assert runs only when assertions are enabled. Otherwise a null source throws
        // NullPointerException at the first getter.
        assert source != null;

        Optional<List<LectoriyObjectLink>> collections
                = MapUtil.mapOptionalList(MapUtil.OBJECT_LINK_RAW_MAPPER, source.getCollections());
        Optional<List<LectoriyObjectLink>> courses
                = MapUtil.mapOptionalList(MapUtil.OBJECT_LINK_RAW_MAPPER, source.getCourses());
        Optional<List<LectoriyObjectLink>> lecturers
                = MapUtil.mapOptionalList(MapUtil.OBJECT_LINK_RAW_MAPPER, source.getLecturers());
        Optional<List<LectoriyObjectLink>> lectures
                = MapUtil.mapOptionalList(MapUtil.OBJECT_LINK_RAW_MAPPER, source.getLectures());

        // The constructor takes courses, lecturers, lectures, collections, an order different from
        // the mapping order above.
        return new ObjectsTupleMetaInfo(courses, lecturers, lectures, collections);
    }
}
