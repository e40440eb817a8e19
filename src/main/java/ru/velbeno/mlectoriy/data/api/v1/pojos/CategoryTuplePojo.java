/*
 * Lists of lectures, lecturers, courses and collections that Gson reads into private fields behind
 * getters and setters. Each list starts empty, so a key missing from the JSON leaves an empty list
 * rather than null.
 */
package ru.velbeno.mlectoriy.data.api.v1.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CategoryTuplePojo {

    /**
     * The getters return the stored list itself, so changes made through the returned list show up
     * in this object.
     */
    public List<LecturePojo> getLectures() {
        return lectures;
    }

    /**
     * The setters store the given list without copying it; a null is kept and later returned by
     * the getter.
     */
    public void setLectures(List<LecturePojo> lectures) {
        this.lectures = lectures;
    }

    public List<LecturerPojo> getLecturers() {
        return lecturers;
    }

    public void setLecturers(List<LecturerPojo> lecturers) {
        this.lecturers = lecturers;
    }

    public List<CoursePojo> getCourses() {
        return courses;
    }

    public void setCourses(List<CoursePojo> courses) {
        this.courses = courses;
    }

    public List<CollectionPojo> getCollections() {
        return collections;
    }

    public void setCollections(List<CollectionPojo> collections) {
        this.collections = collections;
    }

    @Expose
    @SerializedName("lectures")
    private List<LecturePojo> lectures = new ArrayList<>();

    @Expose
    @SerializedName("lecturers")
    private List<LecturerPojo> lecturers = new ArrayList<>();

    @Expose
    @SerializedName("courses")
    private List<CoursePojo> courses = new ArrayList<>();

    @Expose
    @SerializedName("collections")
    private List<CollectionPojo> collections = new ArrayList<>();

}
