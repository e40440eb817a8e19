package ru.velbeno.mlectoriy.analytics.legacy;

import android.content.Context;

import timber.log.Timber;

/**
 * Writes legacy events to the Timber log.
 */
public class AnalyticUtils implements LegacyAnalytics {

    public AnalyticUtils(Context context) {
    }

    private void log(String event, Object value) {
        Timber.d("%s %s", event, value);
    }

    @Override
    public void hasSecondaryStorage(boolean hasSecondaryStorage) {
        log("has_secondary_storage", hasSecondaryStorage);
    }

    @Override
    public void mainPageVisit() {
        log("main_page_visit", null);
    }

    @Override
    public void searchUse(String query) {
        log("search_use", query);
    }

    @Override
    public void lecturesListVisit() {
        log("lectures_list_visit", null);
    }

    @Override
    public void lecturersListVisit() {
        log("lecturers_list_visit", null);
    }

    @Override
    public void collectionsListVisit() {
        log("collections_list_visit", null);
    }

    @Override
    public void coursesListVisit() {
        log("courses_list_visit", null);
    }

    @Override
    public void savedPageVisit() {
        log("saved_page_visit", null);
    }

    @Override
    public void favoritePageVisit() {
        log("favorite_page_visit", null);
    }

    @Override
    public void lecturePageVisit(String lectureGuid) {
        log("lecture_page_visit", lectureGuid);
    }

    @Override
    public void playbackStarted() {
        log("playback_started", null);
    }

    @Override
    public void playedOnRateChangeEvent(float rate) {
        log("played_on_rate", rate);
    }

    @Override
    public void favoriteAddEvent(String guid) {
        log("favorite_add", guid);
    }

    @Override
    public void downloadStarted() {
        log("download_started", null);
    }

    @Override
    public void downloadTriedButException(String message) {
        log("download_exception", message);
    }

    @Override
    public void downloadCancelled() {
        log("download_cancelled", null);
    }

    @Override
    public void downloadDeleted() {
        log("download_deleted", null);
    }
}
