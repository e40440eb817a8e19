/*
 * A lecture with the shared base fields, its video, duration, date string and order, typed link
 * lists, a parent list of untyped objects and a list of sections; its accept calls onLecture.
 */
package ru.velbeno.mlectoriy.data.api.v1.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import ru.velbeno.mlectoriy.domain.LectoriyObjectTypeVisitor;

public class LecturePojo extends BaseLectoriyPojo {

    /**
     * This is an inner class, not a static one, so creating one in Java code needs an enclosing
     * LecturePojo instance. Each section holds a title, a description and integer begin and end
     * values.
     */
    public class SectionPojo
    {

        @Expose
        public String title;

        @Expose
        public String description;

        @Expose
        public Integer begin;

        @Expose
        public Integer end;

        @Expose
        public List<Object> properties = new ArrayList<>();
    }

    @Expose
    public String video;

    @Expose
    public Integer duration;

    /**
     * Filled from the JSON key eventDT, unlike CoursePojo, whose createDT comes from the key
     * createDT.
     */
    @Expose
    @SerializedName("eventDT")
    public String createDT;

    @Expose
    public String order;

    @Expose
    public List<ObjectLinkPojo.LecturerLinkPojo> lecturers= new ArrayList<>();

    @Expose
    public List<ObjectLinkPojo.CourseLinkPojo> courses= new ArrayList<>();

    @Expose
    public List<ObjectLinkPojo.MaterialLinkPojo> materials= new ArrayList<>();

    @Expose
    public List<ObjectLinkPojo.CollectionLinkPojo> collections= new ArrayList<>();

    @Expose
    public List<ObjectLinkPojo.LectureLinkPojo> prelectures= new ArrayList<>();

    //TODO unknown structure. Need doc
    @Expose
    public List<Object> parent= new ArrayList<>();

    @Expose
    public List<SectionPojo> sections= new ArrayList<>();


    @Override
    public <T> T accept(LectoriyObjectTypeVisitor<T> typeVisitor) {
        return typeVisitor.onLecture();
    }


}
