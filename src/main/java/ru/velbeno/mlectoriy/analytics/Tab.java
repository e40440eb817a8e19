/*
 * Enumerates the tabs that analytics can report and supplies two shared visitors that map content
 * to them. One maps each domain object kind (lecture, lecturer, course, collection, material) to
 * its tab. The other maps each search item kind to its tab and is the only one that yields
 * SECTIONS. Neither visitor ever yields ABOUT.
 */
package ru.velbeno.mlectoriy.analytics;

import ru.velbeno.mlectoriy.domain.Course;
import ru.velbeno.mlectoriy.domain.LectoriyCollection;
import ru.velbeno.mlectoriy.domain.LectoriyObjectVisitor;
import ru.velbeno.mlectoriy.domain.Lecture;
import ru.velbeno.mlectoriy.domain.Lecturer;
import ru.velbeno.mlectoriy.domain.Material;
import ru.velbeno.mlectoriy.ui.catalog.views.LectoriySearchView;

public enum Tab {
    SECTIONS,
    LECTURES,
    COURSES,
    LECTURERS,
    COLLECTIONS,
    ABOUT,
    MATERIALS,
    /**
     * The semicolon after the last constant ends the list so the static fields below can follow.
     */
    ;

    /**
     * Holds no state, so this one static instance can serve every caller.
     */
    public static LectoriyObjectVisitor<Tab> getAnalyticsTabVisitor = new LectoriyObjectVisitor<Tab>() {


        @Override
        public Tab onLecture(Lecture lecture) {
            return LECTURES;
        }

        @Override
        public Tab onLecturer(Lecturer lecturer) {
            return LECTURERS;
        }

        @Override
        public Tab onCourse(Course course) {
            return Tab.COURSES;
        }

        @Override
        public Tab onCollection(LectoriyCollection collection) {
            return COLLECTIONS;
        }

        @Override
        public Tab onMaterial(Material material) {
            return Tab.MATERIALS;
        }
    };

    /**
     * Search item methods take no argument, so the item kind alone picks the tab.
     */
    public static LectoriySearchView.SearchItemVisitor<Tab> getAnalyticsTabSearchVisitor = new LectoriySearchView.SearchItemVisitor<Tab>() {
        @Override
        public Tab onSection() {

            return SECTIONS;
        }

        @Override
        public Tab onLecture() {
            return LECTURES;
        }

        @Override
        public Tab onLecturer() {

            return LECTURERS;
        }

        @Override
        public Tab onCollection() {
            return COLLECTIONS;
        }

        @Override
        public Tab onCourse() {
            return Tab.COURSES;
        }

        @Override
        public Tab onMaterial() {
            return Tab.MATERIALS;
        }
    };
}
