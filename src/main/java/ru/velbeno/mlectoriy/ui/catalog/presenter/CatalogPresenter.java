/*
 * Drives the catalog screen: the top catalog page, a category page, and detail pages for a
 * lecturer, course or collection. Each request method stops the active Strategy, installs a new or
 * reused one, builds its Rx pipeline and subscribes. The pipelines fetch data through the injected
 * use cases on a new thread and deliver on the main thread. There they fill a view model that
 * CatalogView renders; clicks on rendered objects come back through objectClickListener to the
 * activity mediator. All strategies share CustomObserver, whose error path opens the network
 * failure dialog with this presenter, and retry rebuilds and resubscribes the active strategy.
 */
package ru.velbeno.mlectoriy.ui.catalog.presenter;

import android.os.Handler;
import android.util.Pair;

import com.google.common.base.Optional;
import com.venmo.cursor.CursorList;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import ru.velbeno.mlectoriy.LectoriyApplication;
import ru.velbeno.mlectoriy.domain.BannerObject;
import ru.velbeno.mlectoriy.domain.Category;
import ru.velbeno.mlectoriy.domain.CategoryTuple;
import ru.velbeno.mlectoriy.domain.Course;
import ru.velbeno.mlectoriy.domain.LectoriyCollection;
import ru.velbeno.mlectoriy.domain.LectoriyObject;
import ru.velbeno.mlectoriy.domain.LectoriyObjectVisitor;
import ru.velbeno.mlectoriy.domain.Lecture;
import ru.velbeno.mlectoriy.domain.Lecturer;
import ru.velbeno.mlectoriy.domain.Material;
import ru.velbeno.mlectoriy.domain.ObjectsTuple;
import ru.velbeno.mlectoriy.ui.base.LifecycleBasedPresenter;
import ru.velbeno.mlectoriy.ui.base.LifecyclePresentersController;
import ru.velbeno.mlectoriy.ui.base.views.content.ContentViewModel;
import ru.velbeno.mlectoriy.ui.base.views.content.LectoriyContentAdapter;
import ru.velbeno.mlectoriy.ui.catalog.views.CatalogView;
import ru.velbeno.mlectoriy.usecase.BannerUseCase;
import ru.velbeno.mlectoriy.usecase.ByCategoryUseCase;
import ru.velbeno.mlectoriy.usecase.CatalogTopUseCase;
import ru.velbeno.mlectoriy.usecase.ObjectByGuidUseCase;
import ru.velbeno.mlectoriy.usecase.ObjectsListUseCase;
import ru.velbeno.mlectoriy.utils.UiUtils;
import ru.velbeno.mlectoriy.utils.Utils;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

public class CatalogPresenter extends LifecycleBasedPresenter {
    /**
     * Routes a click to the right screen by double dispatch: object.accept calls back the visitor
     * method for its concrete type. A lecture is handed over whole, while lecturers, courses and
     * collections are passed by guid, so those screens start from the guid alone. A Material click
     * does nothing. The Void type argument only satisfies the visitor signature, which is why
     * every branch returns null.
     */
    private LectoriyContentAdapter.OnLectoriyObjectClickListener objectClickListener = new LectoriyContentAdapter.OnLectoriyObjectClickListener() {
        @Override
        public void onClick(LectoriyObject object) {
            object.accept(new LectoriyObjectVisitor<Void>() {
                @Override
                public Void onLecture(Lecture lecture) {
                    catalogView.getActivityMediator().showLecture(lecture);
                    return null;
                }

                @Override
                public Void onLecturer(Lecturer lecturer) {
                    catalogView.getActivityMediator().showLecturer(lecturer.guid);
                    return null;
                }

                @Override
                public Void onCourse(Course course) {
                    catalogView.getActivityMediator().showCourse(course.guid);
                    return null;
                }

                @Override
                public Void onCollection(LectoriyCollection lectoriyCollection) {
                    catalogView.getActivityMediator().showCollection(lectoriyCollection.guid);
                    return null;
                }

                @Override
                public Void onMaterial(Material material) {
                    return null;
                }
            });
        }
    };

    /**
     * The view every strategy renders into; its activity mediator also handles navigation and the
     * failure dialog. Strategy observers reach it on the main thread because every pipeline
     * observes on AndroidSchedulers.mainThread.
     */
    private CatalogView catalogView;

    /**
     * Injected data sources. The top use case serves both the catalog tuple and the category list
     * used to resolve a guid path. The others fetch a category tuple, batches of objects by guid
     * list, single objects by guid, and banners.
     */
    private CatalogTopUseCase getTopUseCase;
    private ByCategoryUseCase getByCategoryUseCase;
    private ObjectsListUseCase objectsListUseCase;
    private ObjectByGuidUseCase objectByGuidUseCase;
    private BannerUseCase bannerUseCase;

    private List<Lecturer> list = new ArrayList<>();
    /**
     * Logs each event and appends every lecturer it receives to list; completion and errors only
     * produce a log line, so list keeps whatever was appended before.
     */
    private Observer<Lecturer> lecturersPacker = new Observer<Lecturer>() {
        @Override
        public void onCompleted() {
            Timber.d("Lecturers packer on completed");
        }

        @Override
        public void onError(Throwable e) {
            Timber.e("Lecturers packer on error", e);
        }

        @Override
        public void onNext(Lecturer lecturer) {
            Timber.d("Lecturers packer on next: " + lecturer);
            list.add(lecturer);
        }
    };
    /**
     * The single CatalogStrategy shared by every catalog page request, created lazily by
     * getCatalogStrategy.
     */
    private CatalogStrategy instance;
    /**
     * The strategy whose pipeline currently feeds the view. Every request method replaces it after
     * unsubscribing it, and onDestroyView and retry act on it.
     */
    private Strategy strategy;

    /**
     * Only stores the collaborators; nothing is fetched until one of the request methods is
     * called.
     */
    @Inject
    public CatalogPresenter(LifecyclePresentersController lifecyclePresentersController,
                            CatalogView catalogView,
                            CatalogTopUseCase getTopCase,
                            ByCategoryUseCase byCategoryUseCase,
                            ObjectsListUseCase objectsListUseCase,
                            ObjectByGuidUseCase objectByGuidUseCase,
                            BannerUseCase bannerUseCase) {
        super(lifecyclePresentersController);
        this.catalogView = catalogView;
        this.getTopUseCase = getTopCase;
        this.getByCategoryUseCase = byCategoryUseCase;
        this.objectsListUseCase = objectsListUseCase;
        this.objectByGuidUseCase = objectByGuidUseCase;
        this.bannerUseCase = bannerUseCase;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onResume() {
        // Counts a main page visit in the legacy analytics every time the presenter resumes,
        // regardless of which page strategy is active.
        LectoriyApplication.legacyAnalytics.mainPageVisit();
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onViewCreated() {

    }

    /**
     * The running strategy is stopped first so that a slower earlier pipeline cannot render over
     * the new page. Unlike the other requests, initObservable is not called here: a reused
     * CatalogStrategy keeps its built pipeline and only takes the new counts, which its observer
     * reads at render time.
     */
    public void onCatalogPageRequest(int objectsToShow, int lecturersToShow) {
        if (strategy != null) {
            strategy.unsubscribe();
        }
        strategy = getCatalogStrategy(objectsToShow, lecturersToShow);
        strategy.subscribe();
    }

    /**
     * Builds the catalog pipeline on first use only, so the screen-based fetch limit is fixed at
     * that first build. Later calls only overwrite objectsToShow and lecturersToShow. The catalog
     * pipeline keeps no per-run counter, so subscribing to the same observable again simply
     * fetches again.
     */
    private CatalogStrategy getCatalogStrategy(int objectsToShow, int lecturersToShow) {
        if (instance == null) {
            instance = new CatalogStrategy(objectsToShow, lecturersToShow);
            instance.initObservable();
        } else {
            instance.setObjectsToShow(objectsToShow);
            instance.setLecturersToShow(lecturersToShow);
        }
        return instance;
    }

    /**
     * A fresh CategoryStrategy per request binds its pipeline to this guid path. initObservable
     * must run before subscribe because subscribe uses the observable it builds.
     */
    public void onCategoryRequest(String guidPath) {
        if (strategy != null) {
            strategy.unsubscribe();
        }
        strategy = new CategoryStrategy(guidPath);
        strategy.initObservable();
        strategy.subscribe();
    }

    /**
     * Same replace-build-subscribe sequence as the category request. A new LecturerStrategy also
     * brings an empty view model, so nothing from a previously shown lecturer carries over.
     */
    public void onLecturerRequest(String guid) {
        if (strategy != null) {
            strategy.unsubscribe();
        }
        strategy = new LecturerStrategy(guid);
        strategy.initObservable();
        strategy.subscribe();
    }

    /**
     * Course page request. The old strategy is unsubscribed before the field is overwritten,
     * because afterwards nothing would hold its subscription.
     */
    public void onCourseRequest(String guid) {
        if (strategy != null) {
            strategy.unsubscribe();
        }
        strategy = new CourseStrategy(guid);
        strategy.initObservable();
        strategy.subscribe();
    }

    /**
     * Collection page request, started with the same three steps as the other detail pages.
     */
    public void onCollectionRequest(String guid) {
        if (strategy != null) {
            strategy.unsubscribe();
        }
        strategy = new CollectionStrategy(guid);
        strategy.initObservable();
        strategy.subscribe();
    }

    /**
     * Rebuilds before resubscribing because the object page pipelines keep their slot counter
     * inside the function that initObservable creates. Resubscribing the old observable would
     * continue counting from the last run, for example from 2 on a course page. Every list would
     * then fall into the default branch and the page would never reach its render index. Expects
     * an earlier request to have set strategy.
     */
    @Override
    public void retry() {
        strategy.unsubscribe();
        strategy.initObservable();
        strategy.subscribe();
    }

    @Override
    public void onDestroyView() {
        // Stops delivery when the view is torn down. For an object page still inside its 500 ms
        // delay, this unsubscribes the placeholder, so the delayed start never subscribes.
        if (strategy != null) {
            strategy.unsubscribe();
        }
    }

    /**
     * Logs the category tree depth first, each line holding the guid path, title path and child
     * count before descending into the children. For a category with two leaf children it logs the
     * parent with count 2, then each child with the count left empty, because children is null
     * there.
     */
    private void printCat(List<Category> categories) {
        for (Category category : categories) {
            String s = "categoryGuidPath '" + category.guidPath +
                    ", " + category.titlePath +
                    "' child count = ";
            if (category.children != null) {
                s += category.children.size();
                Timber.d(s);
                printCat(category.children);
            } else {
                Timber.d(s);
            }
        }
    }

    /**
     * Shared observer for every strategy: completion hides the loading indicator and logs, errors
     * open the network failure dialog with this presenter, and each strategy supplies only onNext.
     */
    private abstract class CustomObserver<T> implements Observer<T> {
        @Override
        public void onCompleted() {
            catalogView.hideLoading();
            Timber.d("On completed");
        }

        @Override
        public void onError(Throwable e) {
            // Showing the dialog is wrapped so that any throwable raised while doing so is logged
            // together with the original error instead of escaping onError.
            try {
                Timber.e(e, "Error!");
                e.printStackTrace();
                catalogView.getActivityMediator().showNetworkFailureDialog(CatalogPresenter.this);
            } catch (Throwable internalError) {
                Timber.e(e, "onError failed!!");
                internalError.printStackTrace();
            }
        }

        @Override
        public abstract void onNext(T value);
    }

    /**
     * Lifecycle of every page: initObservable builds the pipeline, subscribe starts it and must
     * come after initObservable, unsubscribe stops delivery to the view.
     */
    private static abstract class Strategy {
        public abstract void initObservable();

        public abstract void subscribe();

        public abstract void unsubscribe();
    }

    /**
     * Collection page: loads the collection, then its lecturers and lectures, writes everything
     * into one view model and renders it once the last slot reports.
     */
    private class CollectionStrategy extends Strategy {
        /**
         * Built by initObservable; emits one slot index per relation, 0 for lecturers and 1 for
         * lectures, in that order.
         */
        Observable<Integer> observable;

        /**
         * Filled step by step by the pipeline (the object first, then each relation) and only read
         * by the observer when it renders.
         */
        final ContentViewModel.ObjectPageModel viewModel = new ContentViewModel.ObjectPageModel(new ContentViewModel.ObjectPageStrategy(objectClickListener, null));
        /**
         * Starts as an empty subscription, so calling unsubscribe before subscribe only
         * unsubscribes this placeholder.
         */
        private Subscription subscription = Subscriptions.empty();
        private Observer<Integer> observer = new CustomObserver<Integer>() {
            @Override
            public void onNext(Integer value) {
                // Renders only at index 1, the lectures slot, which is the last one emitted; index
                // 0 is ignored, so the page is not shown with only the lecturers filled in.
                if (value == 1) {
                    catalogView.hideLoading();
                    catalogView.renderViewModel(viewModel);
                }
            }
        };
        private String guid;

        public CollectionStrategy(String guid) {
            this.guid = guid;
        }

        @Override
        public void initObservable() {
            // The first step turns the collection into a fixed sequence of guid lists: lecturers
            // first, then lectures. An absent relation still emits null, so the next step's
            // counter stays aligned with the slot order.
            observable = catalogView.bindObservable(objectByGuidUseCase.getCollection(guid)
                    .concatMap(new Func1<LectoriyCollection, Observable<List<String>>>() {
                        @Override
                        public Observable<List<String>> call(LectoriyCollection collection) {
                            return Observable.create(new Observable.OnSubscribe<List<String>>() {
                                @Override
                                public void call(Subscriber<? super List<String>> subscriber) {
                                    viewModel.setObject(collection);
                                    if (!collection.lecturers.isPresent()) {
                                        subscriber.onNext(null);
                                    } else {
                                        subscriber.onNext(Utils.linksToGuids(collection.lecturers.get()));
                                    }

                                    if (!collection.lectures.isPresent()) {
                                        subscriber.onNext(null);
                                    } else {
                                        subscriber.onNext(Utils.linksToGuids(collection.lectures.get()));
                                    }
                                }
                            });
                        }
                    })
                    .concatMap(new Func1<List<String>, Observable<Integer>>() {
                        // Counts the lists received. It starts at -1 so the first list is slot 0.
                        // For a collection without lecturers but with lectures: null gives i = 0
                        // and just(0); the lecture guids give i = 1, the lectures are fetched and
                        // stored, and 1 is emitted, so the observer renders.
                        int i = -1;

                        @Override
                        public Observable<Integer> call(List<String> guids) {
                            Observable<Integer> observable;
                            i++;
                            // A null slot fetches nothing but still emits its index, keeping the
                            // slot sequence complete for the observer.
                            if (guids == null) {
                                observable = Observable.just(i);
                            } else {
                                switch (i) {
                                    case 0: {
                                        // Lecturers for the guid list are fetched in one batch and
                                        // stored wrapped in a CursorList, then the slot index is
                                        // reported.
                                        observable = objectsListUseCase.getLecturersByGuidList(guids)
                                                .map(new Func1<List<Lecturer>, Integer>() {
                                                    @Override
                                                    public Integer call(List<Lecturer> lecturers) {
                                                        viewModel.setLecturers(new CursorList<Lecturer>(lecturers));
                                                        return i;
                                                    }
                                                });
                                        break;
                                    }
                                    case 1: {
                                        // Lectures for the guid list are fetched the same way and
                                        // stored wrapped in a CursorList before the index is
                                        // reported.
                                        observable = objectsListUseCase.getLecturesByGuidList(guids)
                                                .map(new Func1<List<Lecture>, Integer>() {
                                                    @Override
                                                    public Integer call(List<Lecture> lectures) {
                                                        viewModel.setLectures(new CursorList<Lecture>(lectures));
                                                        return i;
                                                    }
                                                });
                                        break;
                                    }
                                    default:
                                        observable = Observable.just(i);
                                        break;
                                }
                            }
                            return observable;
                        }
                    })
            );
        }

        @Override
        public void subscribe() {
            catalogView.showLoading();
            // new Handler() binds to the calling thread's Looper, so subscribe must be called on a
            // thread that has one, normally the main thread. The pipeline starts 500 ms later.
            // Until then the subscription field holds a placeholder that unsubscribe cancels.
            Handler handler = new Handler();
            final Subscription pending = Subscriptions.empty();
            subscription = pending;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The placeholder is unsubscribed only when unsubscribe ran during the delay;
                    // in that case the page was abandoned and the pipeline is never started.
                    if (pending.isUnsubscribed()) {
                        return;
                    }
                    // The fetch runs on a new thread and results come back on the main thread,
                    // where the view may be touched. The real subscription replaces the
                    // placeholder, so a later unsubscribe stops the actual work.
                    subscription = observable
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(observer);
                }
            }, 500);
        }

        @Override
        public void unsubscribe() {
            // Acts on whichever subscription is current: the placeholder before the delay ends,
            // the real subscription after it. One that is already unsubscribed is left alone.
            if (subscription != null && !subscription.isUnsubscribed()) {
                this.subscription.unsubscribe();
            }
        }
    }

    /**
     * Course page: the same two-slot layout as the collection page, lecturers at 0 and lectures at
     * 1, rendered when index 1 arrives.
     */
    private class CourseStrategy extends Strategy {
        Observable<Integer> observable;

        final ContentViewModel.ObjectPageModel viewModel = new ContentViewModel.ObjectPageModel(new ContentViewModel.ObjectPageStrategy(objectClickListener, null));
        private Subscription subscription = Subscriptions.empty();
        private Observer<Integer> observer = new CustomObserver<Integer>() {
            @Override
            public void onNext(Integer value) {
                // Only the lectures slot, the last of the two, triggers hiding the loader and
                // rendering.
                if (value == 1) {
                    catalogView.hideLoading();
                    catalogView.renderViewModel(viewModel);
                }
            }
        };
        private String guid;

        public CourseStrategy(String guid) {
            this.guid = guid;
        }

        @Override
        public void initObservable() {
            // The course's lecturer and lecture links become guid lists, in that order, with null
            // for an absent relation, so the counter below maps position to relation.
            observable = catalogView.bindObservable(objectByGuidUseCase.getCourse(guid)
                    .concatMap(new Func1<Course, Observable<List<String>>>() {
                        @Override
                        public Observable<List<String>> call(Course course) {
                            return Observable.create(new Observable.OnSubscribe<List<String>>() {
                                @Override
                                public void call(Subscriber<? super List<String>> subscriber) {
                                    viewModel.setObject(course);
                                    if (!course.lecturers.isPresent()) {
                                        subscriber.onNext(null);
                                    } else {
                                        subscriber.onNext(Utils.linksToGuids(course.lecturers.get()));
                                    }

                                    if (!course.lectures.isPresent()) {
                                        subscriber.onNext(null);
                                    } else {
                                        subscriber.onNext(Utils.linksToGuids(course.lectures.get()));
                                    }
                                }
                            });
                        }
                    })
                    .concatMap(new Func1<List<String>, Observable<Integer>>() {
                        // For a course with both relations, 0 is emitted once the lecturers are
                        // stored and 1 once the lectures are stored; only the 1 renders the page.
                        int i = -1;

                        @Override
                        public Observable<Integer> call(List<String> guids) {
                            Observable<Integer> observable;
                            i++;
                            if (guids == null) {
                                observable = Observable.just(i);
                            } else {
                                switch (i) {
                                    case 0: {
                                        observable = objectsListUseCase.getLecturersByGuidList(guids)
                                                .map(new Func1<List<Lecturer>, Integer>() {
                                                    @Override
                                                    public Integer call(List<Lecturer> lecturers) {
                                                        viewModel.setLecturers(new CursorList<Lecturer>(lecturers));
                                                        return i;
                                                    }
                                                });
                                        break;
                                    }
                                    case 1: {
                                        observable = objectsListUseCase.getLecturesByGuidList(guids)
                                                .map(new Func1<List<Lecture>, Integer>() {
                                                    @Override
                                                    public Integer call(List<Lecture> lectures) {
                                                        viewModel.setLectures(new CursorList<Lecture>(lectures));
                                                        return i;
                                                    }
                                                });
                                        break;
                                    }
                                    default:
                                        observable = Observable.just(i);
                                        break;
                                }
                            }
                            return observable;
                        }
                    })
            );
        }

        @Override
        public void subscribe() {
            // Same deferred start as the collection page: a 500 ms delay during which unsubscribe
            // can cancel the placeholder, after which the real subscription replaces it.
            catalogView.showLoading();
            Handler handler = new Handler();
            final Subscription pending = Subscriptions.empty();
            subscription = pending;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (pending.isUnsubscribed()) {
                        return;
                    }
                    subscription = observable
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(observer);
                }
            }, 500);
        }

        @Override
        public void unsubscribe() {
            // Before the delay ends this cancels the placeholder; afterwards it stops the running
            // pipeline.
            if (subscription != null && !subscription.isUnsubscribed()) {
                this.subscription.unsubscribe();
            }
        }
    }

    /**
     * Lecturer page with three slots: courses at 0, collections at 1, lectures at 2; the page
     * renders after the lectures slot.
     */
    private class LecturerStrategy extends Strategy {
        Observable<Integer> observable;

        final ContentViewModel.ObjectPageModel viewModel = new ContentViewModel.ObjectPageModel(new ContentViewModel.ObjectPageStrategy(objectClickListener, null));
        private Subscription subscription = Subscriptions.empty();
        private Observer<Integer> observer = new CustomObserver<Integer>() {
            @Override
            public void onNext(Integer value) {
                // Index 2 is the last slot for a lecturer, so rendering waits for it rather than
                // for 1 as on the course and collection pages.
                if (value == 2) {
                    catalogView.hideLoading();
                    catalogView.renderViewModel(viewModel);
                }
            }
        };
        private String guid;

        public LecturerStrategy(String guid) {
            this.guid = guid;
        }

        @Override
        public void initObservable() {
            // The emission order below (courses, collections, lectures) must match the case
            // numbers in the next step, because only position tells the lists apart.
            observable = catalogView.bindObservable(objectByGuidUseCase.getLecturer(guid)
                    .concatMap(new Func1<Lecturer, Observable<List<String>>>() {
                        @Override
                        public Observable<List<String>> call(Lecturer lecturer) {
                            return Observable.create(new Observable.OnSubscribe<List<String>>() {
                                @Override
                                public void call(Subscriber<? super List<String>> subscriber) {
                                    viewModel.setObject(lecturer);
                                    if (!lecturer.courses.isPresent()) {
                                        subscriber.onNext(null);
                                    } else {
                                        subscriber.onNext(Utils.linksToGuids(lecturer.courses.get()));
                                    }

                                    if (!lecturer.collections.isPresent()) {
                                        subscriber.onNext(null);
                                    } else {
                                        subscriber.onNext(Utils.linksToGuids(lecturer.collections.get()));
                                    }

                                    if (!lecturer.lectures.isPresent()) {
                                        subscriber.onNext(null);
                                    } else {
                                        subscriber.onNext(Utils.linksToGuids(lecturer.lectures.get()));
                                    }
                                }
                            });
                        }
                    })
                    .concatMap(new Func1<List<String>, Observable<Integer>>() {
                        // For a lecturer with courses, no collections and lectures: the course
                        // list gives slot 0 after the courses are stored, null gives just(1), the
                        // lecture list gives 2 after the lectures are stored, and that 2 renders
                        // the page.
                        int i = -1;

                        @Override
                        public Observable<Integer> call(List<String> guids) {
                            Observable<Integer> observable;
                            i++;
                            if (guids == null) {
                                observable = Observable.just(i);
                            } else {
                                switch (i) {
                                    case 0: {
                                        observable = objectsListUseCase.getCoursesByGuidList(guids)
                                                .map(new Func1<List<Course>, Integer>() {
                                                    @Override
                                                    public Integer call(List<Course> courses) {
                                                        // Courses are stored as the plain list, while
                                                        // collections and lectures are wrapped in CursorList
                                                        // before being stored.
                                                        viewModel.setCourses(courses);
                                                        return i;

                                                    }
                                                });
                                        break;
                                    }
                                    case 1: {
                                        observable = objectsListUseCase.getCollectionsByGuidList(guids)
                                                .map(new Func1<List<LectoriyCollection>, Integer>() {
                                                    @Override
                                                    public Integer call(List<LectoriyCollection> collections) {
                                                        viewModel.setCollections(new CursorList<LectoriyCollection>(collections));
                                                        return i;
                                                    }
                                                });
                                        break;
                                    }
                                    case 2: {
                                        observable = objectsListUseCase.getLecturesByGuidList(guids)
                                                .map(new Func1<List<Lecture>, Integer>() {
                                                    @Override
                                                    public Integer call(List<Lecture> lectures) {
                                                        viewModel.setLectures(new CursorList<Lecture>(lectures));
                                                        return i;
                                                    }
                                                });
                                        break;
                                    }
                                    default:
                                        observable = Observable.just(i);
                                        break;
                                }
                            }
                            return observable;
                        }
                    })
            );
        }

        @Override
        public void subscribe() {
            // Same 500 ms deferred start as the other object pages, cancellable through the
            // placeholder until the pipeline is subscribed.
            catalogView.showLoading();
            Handler handler = new Handler();
            final Subscription pending = Subscriptions.empty();
            subscription = pending;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (pending.isUnsubscribed()) {
                        return;
                    }
                    subscription = observable
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(observer);
                }
            }, 500);
        }

        @Override
        public void unsubscribe() {
            // Cancels the placeholder or the live subscription, whichever is current.
            if (subscription != null && !subscription.isUnsubscribed()) {
                this.subscription.unsubscribe();
            }
        }
    }

    /**
     * Category page: resolves the guid path against the top category list, then loads that
     * category's tuple together with the category banner and renders both.
     */
    private class CategoryStrategy extends Strategy {
        private Observable<Pair<CategoryTuple, Category>> categoryTupleObservable;
        private Subscription subscription = Subscriptions.empty();
        private final String categoryGuidPath;
        /**
         * Builds a new CategoryPageModel on each emission from the tuple and its category, so
         * every result replaces what the page showed.
         */
        private Observer<Pair<CategoryTuple, Category>> observer = new CustomObserver<Pair<CategoryTuple, Category>>() {
            @Override
            public void onNext(Pair<CategoryTuple, Category> value) {
                catalogView.hideLoading();
                catalogView.renderViewModel(new ContentViewModel.CategoryPageModel(new ContentViewModel.CategoryPageStrategy(objectClickListener, null, value.second), value.first));
            }
        };

        public CategoryStrategy(String categoryGuidPath) {
            this.categoryGuidPath = categoryGuidPath;
        }

        @Override
        public void initObservable() {
            // The category list is scanned in order and the first entry whose guid path equals the
            // requested one is used, so with duplicate paths the earliest entry wins.
            categoryTupleObservable = catalogView.bindObservable(getTopUseCase.getCategories()
                    .map(new Func1<List<? extends Category>, Category>() {
                        @Override
                        public Category call(List<? extends Category> categories) {
                            Category category = null;
                            for (Category value : categories) {
                                if (categoryGuidPath.equals(value.guidPath)) {
                                    category = value;
                                    break;
                                }
                            }
                            return category;
                        }
                    })
                    .flatMap(new Func1<Category, Observable<Pair<CategoryTuple, Category>>>() {
                        @Override
                        public Observable<Pair<CategoryTuple, Category>> call(final Category category) {
                            // zipWith pairs the tuple with the banner. A null banner becomes an
                            // absent Optional on the tuple, and the category rides along in a Pair
                            // because the page strategy needs it beside the tuple.
                            return getByCategoryUseCase.getCategoryTuple(category.guidPath)
                                    .zipWith(bannerUseCase.getCategoryBanner(), new Func2<CategoryTuple, BannerObject, CategoryTuple>() {
                                        @Override
                                        public CategoryTuple call(CategoryTuple categoryTuple, BannerObject bannerObject) {
                                            categoryTuple.bannerObject = Optional.fromNullable(bannerObject);
                                            return categoryTuple;
                                        }
                                    })
                                    .map(new Func1<CategoryTuple, Pair<CategoryTuple, Category>>() {
                                        @Override
                                        public Pair<CategoryTuple, Category> call(CategoryTuple categoryTuple) {
                                            return Pair.create(categoryTuple, category);
                                        }
                                    });
                        }
                    }));
        }

        @Override
        public void subscribe() {
            // Unlike the object pages, this subscribes immediately, with no delay and no
            // placeholder.
            catalogView.showLoading();
            subscription = categoryTupleObservable
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }

        @Override
        public void unsubscribe() {
            if (subscription != null && !subscription.isUnsubscribed()) {
                this.subscription.unsubscribe();
            }
        }
    }

    /**
     * Catalog page: fetches the top objects tuple, sized from the screen, together with the
     * catalog banner, then renders it and schedules the survey check.
     */
    private class CatalogStrategy extends Strategy {
        private Observable<ObjectsTuple> topTupleObservable;
        private Subscription subscription = Subscriptions.empty();
        /**
         * Renders with the counts held at delivery time, then schedules one survey check 700 ms
         * later.
         */
        private Observer<ObjectsTuple> observer = new CustomObserver<ObjectsTuple>() {
            @Override
            public void onNext(ObjectsTuple topTuple) {
                catalogView.hideLoading();
                catalogView.renderViewModel(new ContentViewModel.CatalogPageModel(new ContentViewModel.CatalogPageStrategy(objectsToShow, lecturersToShow, objectClickListener, null), topTuple));
                // The task runs once on the Timer's own thread. Cancelling the timer inside run
                // ends that thread after the single check, and maybeShowSurvey is therefore called
                // off the main thread.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        catalogView.maybeShowSurvey();
                    }
                }, 700);
            }
        };
        /**
         * Read only by the observer at render time, so the setters change the next render without
         * rebuilding the pipeline.
         */
        private int objectsToShow;
        private int lecturersToShow;

        public CatalogStrategy(int objectsToShow, int lecturersToShow) {
            this.objectsToShow = objectsToShow;
            this.lecturersToShow = lecturersToShow;
        }

        public void setObjectsToShow(int objectsToShow) {
            this.objectsToShow = objectsToShow;
        }

        public void setLecturersToShow(int lecturersToShow) {
            this.lecturersToShow = lecturersToShow;
        }

        @Override
        public void initObservable() {
            // The larger screen side is used, so the limit covers either orientation
            float minScreenWidth = Math.max(UiUtils.getScreenWidth(), UiUtils.getScreenHeight());

            // Enough items for two rows of object cards or one row of small cards, whichever is
            // more. If the object card columns were 3 and the small card columns 5, the limit
            // would be max(6, 5) = 6.
            int catalogLimit = Math.max(
                    UiUtils.getNumberOfColumnsForObjectCard(minScreenWidth) * 2,
                    UiUtils.getNumberOfColumnsForSmallCard(minScreenWidth) * 1
            );
            topTupleObservable = catalogView.bindObservable(getTopUseCase.getTopTuple(catalogLimit)
                    .zipWith(bannerUseCase.getCatalogBanner(), new Func2<ObjectsTuple, BannerObject, ObjectsTuple>() {
                        @Override
                        public ObjectsTuple call(ObjectsTuple objectsTuple, BannerObject bannerObject) {
                            objectsTuple.banner = Optional.fromNullable(bannerObject);
                            return objectsTuple;
                        }
                    }));
        }

        @Override
        public void subscribe() {
            // Starts at once: work on a new thread, delivery on the main thread, showing the
            // loader until the observer hides it.
            catalogView.showLoading();
            subscription = topTupleObservable
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        }

        @Override
        public void unsubscribe() {
            // The field starts as an empty subscription and subscribe always replaces it with a
            // non-null one, so it is never null here.
            subscription.unsubscribe();
        }
    }
}
