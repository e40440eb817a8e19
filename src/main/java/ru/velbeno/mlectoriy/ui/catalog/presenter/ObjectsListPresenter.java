/*
 * Loads a list of catalog objects for the guids the view supplies and hands it to the view as a
 * cursor. It also opens the matching screen when an item is clicked. The object type (lecture,
 * lecturer, collection or course) comes from the view's acceptor, which picks both the use-case
 * query and the analytics event. onViewCreated builds the chain with initObservables and
 * subscribes, onDestroyView unsubscribes, and retry does both again. The last delivered cursor is
 * kept in currentObjects, which onItemClick reads, so clicks rely on a result having arrived
 * first.
 */
package ru.velbeno.mlectoriy.ui.catalog.presenter;

import com.venmo.cursor.CursorList;
import com.venmo.cursor.IterableCursor;

import java.util.List;

import javax.inject.Inject;

import ru.velbeno.mlectoriy.LectoriyApplication;
import ru.velbeno.mlectoriy.domain.Course;
import ru.velbeno.mlectoriy.domain.LectoriyCollection;
import ru.velbeno.mlectoriy.domain.LectoriyObject;
import ru.velbeno.mlectoriy.domain.LectoriyObjectTypeVisitor;
import ru.velbeno.mlectoriy.domain.LectoriyObjectVisitor;
import ru.velbeno.mlectoriy.domain.Lecture;
import ru.velbeno.mlectoriy.domain.Lecturer;
import ru.velbeno.mlectoriy.domain.Material;
import ru.velbeno.mlectoriy.ui.base.LifecycleBasedPresenter;
import ru.velbeno.mlectoriy.ui.base.LifecyclePresentersController;
import ru.velbeno.mlectoriy.ui.catalog.views.ObjectsListView;
import ru.velbeno.mlectoriy.usecase.ObjectsListUseCase;
import ru.velbeno.mlectoriy.utils.Utils;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

public class ObjectsListPresenter extends LifecycleBasedPresenter {

    private ObjectsListView view;
    private ObjectsListUseCase useCase;

    /**
     * Both start as empty subscriptions, so unsubscribe() can run before the first subscribe()
     * without a null check.
     */
    private Subscription subscription = Subscriptions.empty();
    private Subscription fakeSubscription = Subscriptions.empty();

    /**
     * Set by initObservables, which must run before subscribe() reads it.
     */
    private Observable<? extends IterableCursor<? extends LectoriyObject>> cursorObservable;

    /**
     * initObservables resets this to false before each load; onViewCreated and onResume read it to
     * decide whether the filter drawer is shown and unlocked.
     */
    private boolean needFilterDrawer = false;

    @Inject
    public ObjectsListPresenter(LifecyclePresentersController lifecyclePresentersController,
                                ObjectsListView objectsListView,
                                ObjectsListUseCase objectsListUseCase) {
        super(lifecyclePresentersController);

        view = objectsListView;
        useCase = objectsListUseCase;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onViewCreated() {

        // Filters are cleared on the use case before initObservables asks it for a list.
        useCase.clearFilters();

        initObservables();

        // The indicator stays up until cursorObserver.onNext hides it; onError does not hide it.
        view.showLoading();
        subscribe();

        if (needFilterDrawer) {
            view.showFilterMenu();
        }
    }

    @Override
    public void onDestroyView() {
        Timber.d("Unsubscribe " + subscription);
        // Dropping both subscriptions stops results from reaching a view that no longer exists.
        unsubscribe();
    }

    @Override
    public void onResume() {

        // Filters are unlocked only for lists that use the drawer, but onPause locks them in every
        // case.
        if (needFilterDrawer) {
            view.getActivityMediator().lockFilters(false);
        }

        // Reports a list visit for the object type the view's acceptor selects; material lists
        // report nothing.
        view.getAcceptor().accept(new LectoriyObjectTypeVisitor<Object>() {
            @Override
            public Object onLecture() {
                LectoriyApplication.legacyAnalytics.lecturesListVisit();
                return null;
            }

            @Override
            public Object onLecturer() {
                LectoriyApplication.legacyAnalytics.lecturersListVisit();
                return null;
            }

            @Override
            public Object onCollection() {
                LectoriyApplication.legacyAnalytics.collectionsListVisit();
                return null;
            }

            @Override
            public Object onCourse() {
                LectoriyApplication.legacyAnalytics.coursesListVisit();
                return null;
            }

            @Override
            public Object onMaterial() {
                return null;
            }
        });
    }

    @Override
    public void onPause() {
        view.getActivityMediator().lockFilters(true);
    }

    @Override
    public void retry() {
        // The chain is rebuilt instead of resubscribed, so the guids are read from the view again.
        unsubscribe();
        initObservables();
        subscribe();
    }

    private void initObservables() {

        // The guids are read once per build, and the visitor methods below close over this list.
        final List<String> guids = view.provideGuids();

        Utils.debugAssert(guids != null);

        // Reset before each build, so a retry does not keep a value from an earlier load.
        needFilterDrawer = false;

        // The visitor turns the view's object type into the matching use-case query over the same
        // guid list.
        Observable<? extends List<? extends LectoriyObject>> objectListObservable = view.getAcceptor().accept(new LectoriyObjectTypeVisitor<Observable<? extends List<? extends LectoriyObject>>>() {

            @Override
            public Observable<? extends List<? extends LectoriyObject>> onLecture() {

                return useCase.getLecturesByGuidList(guids);
            }

            @Override
            public Observable<? extends List<? extends LectoriyObject>> onLecturer() {

                return useCase.getLecturersByGuidList(guids);
            }

            @Override
            public Observable<? extends List<? extends LectoriyObject>> onCollection() {

                return useCase.getCollectionsByGuidList(guids);
            }

            @Override
            public Observable<? extends List<? extends LectoriyObject>> onCourse() {

                return useCase.getCoursesByGuidList(guids);
            }

            @Override
            public Observable<? extends List<? extends LectoriyObject>> onMaterial() {

                return null;
            }
        });

        // Each emitted list is cast to IterableCursor and wrapped in a CursorList, so the use case
        // must emit lists that also implement IterableCursor, or a ClassCastException is thrown.
        Observable<? extends IterableCursor<? extends LectoriyObject>> mapped = objectListObservable.map(new Func1<List<? extends LectoriyObject>, IterableCursor<? extends LectoriyObject>>() {
            @Override
            public IterableCursor<? extends LectoriyObject> call(List<? extends LectoriyObject> lectoriyObjects) {
                return new CursorList<>(((IterableCursor<? extends LectoriyObject>) lectoriyObjects));
            }
        });

        // replay(1).refCount() lets the two subscriptions in subscribe() share one upstream
        // subscription and gives the last cursor to whichever subscribes later.
        cursorObservable = view
                .bindObservable(mapped)
                .replay(1).refCount();
    }

    private void subscribe() {
        // The load runs on a new thread, and results come back on the main thread because
        // cursorObserver touches the view.
        subscription = cursorObservable
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cursorObserver);

        // This second observer only logs each event; it keeps the ref-counted stream connected for
        // as long as it stays subscribed.
        fakeSubscription = cursorObservable
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IterableCursor<? extends LectoriyObject>>() {
                    @Override
                    public void onCompleted() {
                        Timber.d("Fake onCompleted called");

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.d("Fake on error called");

                    }

                    @Override
                    public void onNext(IterableCursor<? extends LectoriyObject> o) {
                        Timber.d("Fake on next called");

                    }
                });
        Timber.d("New subscription = " + subscription);
    }

    /**
     * After both subscriptions are released, refCount lets the upstream subscription go.
     */
    private void unsubscribe() {
        subscription.unsubscribe();
        fakeSubscription.unsubscribe();
    }

    /**
     * Null until the first onNext; afterwards it holds the most recent cursor, which onItemClick
     * positions.
     */
    IterableCursor<? extends LectoriyObject> currentObjects;

    private Observer<IterableCursor<? extends LectoriyObject>> cursorObserver = new Observer<IterableCursor<? extends LectoriyObject>>() {
        @Override
        public void onCompleted() {
            Timber.d("cursorObserver onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            // Passes this presenter to the failure dialog; retry() on it rebuilds the load.
            view.getActivityMediator().showNetworkFailureDialog(ObjectsListPresenter.this);
        }

        @Override
        public void onNext(IterableCursor<? extends LectoriyObject> lectoriyObjects) {

            view.hideLoading();

            Timber.d("Presenter says to show " + lectoriyObjects.getCount() + " items");

            // Stored before rendering, so a click on the rendered list finds the same cursor.
            currentObjects = lectoriyObjects;

            view.renderObjects(lectoriyObjects);
        }
    };

    /**
     * Lectures are passed as whole objects, while lecturers, courses and collections are passed by
     * guid; materials are ignored.
     */
    private LectoriyObjectVisitor clickVisitor = new LectoriyObjectVisitor() {
        @Override
        public Object onLecture(Lecture lecture) {
            view.getActivityMediator().showLecture(lecture);
            return null;
        }

        @Override
        public Object onLecturer(Lecturer lecturer) {
            view.getActivityMediator().showLecturer(lecturer.guid);
            return null;
        }

        @Override
        public Object onCourse(Course course) {
            view.getActivityMediator().showCourse(course.guid);
            return null;
        }

        @Override
        public Object onCollection(LectoriyCollection lectoriyCollection) {
            view.getActivityMediator().showCollection(lectoriyCollection.guid);
            return null;
        }

        @Override
        public Object onMaterial(Material material) {
            return null;
        }
    };

    /**
     * The position must lie within the current cursor's count, and a result must already have
     * arrived; the object under the cursor is then sent to clickVisitor.
     */
    public void onItemClick(int position) {
        currentObjects.moveToPosition(position);
        currentObjects.peek().accept(clickVisitor);
    }

    public void showFilter() {
        view.getActivityMediator().showFilters();
    }
}
