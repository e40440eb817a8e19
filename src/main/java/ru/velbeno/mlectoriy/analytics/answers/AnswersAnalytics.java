/*
 * Sends usage events from the app's screens to Answers as custom events. The outer class hands out
 * five static recorders, one per screen type, each behind its analytics interface. Opening a
 * search, drawer, list, object page or lecture saves its page or guid and starts a shared Timer
 * entry under the event name. The matching end call, or a used search result or clicked drawer
 * item, reads the elapsed time and logs one event with the saved attributes. One-off actions such
 * as seeks or tab visits are logged at once with no timing.
 */
package ru.velbeno.mlectoriy.analytics.answers;

import android.support.annotation.Nullable;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.common.base.Optional;

import javax.inject.Singleton;

import ru.velbeno.mlectoriy.analytics.LectureAnalytics;
import ru.velbeno.mlectoriy.analytics.NavDrawerAnalytics;
import ru.velbeno.mlectoriy.analytics.ObjectPageAnalytics;
import ru.velbeno.mlectoriy.analytics.ObjectsListAnalytics;
import ru.velbeno.mlectoriy.analytics.Page;
import ru.velbeno.mlectoriy.analytics.SearchAnalytics;
import ru.velbeno.mlectoriy.analytics.Tab;
import ru.velbeno.mlectoriy.analytics.Timer;

@Singleton
public class AnswersAnalytics {
    /**
     * Attribute keys shared by all nested recorders, so the same key names appear across event
     * types.
     */
    static final String PAGE = "Page";
    static final String TAB = "Tab";
    static final String DURATION = "Duration";
    static final String GUID = "guid";

    /**
     * Held in static finals, so every AnswersAnalytics instance returns the same recorders and
     * therefore the same saved state.
     */
    private static final SearchAnalytics SEARCH_ANALYTICS = new AnswersSearchAnalytics();
    private static final NavDrawerAnalytics NAV_DRAWER_ANALYTICS = new AnswersNavDrawerAnalytics();
    private static final ObjectsListAnalytics OBJECTS_LIST_ANALYTICS = new AnswersObjectsListAnalytics();
    private static final ObjectPageAnalytics OBJECT_PAGE_ANALYTICS = new AnswersObjectPageAnalytics();
    private static final LectureAnalytics LECTURE_ANALYTICS = new AnswersLectureAnalytics();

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

    /**
     * One Timer serves every recorder; entries are keyed by event name, so the five timed events
     * stay apart because their names differ.
     */
    private static Timer timer = new Timer();

    // Ends the timed event and returns its duration in seconds, or null if it was not started.
    @Nullable
    private static Float getDuration(String event) {
        Optional<Long> duration = timer.endTimedEvent(event);
        // The cast to float comes before the division, so fractions are kept: 2500 becomes 2.5f,
        // not 2.
        return duration.isPresent() ? ((float) duration.get()) / 1000 : null;
    }

    /**
     * Search recorder: the timed "Search opened" event is sent only once a result has been used,
     * and carries the page the search started from.
     */
    public static class AnswersSearchAnalytics implements SearchAnalytics {
        static final String SEARCH_TAB_VISITED = "Search tab visited";

        private static final String SEARCH_OPENED = "Search opened";
        private static final String SEARCH_QUERY_SUBMITTED = "Search query submitted";
        private static final String SEARCH_QUERY = "Query";

        /**
         * Unlike the other recorders' fields these are static, so they are shared by every
         * instance of this class.
         */
        private static String page = null;
        private static String guid = null;

        @Override
        public void onSearchOpened(Page page) {
            // Only the page is stored; the search duration is read later, at the end.
            AnswersSearchAnalytics.page = page.toString();
            timer.startTimedEvent(SEARCH_OPENED);
        }

        @Override
        public void onSearchTabVisited(Tab tab) {
            Answers.getInstance().logCustom(new CustomEvent(SEARCH_TAB_VISITED)
                    .putCustomAttribute(TAB, tab.toString()));
        }

        @Override
        public void onSearchQuerySubmitted(String query) {
            Answers.getInstance().logCustom(new CustomEvent(SEARCH_QUERY_SUBMITTED)
                    .putCustomAttribute(SEARCH_QUERY, query));
        }

        @Override
        public void onSearchResultUsed(String guid) {
            // The guid must be set before ending, because onTimedEventEnd logs only when a guid is
            // present.
            AnswersSearchAnalytics.guid = guid;
            onTimedEventEnd();
        }

        @Override
        public void onTimedEventEnd() {
            // With no used result, nothing is logged and the timer entry is not read.
            if (guid != null) {
                Answers.getInstance().logCustom(new CustomEvent(SEARCH_OPENED)
                        .putCustomAttribute(PAGE, page)
                        .putCustomAttribute(GUID, guid)
                        .putCustomAttribute(DURATION, getDuration(SEARCH_OPENED)));
                // Cleared after logging, so a repeated end call logs nothing until another result
                // is used.
                guid = null;
            }
        }
    }

    /**
     * Drawer recorder: stores the page at open and the clicked item, then logs one event with both
     * and the time the drawer was open.
     */
    public static class AnswersNavDrawerAnalytics implements NavDrawerAnalytics {
        private static final String NAV_DRAWER_OPENED = "Nav drawer opened";
        private static final String NAV_DRAWER_CLICKED_ITEM = "Clicked item";

        private String page = null;
        private String item = null;

        @Override
        public void onNavDrawerOpened(Page page) {
            this.page = page.toString();
            timer.startTimedEvent(NAV_DRAWER_OPENED);
        }

        @Override
        public void onItemClicked(int item) {
            // The item index is stored as text; for example, a click on item 3 sends "3".
            this.item = String.valueOf(item);
            onTimedEventEnd();
        }

        /**
         * This logs once per opening, whether or not an item was clicked. The click attribute then
         * holds the item clicked during that opening, if any.
         */
        @Override
        public void onTimedEventEnd() {
            // A null here means no open has been timed since the last end, as when onTimedEventEnd
            // follows the end already triggered by onItemClicked.
            Float duration = getDuration(NAV_DRAWER_OPENED);
            if (duration != null) {
                Answers.getInstance().logCustom(new CustomEvent(NAV_DRAWER_OPENED)
                        .putCustomAttribute(PAGE, page)
                        .putCustomAttribute(NAV_DRAWER_CLICKED_ITEM, item)
                        .putCustomAttribute(DURATION, duration));
            }
            // Reset whether or not anything was logged.
            item = null;
        }
    }

    /**
     * List recorder: tracks the furthest scroll position and the largest item total reported while
     * a list is open.
     */
    public static class AnswersObjectsListAnalytics implements ObjectsListAnalytics {
        private static final String OBJECTS_LIST_OPENED = "Objects list opened";
        private static final String LIST_SCROLL_COUNT = "Scroll count";
        private static final String LIST_TOTAL_COUNT = "TotalCounter count";

        private int scrollCount = 0;
        private int totalItems = 0;
        private String page = null;

        @Override
        public void onListOpened(Page listPage) {
            // Both counters start from zero for each opening, so values from the previous list do
            // not carry over.
            scrollCount = 0;
            totalItems = 0;
            page = listPage.toString();
            timer.startTimedEvent(OBJECTS_LIST_OPENED);
        }

        @Override
        public void onScroll(int scrollPosition, int totalItems) {
            // Keeps the maximum rather than the latest value: positions 4, 12 and 9 leave
            // scrollCount at 12.
            if (scrollCount < scrollPosition) {
                scrollCount = scrollPosition;
            }
            if (this.totalItems < totalItems) {
                this.totalItems = totalItems;
            }
        }

        @Override
        public void onTimedEventEnd() {
            // Unlike the drawer and lecture recorders, this logs on every call without checking
            // whether a duration was found.
            Answers.getInstance().logCustom(new CustomEvent(OBJECTS_LIST_OPENED)
                    .putCustomAttribute(PAGE, page)
                    .putCustomAttribute(LIST_SCROLL_COUNT, scrollCount)
                    .putCustomAttribute(LIST_TOTAL_COUNT, totalItems)
                    .putCustomAttribute(DURATION, getDuration(OBJECTS_LIST_OPENED)));
        }
    }

    /**
     * Object page recorder: the page and guid saved at open are sent, with the duration, when the
     * page ends.
     */
    public static class AnswersObjectPageAnalytics implements ObjectPageAnalytics {
        private static final String OBJECT_PAGE_OPENED = "Object page opened";
        private static final String OBJECT_TAB_VISITED = "Object tab visited";

        private String page = null;
        private String guid = null;

        @Override
        public void ObjectPageOpened(Page page, String guid) {
            this.page = page.toString();
            this.guid = guid;
            timer.startTimedEvent(OBJECT_PAGE_OPENED);
        }

        @Override
        public void ObjectPageTabOpened(Tab tab) {
            // Tab visits go out as separate events and are not stored for the page event.
            Answers.getInstance().logCustom(new CustomEvent(OBJECT_TAB_VISITED)
                    .putCustomAttribute(TAB, tab.toString()));
        }

        @Override
        public void onTimedEventEnd() {
            Answers.getInstance().logCustom(new CustomEvent(OBJECT_PAGE_OPENED)
                    .putCustomAttribute(PAGE, page)
                    .putCustomAttribute(GUID, guid)
                    .putCustomAttribute(DURATION, getDuration(OBJECT_PAGE_OPENED)));
        }
    }

    /**
     * Private class, reachable only through the LectureAnalytics returned by getLectureAnalytics.
     */
    private static class AnswersLectureAnalytics implements LectureAnalytics {
        private static final String LECTURE_OPENED = "Lecture opened";
        private static final String LECTURE_SEEK_USED = "Lecture seek used";
        private static final String SEEK_STEP = "Seek step";
        private static final String LECTURE_BACK_30_USED = "Lecture back 30 used";
        private static final String LECTURE_COURSE_LIST_OPENED = "Lecture course list opened";
        private static final String LECTURE_SECTION_TAPPED = "Lecture section tapped";
        private static final String LECTURE_SECTIONS_IN_FILLSCREEN_OPENED = "Lecture sections fullscreen opened";
        private static final String LECTURE_FULLSCREEN_USED = "Lecture fullscreen used";
        private static final String LECTURE_TAB_USED = "Lecture tab used";
        private static final String LECTURE_TIMELINE_PERCENTAGE_CHECKPOINT = "Lecture timeline percentage checkpoint";
        private static final String TIMELINE_PERCENTAGE = "Timeline percentage";
        private static final String LECTURE_MATERIAL_OPENED = "Lecture material opened";

        /**
         * Guid of the lecture being timed; it stays null until lectureOpened is called.
         */
        private String guid = null;

        @Override
        public void lectureOpened(String guid) {
            this.guid = guid;
            timer.startTimedEvent(LECTURE_OPENED);
        }

        @Override
        public void seekUsed(int stepInSeconds) {
            // The step goes in as a number, not as text.
            Answers.getInstance().logCustom(new CustomEvent(LECTURE_SEEK_USED)
                    .putCustomAttribute(SEEK_STEP, stepInSeconds));
        }

        @Override
        public void back30Used() {
            Answers.getInstance().logCustom(new CustomEvent(LECTURE_BACK_30_USED));
        }

        @Override
        public void courseListOpened() {
            Answers.getInstance().logCustom(new CustomEvent(LECTURE_COURSE_LIST_OPENED));
        }

        @Override
        public void sectionTapped() {
            Answers.getInstance().logCustom(new CustomEvent(LECTURE_SECTION_TAPPED));
        }

        @Override
        public void sectionsListInFullscreenOpened() {
            Answers.getInstance().logCustom(new CustomEvent(LECTURE_SECTIONS_IN_FILLSCREEN_OPENED));
        }

        @Override
        public void fullscreenOpened() {
            Answers.getInstance().logCustom(new CustomEvent(LECTURE_FULLSCREEN_USED));
        }

        @Override
        public void lectureTabUsed(Tab tab) {
            Answers.getInstance().logCustom(new CustomEvent(LECTURE_TAB_USED)
                    .putCustomAttribute(TAB, tab.toString()));
        }

        @Override
        public void materialOpened(String guid) {
            Answers.getInstance().logCustom(new CustomEvent(LECTURE_MATERIAL_OPENED)
                    .putCustomAttribute(GUID, guid));
        }

        @Override
        public void onTimedEventEnd() {
            Float duration = getDuration(LECTURE_OPENED);
            // A null guid means no lecture was opened, and a null duration means no timing was
            // running; either one suppresses the event.
            if (guid != null && duration != null) {
                Answers.getInstance().logCustom(new CustomEvent(LECTURE_OPENED)
                        .putCustomAttribute(GUID, guid)
                        .putCustomAttribute(DURATION, duration));
            }
        }

        @Override
        public void onPlayerErrorRecreating() {}

        @Override
        public void onTimelineProgress(Timeline percentage) {
            // The checkpoint value is sent as text rather than as a number.
            Answers.getInstance().logCustom(new CustomEvent(LECTURE_TIMELINE_PERCENTAGE_CHECKPOINT)
                    .putCustomAttribute(TIMELINE_PERCENTAGE, String.valueOf(percentage.value())));
        }
    }
}
