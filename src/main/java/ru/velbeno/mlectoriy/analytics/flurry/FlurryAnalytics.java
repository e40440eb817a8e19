/*
 * Sends the app's usage events to Flurry through FlurryAgent. The constructor sets up the agent
 * with the application and the injected API key before any recorder is used. Each of the five
 * recorders opens a Flurry timed event with logEvent(..., true) and closes it with endTimedEvent.
 * A shared static Timer times the same span locally and adds a formatted Duration parameter when
 * it has a running entry. Parameter maps are instance fields reused across calls, so keys added
 * during a session stay on later events until the next open clears them.
 */
package ru.velbeno.mlectoriy.analytics.flurry;

import android.app.Application;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.google.common.base.Optional;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import ru.velbeno.mlectoriy.analytics.LectureAnalytics;
import ru.velbeno.mlectoriy.analytics.NavDrawerAnalytics;
import ru.velbeno.mlectoriy.analytics.ObjectPageAnalytics;
import ru.velbeno.mlectoriy.analytics.ObjectsListAnalytics;
import ru.velbeno.mlectoriy.analytics.Page;
import ru.velbeno.mlectoriy.analytics.SearchAnalytics;
import ru.velbeno.mlectoriy.analytics.Tab;
import ru.velbeno.mlectoriy.analytics.Timer;
import ru.velbeno.mlectoriy.utils.Utils;

@Singleton
public class FlurryAnalytics {
    /**
     * Parameter keys shared by the nested recorders.
     */
    static final String PAGE = "Page";
    static final String TAB = "Tab";
    static final String DURATION = "Duration";
    static final String GUID = "guid";

    /**
     * Initial capacity of each recorder's reusable parameter map.
     */
    static final int PARAMS_CAPACITY = 10;

    /**
     * Static finals, so every FlurryAnalytics instance hands out the same recorders and their
     * maps.
     */
    private static final SearchAnalytics SEARCH_ANALYTICS = new FlurrySearchAnalytics();
    private static final NavDrawerAnalytics NAV_DRAWER_ANALYTICS = new FlurryNavDrawerAnalytics();
    private static final ObjectsListAnalytics OBJECTS_LIST_ANALYTICS = new FlurryObjectsListAnalytics();
    private static final ObjectPageAnalytics OBJECT_PAGE_ANALYTICS = new FlurryObjectPageAnalytics();
    private static final LectureAnalytics LECTURE_ANALYTICS = new FlurryLectureAnalytics();

    public SearchAnalytics getSearchAnalytics() {
        return SEARCH_ANALYTICS;
    }

    public NavDrawerAnalytics getNavDrawerAnalytics() {
        return NAV_DRAWER_ANALYTICS;
    }

    public ObjectsListAnalytics getObjectsListAnalytics() {
        return OBJECTS_LIST_ANALYTICS;
    }

    public ObjectPageAnalytics getObjectPageAnalytics() {
        return OBJECT_PAGE_ANALYTICS;
    }

    public LectureAnalytics getLectureAnalytics() {
        return LECTURE_ANALYTICS;
    }

    @Inject
    public FlurryAnalytics(Application applicationContext,
                           @FlurryAPIKey String apiKey) {
        // Debug builds get verbose agent logging, and Flurry does not capture uncaught exceptions.
        if (Utils.isDebug()) {
            FlurryAgent.setLogEnabled(true);
            FlurryAgent.setLogLevel(Log.VERBOSE);
            FlurryAgent.setCaptureUncaughtExceptions(false);
        }
        // The debug settings are applied before init, so they are already in place when the agent
        // starts.
        FlurryAgent.init(applicationContext, apiKey);
    }

    /**
     * One Timer for all recorders, keyed by event name.
     */
    private static Timer timer = new Timer();

    // Ends the timed event and adds its formatted duration to params; false if it was not started.
    private static boolean maybePutDurationInfoForEvent(String event, Map<String, String> params) {
        // The formatted string form is used because Flurry parameters are string-to-string maps.
        Optional<String> duration = timer.endTimedEventFormatted(event);
        if (duration.isPresent()) {
            // The true result tells callers to end the Flurry event with this map rather than with
            // no parameters.
            params.put(FlurryAnalytics.DURATION, duration.get());
            return true;
        } else {
            return false;
        }
    }

    /**
     * Search recorder: one timed event covers the search session, with extra events for tab visits
     * and submitted queries.
     */
    public static class FlurrySearchAnalytics implements SearchAnalytics {
        static final String SEARCH_TAB_VISITED = "Search_tab_visited";
        private static final String SEARCH_OPENED = "Search_opened";
        private static final String SEARCH_QUERY_SUBMITTED = "Search_query_submitted";
        private static final String SEARCH_QUERY = "Query";

        /**
         * Holds the page from the open, then the latest tab and query; only onSearchOpened clears
         * it.
         */
        private Map<String, String> searchParams = new HashMap<>(PARAMS_CAPACITY);

        @Override
        public void onSearchOpened(Page page) {
            searchParams.clear();
            searchParams.put(PAGE, page.toString());

            // Passing true makes this a Flurry timed event; it stays open until an endTimedEvent
            // for the same name.
            FlurryAgent.logEvent(SEARCH_OPENED, searchParams, true);
            timer.startTimedEvent(SEARCH_OPENED);
        }

        @Override
        public void onSearchTabVisited(Tab tab) {
            // The tab stays in the map, so later query events also carry the page and the last
            // tab.
            searchParams.put(TAB, tab.toString());
            FlurryAgent.logEvent(SEARCH_TAB_VISITED, searchParams);
        }

        @Override
        public void onSearchQuerySubmitted(String query) {
            searchParams.put(SEARCH_QUERY, query);
            FlurryAgent.logEvent(SEARCH_QUERY_SUBMITTED, searchParams);
        }

        @Override
        public void onSearchResultUsed(String guid) {
            // A fresh map, so the closing event gets only the guid and the duration, not the page,
            // tab or query.
            Map<String, String> finalParams = new HashMap<>(4);
            finalParams.put(GUID, guid);
            // The boolean result is ignored: the event ends with the guid even when no duration
            // was found.
            maybePutDurationInfoForEvent(SEARCH_OPENED, finalParams);
            FlurryAgent.endTimedEvent(SEARCH_OPENED, finalParams);
        }

        @Override
        public void onTimedEventEnd() {
            Map<String, String> finalParams = new HashMap<>(4);
            // Ends with the map only when a duration was added; otherwise the plain end call is
            // used.
            if (maybePutDurationInfoForEvent(SEARCH_OPENED, finalParams)) {
                FlurryAgent.endTimedEvent(SEARCH_OPENED, finalParams);
            } else {
                FlurryAgent.endTimedEvent(SEARCH_OPENED);
            }
        }
    }

    public static class FlurryNavDrawerAnalytics implements NavDrawerAnalytics {
        private static final String NAV_DRAWER_OPENED = "Nav_drawer_opened";
        private static final String NAV_DRAWER_CLICKED_ITEM = "Clicked_item";

        /**
         * Holds the page, then any clicked item and duration, until the next open clears them.
         */
        private Map<String, String> params = new HashMap<>(PARAMS_CAPACITY);

        @Override
        public void onNavDrawerOpened(Page page) {
            // Clearing here drops the item and duration left from the previous opening.
            params.clear();
            params.put(PAGE, page.toString());
            timer.startTimedEvent(NAV_DRAWER_OPENED);
            FlurryAgent.logEvent(NAV_DRAWER_OPENED, params, true);
        }

        @Override
        public void onItemClicked(int item) {
            // The item index is stored as text, for example "3".
            params.put(NAV_DRAWER_CLICKED_ITEM, String.valueOf(item));
            maybePutDurationInfoForEvent(NAV_DRAWER_OPENED, params);
            FlurryAgent.endTimedEvent(NAV_DRAWER_OPENED, params);
        }

        @Override
        public void onTimedEventEnd() {
            // With no duration available, the event is ended without the map, so the page and item
            // are not resent.
            if (maybePutDurationInfoForEvent(NAV_DRAWER_OPENED, params)) {
                FlurryAgent.endTimedEvent(NAV_DRAWER_OPENED, params);
            } else {
                FlurryAgent.endTimedEvent(NAV_DRAWER_OPENED);
            }
        }
    }

    /**
     * List recorder: the furthest scroll position and the largest total are sent as parameters
     * when the timed list event ends.
     */
    public static class FlurryObjectsListAnalytics implements ObjectsListAnalytics {
        private static final String OBJECTS_LIST_OPENED = "Objects_list_opened";
        private static final String LIST_SCROLL_COUNT = "Scroll_count";
        private static final String LIST_TOTAL_COUNT = "Total_count";

        private int scrollCount = 0;
        private int totalItems = 0;

        /**
         * Holds the page from the open; the scroll, total and duration entries are added at the
         * end.
         */
        private Map<String, String> params = new HashMap<>(PARAMS_CAPACITY);

        @Override
        public void onListOpened(Page page) {
            // Clearing drops the scroll, total and duration values from the previous list.
            params.clear();

            scrollCount = 0;
            totalItems = 0;
            params.put(PAGE, page.toString());

            timer.startTimedEvent(OBJECTS_LIST_OPENED);
            FlurryAgent.logEvent(OBJECTS_LIST_OPENED, params, true);
        }

        @Override
        public void onScroll(int scrollpos, int totalItems) {
            // Keeps the maximum of each value: positions 4, 12 and 9 leave scrollCount at 12.
            if (scrollCount < scrollpos)
                scrollCount = scrollpos;
            if (this.totalItems < totalItems)
                this.totalItems = totalItems;
        }

        @Override
        public void onTimedEventEnd() {
            // Counts are converted to text because Flurry parameters are strings.
            params.put(LIST_SCROLL_COUNT, String.valueOf(scrollCount));
            params.put(LIST_TOTAL_COUNT, String.valueOf(totalItems));
            maybePutDurationInfoForEvent(OBJECTS_LIST_OPENED, params);
            FlurryAgent.endTimedEvent(OBJECTS_LIST_OPENED, params);
            // Only the scroll count is reset here; onListOpened resets both counters.
            scrollCount = 0;
        }
    }

    public static class FlurryObjectPageAnalytics implements ObjectPageAnalytics {
        private static final String OBJECT_PAGE_OPENED = "Object_page_opened";
        private static final String OBJECT_TAB_VISITED = "Object_tab_visited";

        /**
         * Holds the page and guid from the open, then the latest tab, then the duration, all sent
         * with the end event.
         */
        private Map<String, String> params = new HashMap<>(PARAMS_CAPACITY);

        @Override
        public void ObjectPageOpened(Page page, String currentPageGuid) {
            params.clear();
            params.put(PAGE, page.toString());
            params.put(GUID, currentPageGuid);
            timer.startTimedEvent(OBJECT_PAGE_OPENED);
            FlurryAgent.logEvent(OBJECT_PAGE_OPENED, params, true);
        }

        @Override
        public void ObjectPageTabOpened(Tab tab) {
            // Each tab visit overwrites the previous one, so the page's end event carries only the
            // last tab visited.
            params.put(TAB, tab.toString());
            FlurryAgent.logEvent(OBJECT_TAB_VISITED, params);
        }

        @Override
        public void onTimedEventEnd() {
            // The event is ended with the map whether or not a duration was added.
            maybePutDurationInfoForEvent(OBJECT_PAGE_OPENED, params);
            FlurryAgent.endTimedEvent(OBJECT_PAGE_OPENED, params);
        }
    }

    /**
     * Lecture recorder: a timed event covers the lecture, and every player action is logged as its
     * own event.
     */
    private static class FlurryLectureAnalytics implements LectureAnalytics {
        private static final String LECTURE_OPENED = "Lecture_opened";
        private static final String LECTURE_SEEK_USED = "Lecture_seek_used";
        private static final String SEEK_STEP = "Seek_step";
        private static final String LECTURE_BACK_30_USED = "Lecture_back_30_used";
        private static final String LECTURE_COURSE_LIST_OPENED = "Lecture_course_list_opened";
        private static final String LECTURE_SECTION_TAPPED = "Lecture_section_tapped";
        private static final String LECTURE_SECTIONS_IN_FILLSCREEN_OPENED = "Lecture_sections_fullscreen_opened";
        private static final String LECTURE_FULLSCREEN_USED = "Lecture_fullscreen_used";
        private static final String LECTURE_TAB_USED = "Lecture_tab_used";
        private static final String LECTURE_ON_PLAYER_ERROR_RECREATING = "Lecture_player_error_recreating";
        static final String TIMELINE_PERCENTAGE = "Timeline_percentage";
        private static final String LECTURE_TIMELINE_PERCENTAGE_CHECKPOINT = "Lecture_timeline_percentage_checkpoint";
        private static final String LECTURE_MATERIAL_OPENED = "Lecture_material_opened";
        static final String PLAYER_INSTANCE = "Player_instance";

        /**
         * Parameters of the timed lecture event: the guid, plus the duration at the end.
         */
        private Map<String, String> params = new HashMap<>(PARAMS_CAPACITY);

        /**
         * Scratch map for the one-off events; it is cleared before each use, so no key leaks from
         * one event into the next.
         */
        private Map<String, String> localParams = new HashMap<>(PARAMS_CAPACITY);

        @Override
        public void lectureOpened(String guid) {
            params.clear();
            params.put(GUID, guid);
            timer.startTimedEvent(LECTURE_OPENED);
            FlurryAgent.logEvent(LECTURE_OPENED, params, true);
        }

        @Override
        public void seekUsed(int stepInSeconds) {
            localParams.clear();
            localParams.put(SEEK_STEP, String.valueOf(stepInSeconds));
            FlurryAgent.logEvent(LECTURE_SEEK_USED, localParams);
        }

        @Override
        public void back30Used() {
            localParams.clear();
            FlurryAgent.logEvent(LECTURE_BACK_30_USED, localParams);
        }

        @Override
        public void courseListOpened() {
            localParams.clear();
            FlurryAgent.logEvent(LECTURE_COURSE_LIST_OPENED, localParams);
        }

        @Override
        public void sectionTapped() {
            localParams.clear();
            FlurryAgent.logEvent(LECTURE_SECTION_TAPPED, localParams);
        }

        @Override
        public void sectionsListInFullscreenOpened() {
            localParams.clear();
            FlurryAgent.logEvent(LECTURE_SECTIONS_IN_FILLSCREEN_OPENED, localParams);
        }

        @Override
        public void fullscreenOpened() {
            localParams.clear();
            FlurryAgent.logEvent(LECTURE_FULLSCREEN_USED, localParams);
        }

        @Override
        public void lectureTabUsed(Tab tab) {
            localParams.clear();
            localParams.put(TAB, tab.toString());
            FlurryAgent.logEvent(LECTURE_TAB_USED, localParams);
        }

        @Override
        public void materialOpened(String guid) {
            localParams.clear();
            localParams.put(GUID, guid);
            FlurryAgent.logEvent(LECTURE_MATERIAL_OPENED, localParams);
        }

        @Override
        public void onTimedEventEnd() {
            // The guid map is sent even when no duration was found.
            maybePutDurationInfoForEvent(LECTURE_OPENED, params);
            FlurryAgent.endTimedEvent(LECTURE_OPENED, params);
        }

        @Override
        public void onPlayerErrorRecreating() {
            localParams.clear();
            FlurryAgent.logEvent(LECTURE_ON_PLAYER_ERROR_RECREATING);
        }

        @Override
        public void onTimelineProgress(Timeline percentage) {
            localParams.clear();
            // The checkpoint value is sent as text.
            localParams.put(TIMELINE_PERCENTAGE, String.valueOf(percentage.value()));
            FlurryAgent.logEvent(LECTURE_TIMELINE_PERCENTAGE_CHECKPOINT, localParams);
        }
    }
}
