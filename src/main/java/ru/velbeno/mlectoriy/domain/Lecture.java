/*
 * Holds one lecture's fields as Optional values that start absent, plus link lists to lecturers,
 * collections, courses, materials and prelectures that generic link code reads and writes through
 * the Has* getter/setter pairs. Visitors dispatch on a lecture through the two accept overloads,
 * one passing the lecture and one passing nothing. getVideoType classifies the raw video URL, and
 * getYoutubeVideoId builds on that result to pull the v query parameter, so both depend on the
 * same URL pattern. Section describes one timed part of the lecture.
 */
package ru.velbeno.mlectoriy.domain;

import android.support.annotation.Nullable;
import android.support.annotation.StringDef;

import com.google.common.base.Optional;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URI;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Lecture data model.
 */
@SuppressWarnings("unused")
public class Lecture extends LectoriyObject implements
        HasLecturers,
        HasLectures,
        HasMaterials,
        HasCollections,
        HasCourses {

    /**
     * Lecture creation date
     */
    public Optional<Date> createDT = Optional.absent();

    /**
     * Duration
     */
    public Optional<Integer> duration = Optional.absent();

    /**
     * List of lecture lecturers
     */
    public Optional<List<LectoriyObjectLink>> lecturers = Optional.absent();

    /**
     * List of collections containing this lecture
     */
    public Optional<List<LectoriyObjectLink>> collections = Optional.absent();

    /**
     * List of courses containing this lecture
     */
    public Optional<List<LectoriyObjectLink>> courses = Optional.absent();

    /**
     * List of lecture materials
     */
    public Optional<List<LectoriyObjectLink>> materials = Optional.absent();

    /**
     * List of lecture prelectures
     */
    public Optional<List<LectoriyObjectLink>> prelectures = Optional.absent();

    /**
     * Time sections
     */
    public Optional<List<Section>> sections = Optional.absent();

    public int order;

    /**
     * Raw video URL; null means the lecture has no video, and its form alone decides what
     * getVideoType returns.
     */
    public String video;

    /**
     * The three values getVideoType returns; callers compare against these exact references with
     * ==.
     */
    public static final String YOUTUBE_VIDEO = "YOUTUBE_VIDEO";
    public static final String LECTORIY_VIDEO = "LECTORIY_VIDEO";
    public static final String NO_VIDEO = "NO_VIDEO";

    /**
     * Limits annotated String values to the three constants for lint checks; SOURCE retention
     * leaves nothing of it at runtime.
     */
    @StringDef({YOUTUBE_VIDEO, LECTORIY_VIDEO, NO_VIDEO})
    @Retention(RetentionPolicy.SOURCE)
    public @interface VideoType {}

    /**
     * Visitor pattern implementation
     *
     * @param visitor {@link LectoriyObjectVisitor} visitor to use
     */
    @Override
    public <T> T accept(LectoriyObjectVisitor<T> visitor) {
        return visitor.onLecture(this);
    }

    /**
     * Visitor pattern implementation
     *
     * @param visitor {@link LectoriyObjectTypeVisitor} visitor to use
     */
    @Override
    public <T> T accept(LectoriyObjectTypeVisitor<T> visitor) {
        return visitor.onLecture();
    }

    @Override
    public Optional<List<LectoriyObjectLink>> maybeGetCollectionsLink() {
        return collections;
    }

    @Override
    public void maybeSetCollectionsLink(Optional<List<LectoriyObjectLink>> links) {
        collections = links;
    }

    @Override
    public Optional<List<LectoriyObjectLink>> maybeGetCoursesLink() {
        return courses;
    }

    @Override
    public void maybeSetCoursesLink(Optional<List<LectoriyObjectLink>> links) {
        courses = links;
    }

    @Override
    public Optional<List<LectoriyObjectLink>> maybeGetLecturersLink() {
        return lecturers;
    }

    @Override
    public void maybeSetLecturersLink(Optional<List<LectoriyObjectLink>> links) {
        lecturers = links;
    }

    /**
     * The HasLectures pair is backed by the prelectures list, so generic code that reads or writes
     * lecture links on a Lecture is working on its prelectures.
     */
    @Override
    public Optional<List<LectoriyObjectLink>> maybeGetLecturesLink() {
        return prelectures;
    }

    @Override
    public void maybeSetLecturesLink(Optional<List<LectoriyObjectLink>> links) {
        prelectures = links;
    }

    @Override
    public Optional<List<LectoriyObjectLink>> maybeGetMaterialsLink() {
        return materials;
    }

    @Override
    public void maybeSetMaterialsLink(Optional<List<LectoriyObjectLink>> links) {
        materials = links;
    }

    public boolean hasSections() {
        return has(sections);
    }

    @VideoType
    public String getVideoType() {
        String type;
        if (video == null) {
            type = NO_VIDEO;
        } else {
            Pattern youtubeUrlPattern = Pattern.compile("https://(www\\.)?youtube\\.com.*");
            boolean isYoutubeUrl = youtubeUrlPattern.matcher(video).matches();
            if (isYoutubeUrl) {
                type = YOUTUBE_VIDEO;
            } else {
                type = LECTORIY_VIDEO;
            }
        }
        return type;
    }

    @Nullable
    public String getYoutubeVideoId() {
        String videoId = null;
        // The identity comparison holds because getVideoType returns one of the constant
        // references itself; any lecture that is not a YouTube video yields null.
        if (getVideoType() == YOUTUBE_VIDEO) {
            String query = URI.create(video).getQuery();
            // A YouTube URL without a query string carries no "v" parameter
            if (query == null) {
                return null;
            }
            // Example: query 'v=abc&t=10' splits into 'v=abc' and 't=10'; the first pair whose
            // name is exactly 'v' gives 'abc', and a query with no such pair leaves null.
            String[] params = query.split("&");
            for (String param : params) {
                if (param.split("=")[0].equals("v")) {
                    videoId = param.split("=")[1];
                    break;
                }
            }
        }
        return videoId;
    }


    /**
     * Lecture section
     */
    @SuppressWarnings("unused")
    public static class Section {

        /**
         * Section beginning
         */
        public Integer begin;

        /**
         * Section ending
         */
        public Integer end;

        /**
         * Section still image
         */
        public Optional<Integer> still = Optional.absent();

        /**
         * Section title
         */
        public Optional<String> title = Optional.absent();

        /**
         * Section description
         */
        public Optional<String> description = Optional.absent();

        /**
         * Additional properties not specified in this class
         */
        public Map<String, Object> additionalProperties = new HashMap<>();

        /**
         * The Optionals are reset to absent here as well as at declaration, so both this
         * constructor and justOfTitle start with no still, title or description, while begin and
         * end stay null.
         */
        public Section() {
            title = Optional.absent();
            still = Optional.absent();
            description = Optional.absent();
        }

        /**
         * Builds a section that carries only a title; Guava's Optional.of rejects null, so title
         * must be non-null.
         */
        public static Section justOfTitle(String title) {
            Section section = new Section();
            section.title = Optional.of(title);
            return section;
        }
    }
}
