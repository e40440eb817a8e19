/*
 * Loads a lecture, its first lecturer and a section banner through RxJava use cases and pushes
 * each result to a YouTubeView. setLectureGuid starts the lecture request, and each lecture
 * emitted starts a lecturer request, while setBanner runs on its own. Each kind of request owns
 * one Subscription field that is cancelled before it is replaced, so at most one request of each
 * kind is live. onDestroy cancels all three.
 */
package ru.velbeno.mlectoriy.ui.lecture.youtube;

import javax.inject.Inject;

import ru.velbeno.mlectoriy.domain.BannerObject;
import ru.velbeno.mlectoriy.domain.Lecture;
import ru.velbeno.mlectoriy.domain.Lecturer;
import ru.velbeno.mlectoriy.ui.base.LifecycleBasedPresenter;
import ru.velbeno.mlectoriy.ui.base.LifecyclePresentersController;
import ru.velbeno.mlectoriy.usecase.BannerUseCase;
import ru.velbeno.mlectoriy.usecase.ObjectByGuidUseCase;

import rx.Observer;
import rx.Subscription;
import rx.subscriptions.Subscriptions;

public class YouTubeLecturePresenter extends LifecycleBasedPresenter {
    /**
     * Starting from an already-unsubscribed placeholder lets the isUnsubscribed checks run before
     * any request has been made, with no null checks.
     */
    private Subscription lectureSubscription = Subscriptions.unsubscribed();
    private Subscription lecturerSubscription = Subscriptions.unsubscribed();
    private Subscription bannerSubscription = Subscriptions.unsubscribed();

    private ObjectByGuidUseCase objectByGuidUseCase;
    private YouTubeView youTubeView;
    private BannerUseCase bannerUseCase;

    @Inject
    public YouTubeLecturePresenter (LifecyclePresentersController lifecyclePresentersController,
                                    ObjectByGuidUseCase objectByGuidUseCase,
                                    YouTubeView youTubeView, BannerUseCase bannerUseCase) {
        super(lifecyclePresentersController);
        this.objectByGuidUseCase = objectByGuidUseCase;
        this.youTubeView = youTubeView;
        this.bannerUseCase = bannerUseCase;
    }

    public void setLectureGuid (String lectureGuid) {
        if (!lectureSubscription.isUnsubscribed()) {
            lectureSubscription.unsubscribe();
        }
        lectureSubscription = objectByGuidUseCase.getLecture(lectureGuid).subscribe(new Observer<Lecture>() {
            @Override
            public void onCompleted() {
            }

            // Only a lecture failure reaches the view through showError. Lecturer and banner
            // failures are just printed.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                youTubeView.showError();
            }

            @Override
            public void onNext(Lecture lecture) {
                // The lecturer request is started before the lecture is handed to the view. For a
                // lecture without lecturers, the view receives a null lecturer first.
                setLecturer(lecture);
                youTubeView.setLecture(lecture);
            }
        });
    }

    private void setLecturer (Lecture lecture) {
        // A null lecture, or one whose lecturers field fails the has() check, sets the view's
        // lecturer to null. It returns before the unsubscribe below, so an earlier lecturer
        // request already running is left to deliver.
        if (lecture == null || !lecture.has(lecture.lecturers)) {
            youTubeView.setLecturer(null);
            return;
        }
        if (!lecturerSubscription.isUnsubscribed()) {
            lecturerSubscription.unsubscribe();
        }
        // Only the guid of the first lecturer in the list is requested; any further lecturers are
        // ignored.
        String lecturerGuid = lecture.lecturers.get().get(0).guid;
        lecturerSubscription = objectByGuidUseCase.getLecturer(lecturerGuid).subscribe(new Observer<Lecturer>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Lecturer lecturer) {
                youTubeView.setLecturer(lecturer);
            }
        });
    }

    /**
     * Calling this again cancels a banner request still in flight, so only the newest request's
     * banners reach the view.
     */
    public void setBanner () {
        if (!bannerSubscription.isUnsubscribed()) {
            bannerSubscription.unsubscribe();
        }
        bannerSubscription = bannerUseCase.getSectionBanner().subscribe(new Observer<BannerObject>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(BannerObject bannerObject) {
                youTubeView.setBanner(bannerObject);
            }
        });
    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs first, then each subscription that is still live is cancelled.
        super.onDestroy();
        if (!lectureSubscription.isUnsubscribed()) {
            lectureSubscription.unsubscribe();
        }
        if (!lecturerSubscription.isUnsubscribed()) {
            lecturerSubscription.unsubscribe();
        }
        if (!bannerSubscription.isUnsubscribed()) {
            bannerSubscription.unsubscribe();
        }
    }
}
