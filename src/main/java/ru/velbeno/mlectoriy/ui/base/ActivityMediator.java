/*
 * Declares the navigation calls a screen uses to open other screens by object or guid. It also
 * gives access to the toolbar, the current analytics page, the filters panel and a listener for
 * section changes. Two nested interfaces go with it: a section listener and a chained toolbar
 * builder.
 */
package ru.velbeno.mlectoriy.ui.base;

import android.view.View;

import ru.velbeno.mlectoriy.analytics.Page;
import ru.velbeno.mlectoriy.domain.Lecture;

/**
 * Interface that helps to navigate from one view to another.
 */
public interface ActivityMediator {

    void showCatalog();
    void showLecture(Lecture lecture);
    void showLecture(Lecture lecture, int position);
    void showDownloads();
    void showFavorites();
    void showAbout();

    void showCategory(String categoryGuid);

    void showCourse(String guid);

    void showLecturer(String guid);

    @SuppressWarnings("unused")
    void showCollection(String guid);

    void showFilters();

    void lockFilters(boolean lock);

    ToolbarUpdater getToolbarUpdater();

    Page getCurrentPage();

    ActivityMediatorListener getMediatorListener();

    void showNetworkFailureDialog(LifecycleBasedPresenter lifecycleBasedPresenter);

    /**
     * Has one void callback per app section; only onCategory carries data, a category guid.
     */
    interface ActivityMediatorListener {
        void onCatalog();
        void onCategory(String guid);
        void onFavorites();
        void onAbout();
        void onObjectPage();
        void onCollections();
        void onCourses();
        void onLectures();
        void onLecturers();
        void onDownloads();
    }

    /**
     * Each with or disabled call returns a ToolbarUpdater so calls chain, and the void update()
     * ends the chain.
     */
    interface ToolbarUpdater {
        ToolbarUpdater withTitle(CharSequence title);
        ToolbarUpdater withSubtitle(CharSequence subtitle);
        ToolbarUpdater disabled();
        ToolbarUpdater withUpEnabled();
        ToolbarUpdater withSubtitleOnClickListener(View.OnClickListener listener);
        void update();
    }
}
