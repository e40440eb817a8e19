/*
 * Describes a lecturer with optional name parts, birth and death dates and academic degrees, plus
 * link lists to lectures, collections, courses and materials. Generic link code reads and writes
 * those lists through the Has* getter/setter pairs, and the two accept overloads route visitors to
 * their lecturer branch. Degree pairs a full and a short title and picks one of them for display.
 */
package ru.velbeno.mlectoriy.domain;

import com.google.common.base.Optional;

import java.util.Date;
import java.util.List;

/**
 * Data structure for lecturer description
 */
@SuppressWarnings("unused")
public class Lecturer extends LectoriyObject implements
        HasLectures,
        HasMaterials,
        HasCollections,
        HasCourses {

    public Optional<String> lastname = Optional.absent();

    public Optional<String> firstname = Optional.absent();

    public Optional<String> middlename = Optional.absent();

    public Optional<Date> birthday = Optional.absent();

    public Optional<Date> deathday = Optional.absent();

    /**
     * A degree in this list may itself carry neither title; Degree.isPresent tells such empty
     * entries apart.
     */
    public Optional<List<Degree>> degrees = Optional.absent();

    /**
     * List of lecturer lectures
     */
    public Optional<List<LectoriyObjectLink>> lectures = Optional.absent();

    /**
     * List of lecturer collections
     */
    public Optional<List<LectoriyObjectLink>> collections = Optional.absent();

    /**
     * List of lecturer courses
     */
    public Optional<List<LectoriyObjectLink>> courses = Optional.absent();

    /**
     * List of lecturer materials
     */
    public Optional<List<LectoriyObjectLink>> materials = Optional.absent();

    /**
     * Visitor pattern implementation
     *
     * @param visitor {@link LectoriyObjectVisitor} visitor to use
     */
    @Override
    public <T> T accept(LectoriyObjectVisitor<T> visitor) {
        return visitor.onLecturer(this);
    }

    /**
     * Visitor pattern implementation
     *
     * @param visitor {@link LectoriyObjectTypeVisitor} visitor to use
     */
    @Override
    public <T> T accept(LectoriyObjectTypeVisitor<T> visitor) {
        return visitor.onLecturer();
    }

    @Override
    public Optional<List<LectoriyObjectLink>> maybeGetLecturesLink() {
        return lectures;
    }

    @Override
    public void maybeSetLecturesLink(Optional<List<LectoriyObjectLink>> links) {
        lectures = links;
    }


    @Override
    public Optional<List<LectoriyObjectLink>> maybeGetMaterialsLink() {
        return materials;
    }

    @Override
    public void maybeSetMaterialsLink(Optional<List<LectoriyObjectLink>> links) {
        materials = links;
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

    public boolean hasDegrees() {
        return has(degrees);
    }

    /**
     * Both constructor arguments are stored as given, and isPresent and get call methods on both,
     * so a missing title must be passed as Optional.absent() rather than null.
     */
    public static class Degree {
        public Optional<String> shortTitle;
        public Optional<String> title;

        public Degree(Optional<String> title, Optional<String> shortTitle) {
            this.shortTitle = shortTitle;
            this.title = title;
        }

        /**
         * True when at least one of the two titles exists, which is exactly when get returns a
         * non-empty fallback.
         */
        public boolean isPresent() {
            return shortTitle.isPresent() || title.isPresent();
        }

        /**
         * Prefers the full title, falls back to the short one, and returns an empty string when
         * neither is present; e.g. title absent and shortTitle 'PhD' gives 'PhD'.
         */
        public String get() {
            return title.isPresent() ? title.get() :
                    shortTitle.isPresent() ? shortTitle.get() : "";
        }
    }

    /**
     * Appends the lecture count to the inherited text with no separator; three linked lectures add
     * 'lectures: 3', and an absent list adds 'lectures: none'.
     */
    @Override
    public String toString() {
        return super.toString() +
                "lectures: " + (lectures.isPresent() ? lectures.get().size() : "none");
    }
}
