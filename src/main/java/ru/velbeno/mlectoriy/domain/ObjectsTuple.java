package ru.velbeno.mlectoriy.domain;

import com.google.common.base.Optional;

import java.util.List;

/**
 * Result bundle in which each kind of object is optional, so a response may fill any subset.
 */
@SuppressWarnings("unused")
public class ObjectsTuple {

    /**
     * List of collection results
     */
    public Optional<List<LectoriyCollection>> collections;

    /**
     * List of lecture results
     */
    public Optional<List<Lecture>> lectures;

    /**
     * List of lecturer results
     */
    public Optional<List<Lecturer>> lecturers;

    /**
     * List of course results
     */
    public Optional<List<Course>> courses;

    /**
     * Banner result
     */
    public Optional<BannerObject> banner;

    /**
     * Every field starts absent, never null, so readers test isPresent.
     */
    public ObjectsTuple() {
        collections = Optional.absent();
        lectures = Optional.absent();
        lecturers = Optional.absent();
        courses = Optional.absent();
        banner = Optional.absent();
    }
}
