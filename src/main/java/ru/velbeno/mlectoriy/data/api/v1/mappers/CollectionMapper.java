/*
 * Converts a collection pojo to a LectoriyCollection. Shared fields come through MapUtil.mapBase,
 * and the four link lists are each wrapped as Optional by mapOptionalLinks. A null pojo maps to
 * null.
 */
package ru.velbeno.mlectoriy.data.api.v1.mappers;

import ru.velbeno.mlectoriy.data.api.v1.pojos.CollectionPojo;
import ru.velbeno.mlectoriy.domain.LectoriyCollection;

public class CollectionMapper implements Mapper<LectoriyCollection, CollectionPojo> {

    @Override
    public LectoriyCollection from(CollectionPojo source) {
        LectoriyCollection lectoriyCollection;
        if (source == null) {
            lectoriyCollection = null;
        } else {
            lectoriyCollection = new LectoriyCollection();
            // mapBase fills the common fields on the new object before the type-specific link
            // lists are assigned.
            MapUtil.mapBase(source, lectoriyCollection);
            lectoriyCollection.courses = MapUtil.mapOptionalLinks(source.courses);
            lectoriyCollection.materials = MapUtil.mapOptionalLinks(source.materials);
            lectoriyCollection.lecturers = MapUtil.mapOptionalLinks(source.lecturers);
            lectoriyCollection.lectures = MapUtil.mapOptionalLinks(source.lectures);
        }
        return lectoriyCollection;
    }
}
