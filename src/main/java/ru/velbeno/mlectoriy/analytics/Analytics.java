/*
 * Gives access to separate analytics trackers for search, navigation drawer, object lists, object
 * pages and lectures.
 */
package ru.velbeno.mlectoriy.analytics;

public interface Analytics {
    SearchAnalytics getSearchAnalytics();

    NavDrawerAnalytics getNavDrawerAnalytics();

    ObjectsListAnalytics getObjectsListAnalytics();

    ObjectPageAnalytics getObjectPageAnalytics();

    LectureAnalytics getLectureAnalytics();
}
