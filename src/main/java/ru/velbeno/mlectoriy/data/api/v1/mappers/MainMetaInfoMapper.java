/*
 * Turns the main-screen response into a MainMetaInfoBundle holding the category list, the server
 * time in milliseconds and the top objects. The top objects are mapped as in
 * CategoryMetaInfoTupleMapper: one helper wraps each of the four link lists as an Optional.
 */
package ru.velbeno.mlectoriy.data.api.v1.mappers;

import com.google.common.base.Optional;

import java.util.List;

import ru.velbeno.mlectoriy.data.api.MainMetaInfoBundle;
import ru.velbeno.mlectoriy.data.api.v1.pojos.MainMetaInfoPojo;
import ru.velbeno.mlectoriy.data.content.ObjectsTupleMetaInfo;
import ru.velbeno.mlectoriy.domain.Category;
import ru.velbeno.mlectoriy.domain.LectoriyObjectLink;

public class MainMetaInfoMapper implements Mapper<MainMetaInfoBundle, MainMetaInfoPojo> {

    @Override
    public MainMetaInfoBundle from(MainMetaInfoPojo source) {
        // Checked only when assertions are enabled; otherwise a null source throws
        // NullPointerException inside the helper.
        assert source != null;
        ObjectsTupleMetaInfo topTupleMetaInfo = mapTopTupleMetaInfo(source);
        // The server time arrives in seconds. For example, 1500 becomes 1500000 ms, and the long
        // literal keeps the product in long arithmetic.
        Long serverTimestampMS = source.timestampInSec * 1000L;
        // Categories use mapList, so they are a plain list rather than an Optional. Each entry
        // goes through the shared category mapper.
        List<? extends Category> categories = MapUtil.mapList(MapUtil.CATEGORY_MAPPER, source.categories);
        return new MainMetaInfoBundle(categories, serverTimestampMS, topTupleMetaInfo);
    }

    private ObjectsTupleMetaInfo mapTopTupleMetaInfo(MainMetaInfoPojo source) {
        Optional<List<LectoriyObjectLink>> collections
                = MapUtil.mapOptionalList(MapUtil.OBJECT_LINK_RAW_MAPPER, source.collections);
        Optional<List<LectoriyObjectLink>> courses
                = MapUtil.mapOptionalList(MapUtil.OBJECT_LINK_RAW_MAPPER, source.courses);
        Optional<List<LectoriyObjectLink>> lecturers
                = MapUtil.mapOptionalList(MapUtil.OBJECT_LINK_RAW_MAPPER, source.lecturers);
        Optional<List<LectoriyObjectLink>> lectures
                = MapUtil.mapOptionalList(MapUtil.OBJECT_LINK_RAW_MAPPER, source.lectures);

        // The constructor order is courses, lecturers, lectures, collections, which matches
        // CategoryMetaInfoTupleMapper.
        return new ObjectsTupleMetaInfo(courses, lecturers, lectures, collections);
    }
}
