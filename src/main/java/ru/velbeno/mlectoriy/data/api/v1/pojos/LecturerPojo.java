/*
 * A lecturer with the shared base fields, separate name parts, degrees, link lists to their
 * lectures, courses, materials and collections, and birth and death date strings; its accept calls
 * onLecturer.
 */
package ru.velbeno.mlectoriy.data.api.v1.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import ru.velbeno.mlectoriy.domain.LectoriyObjectTypeVisitor;

public class LecturerPojo extends BaseLectoriyPojo {

    /**
     * This is an inner class, not a static one, and its shortTitle is read from the JSON key
     * short, as BaseLectoriyPojo.shortTitle is.
     */
    public class DegreePojo
    {
        @Expose
        public String title;

        @Expose
        @SerializedName("short")
        public String shortTitle;
    }

    @Expose
    public String lastname;

    @Expose
    public String firstname;

    @Expose
    public String middlename;

    @Expose
    public List<DegreePojo> degrees = new ArrayList<>();

    @Expose
    public List<ObjectLinkPojo.LectureLinkPojo> lectures = new ArrayList<>();

    @Expose
    public List<ObjectLinkPojo.CourseLinkPojo> courses = new ArrayList<>();

    @Expose
    public List<ObjectLinkPojo.MaterialLinkPojo> materials = new ArrayList<>();

    @Expose
    public List<ObjectLinkPojo.CollectionLinkPojo> collections = new ArrayList<>();

    /**
     * Both dates stay as raw strings, and nothing here parses them.
     */
    @Expose
    public String birthday;

    @Expose
    public String deathday;

    @Override
    public <T> T accept(LectoriyObjectTypeVisitor<T> typeVisitor) {
        return typeVisitor.onLecturer();
    }


}
