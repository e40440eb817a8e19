/*
 * A course with the shared base fields and typed link lists to its lectures, lecturers,
 * collections, materials and other courses; its accept calls onCourse.
 */
package ru.velbeno.mlectoriy.data.api.v1.pojos;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

import ru.velbeno.mlectoriy.domain.LectoriyObjectTypeVisitor;

public class CoursePojo extends BaseLectoriyPojo{

    /**
     * Read from the JSON key createDT and kept as an unparsed string.
     */
    @Expose
    public String createDT;

    @Expose
    public List<ObjectLinkPojo.LectureLinkPojo> lectures = new ArrayList<>();

    @Expose
    public List<ObjectLinkPojo.LecturerLinkPojo> lecturers = new ArrayList<>();

    @Expose
    public List<ObjectLinkPojo.CollectionLinkPojo> collections = new ArrayList<>();

    @Expose
    public List<ObjectLinkPojo.MaterialLinkPojo> materials = new ArrayList<>();

    /**
     * precourses, postcourses and relatedcourses all hold CourseLinkPojo, so ObjectLinkMapper
     * turns every entry into a course-typed link.
     */
    @Expose
    public List<ObjectLinkPojo.CourseLinkPojo> precourses = new ArrayList<>();

    @Expose
    public List<ObjectLinkPojo.CourseLinkPojo> postcourses = new ArrayList<>();

    @Expose
    public List<ObjectLinkPojo.CourseLinkPojo> relatedcourses = new ArrayList<>();

    @Override
    public <T> T accept(LectoriyObjectTypeVisitor<T> typeVisitor) {
        return typeVisitor.onCourse();
    }
}
