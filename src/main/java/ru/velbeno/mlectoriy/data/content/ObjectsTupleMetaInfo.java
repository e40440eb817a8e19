/*
 * Holds four optional lists of object links (courses, lecturers, lectures, collections) and hands
 * each back as an optional typed box of GUIDs. An absent list stays absent in its getter. A
 * present list, even an empty one, is converted through Utils.linksToGuids and the matching
 * GuidBox factory on every call. The has methods only report presence, so a caller can test a list
 * before asking for its box.
 */
package ru.velbeno.mlectoriy.data.content;

import com.google.common.base.Optional;

import java.util.List;

import ru.velbeno.mlectoriy.domain.GuidBox;
import ru.velbeno.mlectoriy.domain.LectoriyObjectLink;
import ru.velbeno.mlectoriy.utils.Utils;

public class ObjectsTupleMetaInfo {
    /**
     * Guava Optionals whose wildcard accepts any List subtype; the fields are not null-checked, so
     * passing null instead of Optional.absent() throws NullPointerException in the getters.
     */
    private final Optional<? extends List<LectoriyObjectLink>> courses;
    private final Optional<? extends List<LectoriyObjectLink>> lecturers;
    private final Optional<? extends List<LectoriyObjectLink>> lectures;
    private final Optional<? extends List<LectoriyObjectLink>> collections;

    public ObjectsTupleMetaInfo(Optional<? extends List<LectoriyObjectLink>> courses,
                                Optional<? extends List<LectoriyObjectLink>> lecturers,
                                Optional<? extends List<LectoriyObjectLink>> lectures,
                                Optional<? extends List<LectoriyObjectLink>> collections) {
        this.courses = courses;
        this.lecturers = lecturers;
        this.lectures = lectures;
        this.collections = collections;
    }

    public Optional<GuidBox.CollectionGuidBox> getCollections() {
        // Builds a new box on each call rather than caching it; Optional.of rejects null, so the
        // GuidBox factory has to return a value.
        return collections.isPresent() ? Optional.of(GuidBox.ofCollectionGuids(Utils.linksToGuids(collections.get()))) : Optional.<GuidBox.CollectionGuidBox>absent();
    }

    public Optional<GuidBox.LectureGuidBox> getLectures() {
        return lectures.isPresent() ? Optional.of(GuidBox.ofLectureGuids(Utils.linksToGuids(lectures.get()))) : Optional.<GuidBox.LectureGuidBox>absent();
    }

    public Optional<GuidBox.LecturerGuidBox> getLecturers() {
        return lecturers.isPresent() ? Optional.of(GuidBox.ofLecturerGuids(Utils.linksToGuids(lecturers.get()))) : Optional.<GuidBox.LecturerGuidBox>absent();
    }

    public Optional<GuidBox.CourseGuidBox> getCourses() {
        return courses.isPresent() ? Optional.of(GuidBox.ofCourseGuids(Utils.linksToGuids(courses.get()))) : Optional.<GuidBox.CourseGuidBox>absent();
    }

    public boolean hasCourses() {
        return this.courses.isPresent();
    }

    public boolean hasCollections() {
        return this.collections.isPresent();
    }

    public boolean hasLectures() {
        return this.lectures.isPresent();
    }

    public boolean hasLecturers() {
        return this.lecturers.isPresent();
    }
}
