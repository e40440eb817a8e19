package ru.velbeno.mlectoriy.analytics.legacy;

/**
 * Legacy event log. Called from the main thread, io threads and player handlers.
 */
public interface LegacyAnalytics {
    void hasSecondaryStorage(boolean hasSecondaryStorage);

    void mainPageVisit();

    void searchUse(String query);

    void lecturesListVisit();

    void lecturersListVisit();

    void collectionsListVisit();

    void coursesListVisit();

    void savedPageVisit();

    void favoritePageVisit();

    void lecturePageVisit(String lectureGuid);

    void playbackStarted();

    void playedOnRateChangeEvent(float rate);

    void favoriteAddEvent(String guid);

    void downloadStarted();

    void downloadTriedButException(String message);

    void downloadCancelled();

    void downloadDeleted();
}
