/*
 * Loads a lecture by its guid through ObjectByGuidUseCase and hands each emitted Lecture to
 * MainActivityView. The single lectureSubscription field is shared by showLecture, which cancels
 * any earlier request before starting a new one, and onDestroy, which cancels whatever is still
 * running after the base class's own teardown.
 */
package ru.velbeno.mlectoriy.ui;

import javax.inject.Inject;

import ru.velbeno.mlectoriy.domain.Lecture;
import ru.velbeno.mlectoriy.ui.base.LifecycleBasedPresenter;
import ru.velbeno.mlectoriy.ui.base.LifecyclePresentersController;
import ru.velbeno.mlectoriy.ui.pages.view.MainActivityView;
import ru.velbeno.mlectoriy.usecase.ObjectByGuidUseCase;

import rx.Observer;
import rx.Subscription;
import rx.subscriptions.Subscriptions;

public class MainActivityPresenter extends LifecycleBasedPresenter {
    private ObjectByGuidUseCase objectByGuidUseCase;
    private MainActivityView mainActivityView;

    private Subscription lectureSubscription;

    @Inject
    public MainActivityPresenter(LifecyclePresentersController lifecyclePresentersController,
                                 ObjectByGuidUseCase objectByGuidUseCase,
                                 MainActivityView mainActivityView) {
        super(lifecyclePresentersController);
        // Starting from an already-unsubscribed subscription rather than null lets showLecture and
        // onDestroy call isUnsubscribed without a null check.
        this.lectureSubscription = Subscriptions.unsubscribed();
        this.objectByGuidUseCase = objectByGuidUseCase;
        this.mainActivityView = mainActivityView;
    }

    public void showLecture(String guid) {

        Observer<Lecture> lectureObserver = new Observer<Lecture>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Lecture lecture) {
                mainActivityView.showLecture(lecture);
            }
        };

        // Cancelling the earlier request first means a slow response for an older guid cannot
        // reach the view after a newer one has been asked for.
        if (!lectureSubscription.isUnsubscribed()) {
            lectureSubscription.unsubscribe();
        }

        lectureSubscription = objectByGuidUseCase
                .getLecture(guid)
                .subscribe(lectureObserver);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!lectureSubscription.isUnsubscribed()) {
            lectureSubscription.unsubscribe();
        }
    }
}
