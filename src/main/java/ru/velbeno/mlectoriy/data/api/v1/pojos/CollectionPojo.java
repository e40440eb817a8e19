/*
 * A collection with the shared base fields plus typed link lists to its lectures, lecturers,
 * courses and materials. The element type of each list fixes which visitor method a link calls,
 * while accept on the collection itself calls onCollection.
 */
package ru.velbeno.mlectoriy.data.api.v1.pojos;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

import ru.velbeno.mlectoriy.domain.LectoriyObjectTypeVisitor;

public class CollectionPojo extends BaseLectoriyPojo {
    @Expose
    public List<ObjectLinkPojo.LectureLinkPojo> lectures = new ArrayList<>();

    @Expose
    public List<ObjectLinkPojo.LecturerLinkPojo> lecturers = new ArrayList<>();

    @Expose
    public List<ObjectLinkPojo.CourseLinkPojo> courses = new ArrayList<>();

    @Expose
    public List<ObjectLinkPojo.MaterialLinkPojo> materials = new ArrayList<>();

    @Override
    public <T> T accept(LectoriyObjectTypeVisitor<T> typeVisitor) {
        return typeVisitor.onCollection();
    }
}
