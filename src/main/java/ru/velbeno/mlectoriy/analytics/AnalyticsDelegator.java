/*
 * Implements Analytics by fanning every event out to two backends, a Flurry tracker and an Answers
 * tracker, both passed to the injected constructor. Each getter builds a new anonymous
 * implementation whose init() fetches the matching tracker from each backend into a list and
 * returns the object itself. Every event method then loops over that list in order, Flurry first
 * and Answers second. Because each getter call builds a new wrapper and fetches the trackers
 * again, repeated calls yield distinct wrapper objects.
 */
package ru.velbeno.mlectoriy.analytics;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import ru.velbeno.mlectoriy.analytics.answers.AnswersAnalytics;
import ru.velbeno.mlectoriy.analytics.flurry.FlurryAnalytics;

public class AnalyticsDelegator implements
        Analytics {

    private FlurryAnalytics flurryAnalytics;
    private AnswersAnalytics answersAnalytics;

    @Inject
    public AnalyticsDelegator(FlurryAnalytics flurryAnalytics, AnswersAnalytics answersAnalytics) {
        this.flurryAnalytics = flurryAnalytics;
        this.answersAnalytics = answersAnalytics;
    }

    @Override
    public SearchAnalytics getSearchAnalytics() {
        // An anonymous class cannot declare a constructor, so init() is chained onto the new
        // expression; the list field's initializer has already run, so the list exists when init
        // adds to it.
        return new SearchAnalytics() {

            // LinkedList keeps insertion order, so Flurry receives each event before Answers.
            List<SearchAnalytics> list = new LinkedList<>();

            public SearchAnalytics init() {
                // The backend getters are called once here, not per event, so the wrapper keeps
                // the tracker objects the backends return at this moment.
                list.add(flurryAnalytics.getSearchAnalytics());
                list.add(answersAnalytics.getSearchAnalytics());
                return this;
            }

            @Override
            public void onSearchOpened(Page searchPage) {
                // No exception is caught, so if the first tracker throws, the second never
                // receives the event.
                for (SearchAnalytics x : list) {
                    x.onSearchOpened(searchPage);
                }
            }

            @Override
            public void onSearchTabVisited(Tab searchTab) {
                for (SearchAnalytics x : list) {
                    x.onSearchTabVisited(searchTab);
                }
            }

            @Override
            public void onSearchQuerySubmitted(String query) {
                for (SearchAnalytics x : list) {
                    x.onSearchQuerySubmitted(query);
                }
            }

            @Override
            public void onSearchResultUsed(String resultMessage) {
                for (SearchAnalytics x : list) {
                    x.onSearchResultUsed(resultMessage);
                }
            }

            @Override
            public void onTimedEventEnd() {
                for (SearchAnalytics x : list) {
                    x.onTimedEventEnd();
                }
            }
        }.init();

    }

    @Override
    public NavDrawerAnalytics getNavDrawerAnalytics() {
        return new NavDrawerAnalytics() {

            NavDrawerAnalytics x;
            List<NavDrawerAnalytics> list = new LinkedList<>();

            // The chained call compiles because the static type of the new expression is the
            // anonymous class, which declares init().
            public NavDrawerAnalytics init() {
                list.add(flurryAnalytics.getNavDrawerAnalytics());
                list.add(answersAnalytics.getNavDrawerAnalytics());
                return this;
            }

            @Override
            public void onNavDrawerOpened(Page navDrawerPage) {
                for (NavDrawerAnalytics x : list) {
                    x.onNavDrawerOpened(navDrawerPage);
                }
            }

            @Override
            public void onItemClicked(int id) {
                for (NavDrawerAnalytics x : list) {
                    x.onItemClicked(id);
                }
            }

            @Override
            public void onTimedEventEnd() {
                for (NavDrawerAnalytics x : list) {
                    x.onTimedEventEnd();
                }
            }
        }.init();
    }

    @Override
    public ObjectsListAnalytics getObjectsListAnalytics() {
        return new ObjectsListAnalytics() {

            ObjectsListAnalytics x;
            List<ObjectsListAnalytics> list = new LinkedList<>();

            // Private, yet callable on the new expression, because the call sits inside the same
            // enclosing class.
            private ObjectsListAnalytics init() {
                list.add(flurryAnalytics.getObjectsListAnalytics());
                list.add(answersAnalytics.getObjectsListAnalytics());
                return this;
            }

            @Override
            public void onListOpened(Page listPage) {
                for (ObjectsListAnalytics x : list) {
                    x.onListOpened(listPage);
                }
            }

            @Override
            public void onScroll(int position, int itemCount) {
                // Position and item count pass through unchanged; no scroll calculation happens
                // here.
                for (ObjectsListAnalytics x : list) {
                    x.onScroll(position, itemCount);
                }
            }

            @Override
            public void onTimedEventEnd() {
                for (ObjectsListAnalytics x : list) {
                    x.onTimedEventEnd();
                }
            }
        }.init();
    }

    @Override
    public ObjectPageAnalytics getObjectPageAnalytics() {
        return new ObjectPageAnalytics() {

            List<ObjectPageAnalytics> list = new LinkedList<>();

            private ObjectPageAnalytics init() {
                list.add(flurryAnalytics.getObjectPageAnalytics());
                list.add(answersAnalytics.getObjectPageAnalytics());
                return this;
            }

            @Override
            public void ObjectPageOpened(Page objectPageType, String title) {
                // Page type and title reach both backends as the same objects, with no conversion.
                for (ObjectPageAnalytics x : list) {
                    x.ObjectPageOpened(objectPageType, title);
                }
            }

            @Override
            public void ObjectPageTabOpened(Tab pageTab) {
                for (ObjectPageAnalytics x : list) {
                    x.ObjectPageTabOpened(pageTab);
                }
            }

            @Override
            public void onTimedEventEnd() {
                for (ObjectPageAnalytics x : list) {
                    x.onTimedEventEnd();
                }
            }
        }.init();
    }

    @Override
    public LectureAnalytics getLectureAnalytics() {
        // Forwards the most events of any wrapper, each with the same loop; a method added to
        // LectureAnalytics must be added here too, or this anonymous class no longer compiles.
        return new LectureAnalytics() {

            List<LectureAnalytics> list = new LinkedList<>();

            private LectureAnalytics init() {
                list.add(flurryAnalytics.getLectureAnalytics());
                list.add(answersAnalytics.getLectureAnalytics());
                return this;
            }

            @Override
            public void lectureOpened(String title) {
                for (LectureAnalytics x : list) {
                    x.lectureOpened(title);
                }
            }

            @Override
            public void seekUsed(int sec) {
                for (LectureAnalytics x : list) {
                    // The seconds value is forwarded as given, without range checks.
                    x.seekUsed(sec);
                }
            }

            @Override
            public void back30Used() {
                for (LectureAnalytics x : list) {
                    x.back30Used();
                }
            }

            @Override
            public void courseListOpened() {
                for (LectureAnalytics x : list) {
                    x.courseListOpened();
                }
            }

            @Override
            public void sectionTapped() {
                for (LectureAnalytics x : list) {
                    x.sectionTapped();
                }
            }

            @Override
            public void sectionsListInFullscreenOpened() {
                for (LectureAnalytics x : list) {
                    x.sectionsListInFullscreenOpened();
                }
            }

            @Override
            public void fullscreenOpened() {
                for (LectureAnalytics x : list) {
                    x.fullscreenOpened();
                }
            }

            @Override
            public void lectureTabUsed(Tab pageTab) {
                for (LectureAnalytics x : list) {
                    x.lectureTabUsed(pageTab);
                }
            }

            @Override
            public void materialOpened(String materialTitle) {
                for (LectureAnalytics x : list) {
                    x.materialOpened(materialTitle);
                }
            }

            @Override
            public void onTimedEventEnd() {
                for (LectureAnalytics x : list) {
                    x.onTimedEventEnd();
                }
            }

            // Passes the Timeline enum itself, not its percentage number, to each backend.
            @Override
            public void onTimelineProgress(Timeline percentage) {
                for (LectureAnalytics x : list) {
                    x.onTimelineProgress(percentage);
                }
            }

            @Override
            public void onPlayerErrorRecreating() {
                for (LectureAnalytics x : list) {
                    x.onPlayerErrorRecreating();
                }
            }
        }.init();
    }

}
