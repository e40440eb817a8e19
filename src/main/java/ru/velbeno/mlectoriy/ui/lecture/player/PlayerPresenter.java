/*
 * Loads a lecture by guid and feeds it, with its related data, to a LectureView. setLectureGuid
 * starts the lecture request, and its result drives the rest. The view gets the lecture, a section
 * banner is fetched when the lecture has no sections, and the first linked course (or else
 * collection) and the first lecturer are loaded. When the course or collection arrives, the
 * lecture after the current one in its list is fetched and shown as the next lecture. All six
 * requests are held as subscriptions that retry and onDestroy cancel together; only a lecture
 * failure reaches the user, as a network failure dialog.
 */
package ru.velbeno.mlectoriy.ui.lecture.player;

import java.util.List;

import javax.inject.Inject;

import ru.velbeno.mlectoriy.domain.BannerObject;
import ru.velbeno.mlectoriy.domain.Course;
import ru.velbeno.mlectoriy.domain.LectoriyCollection;
import ru.velbeno.mlectoriy.domain.LectoriyObjectLink;
import ru.velbeno.mlectoriy.domain.Lecture;
import ru.velbeno.mlectoriy.domain.Lecturer;
import ru.velbeno.mlectoriy.ui.base.LectureView;
import ru.velbeno.mlectoriy.ui.base.LifecycleBasedPresenter;
import ru.velbeno.mlectoriy.ui.base.LifecyclePresentersController;
import ru.velbeno.mlectoriy.usecase.BannerUseCase;
import ru.velbeno.mlectoriy.usecase.ObjectByGuidUseCase;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

public class PlayerPresenter extends LifecycleBasedPresenter {

    private ObjectByGuidUseCase objectByGuidUseCase;
    private BannerUseCase bannerUseCase;

    private LectureView lectureView;

    @Inject
    public PlayerPresenter(LifecyclePresentersController lifecyclePresentersController,
                           ObjectByGuidUseCase objectByGuidUseCase,
                           LectureView lectureView, BannerUseCase bannerUseCase) {
        super(lifecyclePresentersController);
        this.objectByGuidUseCase = objectByGuidUseCase;
        this.lectureView = lectureView;
        this.bannerUseCase = bannerUseCase;
    }

    /**
     * Kept so that retry can rebuild the lecture request without the caller passing the guid
     * again.
     */
    private String lectureGuid;
    private Observable<Lecture> lectureObservable;
    /**
     * Each subscription starts as Subscriptions.empty(), so unsubscribe can check and cancel all
     * of them even before any request was made, with no null checks.
     */
    private Subscription lectureSubscription = Subscriptions.empty();

    private Observable<Lecture> nextLectureObservable;
    private Subscription nextLectureSubscription = Subscriptions.empty();

    private Observable<Course> courseObservable;
    private Subscription courseSubscription = Subscriptions.empty();

    private Observable<Lecturer> lecturerObservable;
    private Subscription lecturerSubscription = Subscriptions.empty();

    private Observable<LectoriyCollection> collectionObservable;
    private Subscription collectionSubscription = Subscriptions.empty();

    private Subscription bannerSubscription = Subscriptions.empty();

    /**
     * Last results received; the course and collection observers read lecture.guid, and
     * lectureObserver checks course and collection to decide whether related info still has to be
     * loaded.
     */
    private Lecture lecture;
    private Course course;
    private LectoriyCollection collection;

    /**
     * Entry point, and it must run before retry. subscribe reads lectureObservable, which this
     * call first assigns from the guid that retry reuses.
     */
    public void setLectureGuid(String lectureGuid) {
        this.lectureGuid = lectureGuid;
        initObservable(lectureGuid);
        subscribe();
    }

    private void initObservable(String lectureGuid) {
        // cache() keeps the fetched lecture for replay to later subscribers, which is why retry
        // calls this again to get a new observable that performs a fresh request.
        this.lectureObservable = lectureView
                .bindObservable(objectByGuidUseCase.getLecture(lectureGuid).cache());
    }

    @Override
    public void retry() {
        // Every request of the earlier round is cancelled first, so none of them keeps delivering
        // into the shared observers alongside the new round.
        unsubscribe();
        initObservable(lectureGuid);
        subscribe();
    }

    private void subscribe() {
        lectureSubscription = lectureObservable.subscribe(lectureObserver);
    }

    private void unsubscribe() {
        // Each subscription is checked before it is cancelled; the same method serves retry and
        // onDestroy.
        if (!lectureSubscription.isUnsubscribed()) {
            lectureSubscription.unsubscribe();
        }

        if (!courseSubscription.isUnsubscribed()) {
            courseSubscription.unsubscribe();
        }

        if (!lecturerSubscription.isUnsubscribed()) {
            lecturerSubscription.unsubscribe();
        }

        if (!collectionSubscription.isUnsubscribed()) {
            collectionSubscription.unsubscribe();
        }

        if (!nextLectureSubscription.isUnsubscribed()) {
            nextLectureSubscription.unsubscribe();
        }

        if (!bannerSubscription.isUnsubscribed()) {
            bannerSubscription.unsubscribe();
        }
    }

    private Observer<Lecture> lectureObserver = new Observer<Lecture>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            Timber.d("error! " + e.toString());
            e.printStackTrace();
            // Only the lecture observer shows this dialog and passes this presenter to it;
            // failures of the course, collection, lecturer and next-lecture requests are just
            // logged.
            lectureView.getActivityMediator().showNetworkFailureDialog(PlayerPresenter.this);
        }

        @Override
        public void onNext(Lecture lecture) {
            // The loading indicator is hidden and the lecture stored before initPlayer, because
            // later steps such as the course observer read PlayerPresenter.this.lecture.
            lectureView.hideLoading();
            PlayerPresenter.this.lecture = lecture;
            initPlayer(lecture);
            if (!lecture.hasSections()) {
                // Any earlier banner request is cancelled before a new one starts, so repeated
                // lecture emissions never leave two banner subscriptions feeding the view.
                if (!bannerSubscription.isUnsubscribed()) {
                    bannerSubscription.unsubscribe();
                }
                bannerSubscription = bannerUseCase.getSectionBanner().subscribe(bannerObserver);
            }
            // Related info is requested only while neither course nor collection is known; after a
            // retry where one of them already arrived, only the lecture itself is reloaded.
            if (course == null && collection == null) {
                loadLectureInfo();
            }
        }
    };

    private void loadLectureInfo() {
        // A course takes priority over a collection, and only the first link of each list is used;
        // the lecturer is handled independently of which of the two was found.
        if (lecture != null && lecture.has(lecture.courses)) {
            String courseGuid = lecture.courses.get().get(0).guid;
            this.courseObservable = lectureView
                    .bindObservable(objectByGuidUseCase.getCourse(courseGuid).cache());
            courseSubscription = courseObservable.subscribe(courseObserver);
        } else if (lecture != null && lecture.has(lecture.collections)) {
            String collectionGuid = lecture.collections.get().get(0).guid;
            this.collectionObservable = lectureView
                    .bindObservable(objectByGuidUseCase.getCollection(collectionGuid).cache());
            collectionSubscription = collectionObservable.subscribe(collectionObserver);
        }
        if (lecture != null && lecture.has(lecture.lecturers)) {
            String lecturerGuid = lecture.lecturers.get().get(0).guid;
            this.lecturerObservable = lectureView
                    .bindObservable(objectByGuidUseCase.getLecturer(lecturerGuid).cache());
            lecturerSubscription = lecturerObservable.subscribe(lecturerObserver);
        } else {
            // Without a linked lecturer the view is explicitly given null.
            lectureView.setLecturer(null);
        }
    }

    private Observer<Lecture> nextLectureObserver = new Observer<Lecture>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            Timber.d("error! " + e.toString());
            e.printStackTrace();
        }

        @Override
        public void onNext(Lecture lecture) {
            lectureView.setNextLecture(lecture);
        }
    };

    private Observer<Course> courseObserver = new Observer<Course>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            Timber.d("error! " + e.toString());
            e.printStackTrace();
        }

        @Override
        public void onNext(Course course) {
            // Stored so that a later lecture emission (for example after retry) skips
            // loadLectureInfo.
            PlayerPresenter.this.course = course;
            if (course.maybeGetLecturesLink().isPresent()) {
                List<LectoriyObjectLink> lectures = course.maybeGetLecturesLink().get();
                // Example: links [A, B, C] with current lecture B give index 1, and 1 + 1 < 3, so
                // C is loaded as the next lecture; for current C the index is 2 and 3 < 3 fails,
                // so nothing loads.
                int realLectureIndex = findRealIndex(lectures, lecture.guid);
                if (realLectureIndex + 1 < lectures.size()) {
                    loadNextLecture(lectures.get(realLectureIndex + 1).guid);
                }
            }
        }
    };

    private Observer<LectoriyCollection> collectionObserver =
            new Observer<LectoriyCollection>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Timber.d("error! " + e.toString());
                    e.printStackTrace();
                }

                @Override
                public void onNext(LectoriyCollection lectoriyCollection) {
                    // Same next-lecture lookup as for a course, applied to the collection's
                    // lecture links.
                    collection = lectoriyCollection;
                    if (collection.maybeGetLecturesLink().isPresent()) {
                        List<LectoriyObjectLink> lectures = collection
                                .maybeGetLecturesLink().get();
                        int realLectureIndex = findRealIndex(lectures, lecture.guid);
                        if (realLectureIndex + 1 < lectures.size()) {
                            loadNextLecture(lectures.get(realLectureIndex + 1).guid);
                        }
                    }
                }
            };

    private Observer<Lecturer> lecturerObserver = new Observer<Lecturer>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            Timber.d("error! " + e.toString());
            e.printStackTrace();
        }

        @Override
        public void onNext(Lecturer lecturer) {
            lectureView.setLecturer(lecturer);
        }
    };

    private Observer<BannerObject> bannerObserver = new Observer<BannerObject>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
        }

        @Override
        public void onNext(BannerObject bannerObject) {
            lectureView.setBannerObject(bannerObject);
        }
    };

    /**
     * Returns the position of the first link whose guid equals lectureGuid, or -1 when none does.
     * With -1 the callers test 0 < size and load the first link, if the list has one.
     */
    private int findRealIndex(List<? extends LectoriyObjectLink> lectureList, String lectureGuid) {
        int realIndex = -1;
        for (int i = 0; i < lectureList.size(); ++i) {
            if (lectureList.get(i).guid.equals(lectureGuid)) {
                realIndex = i;
                break;
            }
        }
        return realIndex;
    }

    private void loadNextLecture(String lectureGuid) {
        // Uses the same cached, view-bound request as the main lecture, but its result only goes
        // to nextLectureObserver, which hands it to the view as the next lecture.
        this.nextLectureObservable = lectureView.bindObservable(
                objectByGuidUseCase.getLecture(lectureGuid).cache());
        nextLectureSubscription = nextLectureObservable.subscribe(nextLectureObserver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Runs after the base class's onDestroy and cancels all six requests so no result reaches
        // the view afterwards.
        unsubscribe();
    }

    private void initPlayer(Lecture lecture) {
        lectureView.setLecture(lecture);
    }
}
