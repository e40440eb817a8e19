/*
 * Runs searches driven by the view's query stream and opens the screen for a chosen result.
 * onCreate subscribes to the stream. Blank queries cancel any request in flight, and the others
 * reach makeSearch, which serves results cached for the exact query string or starts a network
 * request that waits DEBOUNCE_TIMEOUT_MS before sending. Both paths deliver to resultsObserver,
 * which shows the results and caches them under lastQuery. Clicked lectures and sections are first
 * loaded by guid through lectureSubscription, while other items open directly by guid.
 */
package ru.velbeno.mlectoriy.ui.catalog.presenter;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import ru.velbeno.mlectoriy.LectoriyApplication;
import ru.velbeno.mlectoriy.analytics.SearchAnalytics;
import ru.velbeno.mlectoriy.data.api.v1.pojos.SearchResults;
import ru.velbeno.mlectoriy.domain.Lecture;
import ru.velbeno.mlectoriy.ui.base.LifecycleBasedPresenter;
import ru.velbeno.mlectoriy.ui.base.LifecyclePresentersController;
import ru.velbeno.mlectoriy.ui.catalog.views.LectoriySearchView;
import ru.velbeno.mlectoriy.usecase.ObjectByGuidUseCase;
import ru.velbeno.mlectoriy.usecase.SearchUseCase;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

public class SearchViewPresenter extends LifecycleBasedPresenter {

    /** Time in ms we wait to allow more requests before making request  */
    private static final int DEBOUNCE_TIMEOUT_MS = 2000;

    private LectoriySearchView view;
    private SearchUseCase useCase;
    private SearchAnalytics searchAnalytics;
    private ObjectByGuidUseCase objectByGuidUseCase;

    /**
     * Rebuilt for every network request; only the latest one is subscribed.
     */
    private Observable<SearchResults> resultsObservable;

    /**
     * networkSubscription starts empty so unsubscribe() is harmless before the first request;
     * lectureSubscription starts already unsubscribed so the isUnsubscribed checks skip it the
     * first time.
     */
    private Subscription networkSubscription = Subscriptions.empty();
    private Subscription lectureSubscription = Subscriptions.unsubscribed();

    /**
     * The key under which the next result is cached, and the query that retry() runs again.
     */
    private String lastQuery;

    /**
     * Keyed by the exact query string, so "java" and "java " are separate entries; entries are
     * only ever added.
     */
    private Map<String, SearchResults> searchResultsCache = new HashMap<>(16);

    @Inject
    public SearchViewPresenter(LifecyclePresentersController lifecyclePresentersController,
                               LectoriySearchView view,
                               SearchUseCase useCase,
                               SearchAnalytics searchAnalytics,
                               ObjectByGuidUseCase objectByGuidUseCase) {
        super(lifecyclePresentersController);

        this.view = view;
        this.useCase = useCase;
        this.searchAnalytics = searchAnalytics;
        this.objectByGuidUseCase = objectByGuidUseCase;
    }

    private void subscribeToQueryStream() {
        view.provideQuery()
                .filter(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        boolean passesFilter = preFilter(s);
                        if (!passesFilter) {
                            abortCurrentRequest();
                        }
                        return passesFilter;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        makeSearch(s);
                    }
                });
    }

    private void makeSearch(String query) {
        view.showLoading();

        // A cache hit skips both the delay and the analytics calls in makeNetworkRequest.
        if (hasSearchResultsCacheForQuery(query)) {
            makeCachedRequest(query);
        } else {
            makeNetworkRequest(query);
        }
    }

    private boolean preFilter(String query) {
        // Whitespace-only input fails the check: "  " trims to "" and returns false.
        return !query.trim().isEmpty();
    }

    private void makeCachedRequest(String query) {
        lastQuery = query;
        // The pending network request is cancelled first, so an older, slower response cannot
        // overwrite the cached results; the observer is then called synchronously.
        unsubscribe();
        resultsObserver.onNext(getCachedSearchResults(query));
    }

    private void abortCurrentRequest() {
        unsubscribe();
        view.hideLoading();
    }

    private void makeNetworkRequest(String query) {

        // Set before the request starts, so onNext caches the response under this query; any
        // earlier request has already been unsubscribed.
        lastQuery = query;

        // Every new query cancels the previous request during its delay. For example, if "a" and
        // then "ab" arrive within 2000 ms, only "ab" reaches analytics and the network.
        unsubscribe();

        resultsObservable = view.bindObservable(Observable
                .just(query)
                .delay(DEBOUNCE_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<String, Observable<SearchResults>>() {
                    @Override
                    public Observable<SearchResults> call(String s) {
                        LectoriyApplication.legacyAnalytics.searchUse(s);
                        searchAnalytics.onSearchQuerySubmitted(s);
                        return useCase.getSearchResults(s);
                    }
                })
                .cache());

        // The request runs on a new thread, and its results are observed on the main thread
        // because resultsObserver updates the view.
        networkSubscription = resultsObservable
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultsObserver);
    }

    private void unsubscribe() {
        if (networkSubscription != null) {
            networkSubscription.unsubscribe();
        }
    }

    /**
     * Shared by the cached path and the network path.
     */
    private Observer<SearchResults> resultsObserver = new Observer<SearchResults>() {
        @Override
        public void onCompleted() {
            Timber.d("onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            // Passes this presenter to the failure dialog, so retry() can run lastQuery again; the
            // loading indicator is left as it is.
            view.getActivityMediator().showNetworkFailureDialog(SearchViewPresenter.this);
            e.printStackTrace();
            Timber.e(e, "Error!");
        }

        @Override
        public void onNext(SearchResults searchResults) {
            view.hideLoading();
            view.setSearchResults(searchResults);
            // For a cache hit, this stores the same value again under the same key.
            cacheSearchResultsForLastQuery(searchResults);
        }
    };

    private void cacheSearchResultsForLastQuery(SearchResults searchResults) {
        searchResultsCache.put(lastQuery, searchResults);
    }

    private boolean hasSearchResultsCacheForQuery(String query) {
        return searchResultsCache.containsKey(query);
    }

    private SearchResults getCachedSearchResults(String query) {
        return searchResultsCache.get(query);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {
        // Ends the timed search-analytics event whenever the screen pauses.
        searchAnalytics.onTimedEventEnd();
    }

    @Override
    public void onCreate() {
        // The query stream is subscribed once per create, not once per view.
        subscribeToQueryStream();
    }

    @Override
    public void onViewCreated() {

    }

    @Override
    public void onDestroyView() {
        // Cancels any lecture lookup and network search still running.
        if (!lectureSubscription.isUnsubscribed()) {
            lectureSubscription.unsubscribe();
        }
        unsubscribe();
    }

    @Override
    public void retry() {
        // Goes through makeSearch, so a query whose results were cached is served from the cache.
        makeSearch(lastQuery);
    }

    /**
     * Only one lecture lookup runs at a time; starting another cancels the previous one. No
     * scheduler is set here, so the threading is whatever getLecture uses.
     */
    private void initLectureSubscribtion(String guid, Observer<Lecture> lectureObserver) {
        if (!lectureSubscription.isUnsubscribed()) {
            lectureSubscription.unsubscribe();
        }

        lectureSubscription = objectByGuidUseCase.getLecture(guid)
                .subscribe(lectureObserver);
    }

    private void showLecture(String guid) {
        Observer<Lecture> lectureObserver = new Observer<Lecture>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Lecture o) {
                view.getActivityMediator().showLecture(o);
            }
        };
        initLectureSubscribtion(guid, lectureObserver);
    }

    /**
     * Same as the single-argument overload, but passes begin on to showLecture.
     */
    private void showLecture(String guid, final int begin) {
        Observer<Lecture> lectureObserver = new Observer<Lecture>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Lecture o) {
                view.getActivityMediator().showLecture(o, begin);
            }
        };
        initLectureSubscribtion(guid, lectureObserver);
    }

    /**
     * The acceptor picks the branch for the item's kind. Sections open their lecture at
     * item.begin, lectures are loaded before they open, and lecturers, collections and courses
     * open directly by guid. Every branch except materials reports the guid to searchAnalytics.
     */
    public void onObjectClicked(final LectoriySearchView.SearchItemVisitor.Acceptor acceptor, final SearchResults.SearchItem item) {

        acceptor.accept(new LectoriySearchView.SearchItemVisitor<Object>() {

            @Override
            public Object onSection() {
                showLecture(item.guid, item.begin.intValue());
                searchAnalytics.onSearchResultUsed(item.guid);
                return null;
            }

            @Override
            public Object onLecture() {
                showLecture(item.guid);
                searchAnalytics.onSearchResultUsed(item.guid);
                return null;
            }

            @Override
            public Object onLecturer() {
                view.getActivityMediator().showLecturer(item.guid);
                searchAnalytics.onSearchResultUsed(item.guid);
                return null;
            }

            @Override
            public Object onCollection() {
                view.getActivityMediator().showCollection(item.guid);
                searchAnalytics.onSearchResultUsed(item.guid);
                return null;
            }

            @Override
            public Object onCourse() {
                view.getActivityMediator().showCourse(item.guid);
                searchAnalytics.onSearchResultUsed(item.guid);
                return null;
            }

            @Override
            public Object onMaterial() {
                return null;
            }
        });
    }
}
