/*
 * A search response grouped by kind: sections, lectures, collections, courses and lecturers, each
 * a list of SearchItem. The has methods and isEmpty let callers test for hits without null checks.
 */
package ru.velbeno.mlectoriy.data.api.v1.pojos;

import com.google.gson.annotations.Expose;

import java.util.List;

public class SearchResults {

    @Expose
    public List<SearchItem> section;

    @Expose
    public List<SearchItem> lecture;

    @Expose
    public List<SearchItem> collection;

    @Expose
    public List<SearchItem> course;

    @Expose
    public List<SearchItem> lecturer;


    public boolean hasSection() {
        return has(section);
    }

    public boolean hasLecture() {
        return has(lecture);
    }

    public boolean hasLecturer() {
        return has(lecturer);
    }

    public boolean hasCourse() {
        return has(course);
    }

    public boolean hasCollection() {
        return has(collection);
    }

    public boolean isEmpty() {
        // True only when all five lists are null or empty; for example, section = [] with every
        // other list null gives true.
        return !(hasLecture() || hasSection() || hasCollection() || hasLecturer() || hasCourse());
    }

    /**
     * Null and empty are treated alike, so a missing JSON key and [] both count as no hits.
     */
    private boolean has(List list) {
        return list != null && list.size() > 0;
    }


    /**
     * One hit, which Gson fills from its guid, title, image, meta, lecture, begin and duration
     * keys; any key that is absent leaves its field null.
     */
    public static class SearchItem {
        @Expose
        public String guid;

        @Expose
        public String title;

        @Expose
        public String image;

        @Expose
        public String meta;

        @Expose
        public String lecture;

        @Expose
        public Integer begin;

        @Expose
        public Integer duration;
    }
}
