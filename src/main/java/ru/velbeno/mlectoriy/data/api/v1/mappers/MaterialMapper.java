/*
 * Builds a domain Material from a MaterialPojo and returns null for a null pojo.
 */
package ru.velbeno.mlectoriy.data.api.v1.mappers;

import com.google.common.base.Optional;

import ru.velbeno.mlectoriy.data.api.v1.pojos.MaterialPojo;
import ru.velbeno.mlectoriy.domain.Material;

public class MaterialMapper implements Mapper<Material, MaterialPojo> {


    @Override
    public Material from(MaterialPojo source) {
        Material material;
        if (source == null) material = null;
        else {
            material = new Material();
            // The shared fields are copied first by mapBase. Each link list then becomes an
            // Optional that is absent when the pojo's list is null or empty, and the type and
            // format strings are converted through the Material enums.
            MapUtil.mapBase(source, material);
            material.collections = MapUtil.mapOptionalLinks(source.collections);
            material.courses = MapUtil.mapOptionalLinks(source.courses);
            material.file = Optional.fromNullable(source.file);
            material.lecturers = MapUtil.mapOptionalLinks(source.lecturers);
            material.lectures = MapUtil.mapOptionalLinks(source.lectures);
            material.type = Material.MaterialType.fromValue(source.type);
            material.format= Material.MaterialFormat.fromValue(source.format);
        }
        return material;
    }
}
