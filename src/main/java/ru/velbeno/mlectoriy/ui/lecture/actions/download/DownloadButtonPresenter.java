/*
 * Keeps the lecture download button in step with the download and turns clicks into start or
 * cancel requests. setLecture drops the previous stream and subscribes to the status observable
 * for the new lecture's guid. Each status is rendered into the view model on the main thread and
 * stored, and a click passes the stored status to onClickVisitor. setLecture must be called first,
 * because the observable is looked up through lecture.guid.
 */
package ru.velbeno.mlectoriy.ui.lecture.actions.download;

import javax.inject.Inject;

import ru.velbeno.mlectoriy.data.download.DownloadStatus;
import ru.velbeno.mlectoriy.domain.Lecture;
import ru.velbeno.mlectoriy.ui.lecture.actions.InfoButtonViewModel;
import ru.velbeno.mlectoriy.usecase.DownloadObjectUseCase;
import ru.velbeno.mlectoriy.utils.Utils;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.Subscriptions;

/**
 * This class contains logic related to presenting lecture download options
 */

public class DownloadButtonPresenter {
    private DownloadButtonViewModel downloadButtonViewModel = new DownloadButtonViewModel();
    /**
     * Subscriptions.empty() is not yet unsubscribed, so subscribeViewModel would skip it. The
     * unsubscribe in setUpViewModelForUpdates is what lets the first real subscription happen.
     */
    private Subscription viewModelSubscription = Subscriptions.empty();
    private DownloadObjectUseCase downloadObjectUseCase;
    private Lecture lecture;
    private DownloadStatus lectureDownloadStatus;

    /**
     * A click on an empty or failed status starts a download; a click on a running or finished one
     * calls cancelLoad. Each branch then calls subscribeViewModel, which subscribes again only if
     * the previous stream has ended.
     */
    private DownloadStatus.DownloadStatusVisitor<Void> onClickVisitor = new DownloadStatus.DownloadStatusVisitor<Void>() {

        @Override
        public Void onFailed(int reason) {
            downloadObjectUseCase.startLoad(lecture);
            subscribeViewModel();
            return null;
        }

        @Override
        public Void onEmpty() {
            downloadObjectUseCase.startLoad(lecture);
            subscribeViewModel();
            return null;
        }

        @Override
        public Void onRunning(long bytesLoaded, long bytesTotal) {
            downloadObjectUseCase.cancelLoad(lecture);
            subscribeViewModel();
            return null;
        }

        @Override
        public Void onSuccess(String path, String uri, long bytes) {
            downloadObjectUseCase.cancelLoad(lecture);
            subscribeViewModel();
            return null;
        }
    };

    @Inject
    public DownloadButtonPresenter(DownloadObjectUseCase downloadObjectUseCase) {
        this.downloadObjectUseCase = downloadObjectUseCase;
        downloadButtonViewModel.setListener(new InfoButtonViewModel.Listener() {
            @Override
            public void onClick() {
                onDownloadViewClicked();
            }
        });
    }

    public void setLecture(Lecture lecture) {
        unsubscribeViewModel();
        this.lecture = lecture;
        // Cleared so that clicks are ignored until the new lecture's stream emits its first
        // status, instead of acting on the previous lecture's status.
        lectureDownloadStatus = null;
        setUpViewModelForUpdates();
    }

    public void onDownloadViewClicked() {
        if (lectureDownloadStatus != null) {
            lectureDownloadStatus.accept(onClickVisitor);
        }
    }

    public DownloadButtonViewModel getDownloadButtonViewModel() {
        return downloadButtonViewModel;
    }

    private void setUpViewModelForUpdates() {
        Utils.debugAssert(lecture != null);
        unsubscribeViewModel();
        subscribeViewModel();
    }

    private void subscribeViewModel() {
        if (viewModelSubscription == null || viewModelSubscription.isUnsubscribed()) {
            // Delivery on the main thread keeps the writes to the view model and
            // lectureDownloadStatus on the same thread as the click handler that reads them.
            viewModelSubscription = getDownloadStatusObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DownloadStatusSubscriber());
        }
    }

    private void unsubscribeViewModel() {
        if (viewModelSubscription != null && !viewModelSubscription.isUnsubscribed()) {
            viewModelSubscription.unsubscribe();
        }
    }

    private Observable<? extends DownloadStatus> getDownloadStatusObservable() {
        return downloadObjectUseCase.getDownloadStatusObservable(lecture.guid);
    }

    /**
     * Errors and completion are ignored. After either one, RxJava marks the subscription
     * unsubscribed, so the next click's subscribeViewModel opens a new stream.
     */
    private class DownloadStatusSubscriber extends Subscriber<DownloadStatus> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(DownloadStatus downloadStatus) {
            downloadButtonViewModel.renderDownloadStatus(downloadStatus);
            // Each emission replaces the stored status, so a click acts on the most recent status
            // received.
            lectureDownloadStatus = downloadStatus;
        }
    }
}
