/*
 * Names each screen kind that an analytics event can report as its origin or type.
 */
package ru.velbeno.mlectoriy.analytics;

public enum Page {
    MAIN, LECTURES_LIST, LECTURE, LECTURERS_LIST, LECTURER, COLLECTIONS_LIST, COLLECTION, COURSES_LIST, COURSE, FAVORITE, DOWNLOADS, ABOUT;
}
