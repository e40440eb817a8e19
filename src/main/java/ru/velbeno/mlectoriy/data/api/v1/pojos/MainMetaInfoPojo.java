/*
 * Payload for the main overview: lists of lectures, lecturers, courses and collections, total
 * counters, categories and a timestamp. TopTupleMapper reads only the four object lists.
 */
package ru.velbeno.mlectoriy.data.api.v1.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MainMetaInfoPojo
{

    @Expose
    public List<LecturePojo> lectures = new ArrayList<>();

    @Expose
    public List<LecturerPojo> lecturers = new ArrayList<>();

    @Expose
    public List<CoursePojo> courses = new ArrayList<>();

    @Expose
    public List<CollectionPojo> collections = new ArrayList<>();

    @Expose
    public TotalCounterPojo total;


    @Expose
    public List<CategoryPojo> categories = new ArrayList<>();

    @Expose
    @SerializedName("timestamp")
    public Long timestampInSec;

    /**
     * This class is static nested, so it needs no outer instance. The counts arrive as strings and
     * are not parsed here.
     */
    public static class TotalCounterPojo
    {
        @Expose
        public String lectures;

        @Expose
        public String lecturers;

        @Expose
        public String courses;

        @Expose
        public String collections;
    }




}
