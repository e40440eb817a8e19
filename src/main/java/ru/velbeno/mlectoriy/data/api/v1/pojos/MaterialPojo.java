/*
 * A material with the shared base fields, a file reference, type and format strings and link
 * lists; its accept calls onMaterial.
 */
package ru.velbeno.mlectoriy.data.api.v1.pojos;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

import ru.velbeno.mlectoriy.domain.LectoriyObjectTypeVisitor;

public class MaterialPojo extends BaseLectoriyPojo {

    /**
     * type and format stay raw strings here; MaterialMapper converts them through
     * Material.MaterialType.fromValue and Material.MaterialFormat.fromValue.
     */
    @Expose
    public String type;

    @Expose
    public String file;

    @Expose
    public String format;

    @Expose
    public List<ObjectLinkPojo.LectureLinkPojo> lectures = new ArrayList<>();

    @Expose
    public List<ObjectLinkPojo.LecturerLinkPojo> lecturers = new ArrayList<>();

    @Expose
    public List<ObjectLinkPojo.CourseLinkPojo> courses = new ArrayList<>();

    @Expose
    public List<ObjectLinkPojo.CollectionLinkPojo> collections = new ArrayList<>();



    @Override
    public <T> T accept(LectoriyObjectTypeVisitor<T> typeVisitor)
    {
        return typeVisitor.onMaterial();
    }
}
