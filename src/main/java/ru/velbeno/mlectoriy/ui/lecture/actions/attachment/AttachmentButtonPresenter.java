/*
 * Drives the attachment button on the lecture screen, turning a lecture's material links into a
 * Material, showing it in an AttachmentButtonViewModel and opening it by format on click.
 * renderOptionalMaterialLinks starts a material-list request through ObjectsProvider, and the
 * material received is pushed to both the view model and the nested DownloadAttachmentController.
 * A click on a PDF asks that controller for a local file. The controller watches the download
 * status for the material's guid and requests the attachment permissions when the status is empty
 * or failed. It starts the load once permission is granted and hands the finished path to
 * AttachmentViewer.openPdf. HTML materials open straight from their file value.
 */
package ru.velbeno.mlectoriy.ui.lecture.actions.attachment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.google.common.base.Optional;

import java.util.List;

import javax.inject.Inject;

import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.analytics.LectureAnalytics;
import ru.velbeno.mlectoriy.data.download.DownloadStatus;
import ru.velbeno.mlectoriy.domain.LectoriyObjectLink;
import ru.velbeno.mlectoriy.domain.Material;
import ru.velbeno.mlectoriy.ui.base.LifecycleBasedPresenter;
import ru.velbeno.mlectoriy.ui.base.LifecyclePresentersController;
import ru.velbeno.mlectoriy.ui.base.permissions.PermissionsRequestCodes;
import ru.velbeno.mlectoriy.ui.base.permissions.PermissionsResolver;
import ru.velbeno.mlectoriy.ui.base.permissions.PermissionsResultObserver;
import ru.velbeno.mlectoriy.ui.base.presenters.ObjectsProvider;
import ru.velbeno.mlectoriy.ui.lecture.actions.InfoButtonViewModel;
import ru.velbeno.mlectoriy.usecase.DownloadObjectUseCase;
import ru.velbeno.mlectoriy.utils.UiUtils;
import ru.velbeno.mlectoriy.utils.Utils;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class AttachmentButtonPresenter extends LifecycleBasedPresenter {
    @NonNull
    private AttachmentButtonViewModel viewModel;
    /**
     * Starts out already unsubscribed, so cancelCurrentRequest can be called before any request
     * has been made.
     */
    private Subscription materialsCurrentRequestSubscription = Subscriptions.unsubscribed();

    @NonNull
    private AttachmentViewer attachmentViewer;

    private LectureAnalytics lectureAnalytics;

    @NonNull
    private ObjectsProvider objectsProvider;

    /**
     * Null until the first material arrives. hasMaterial guards every use of it on click.
     */
    @Nullable
    private Material material;
    /**
     * Shares this presenter's view model, so download status and material details end up in the
     * same button state.
     */
    DownloadAttachmentController downloadAttachmentController;

    @Inject
    public AttachmentButtonPresenter(
            @NonNull LifecyclePresentersController lifecyclePresentersController,
            @NonNull ObjectsProvider objectsProvider,
            @NonNull DownloadObjectUseCase downloadObjectUseCase,
            @NonNull PermissionsResolver permissionsResolver,
            @NonNull AttachmentViewer attachmentViewer,
            LectureAnalytics lectureAnalytics) {
        super(lifecyclePresentersController);
        this.objectsProvider = objectsProvider;
        this.lectureAnalytics = lectureAnalytics;
        this.attachmentViewer = attachmentViewer;
        viewModel = new AttachmentButtonViewModel();
        viewModel.setListener(new InfoButtonViewModel.Listener() {
            @Override
            public void onClick() {
                onAttachmentButtonClicked();
            }
        });
        downloadAttachmentController = new DownloadAttachmentController(lifecyclePresentersController,
                downloadObjectUseCase, permissionsResolver, viewModel);
    }

    @NonNull
    public AttachmentButtonViewModel getAttachmentViewModel() {
        return viewModel;
    }

    /**
     * Each call first cancels the pending material request, so a slower response for older links
     * cannot overwrite newer ones. An absent Optional and an empty list both go to
     * renderAbsentMaterials. A list of two material links, for example, becomes two guids in one
     * request.
     */
    public void renderOptionalMaterialLinks(@NonNull Optional<List<LectoriyObjectLink>> links) {
        cancelCurrentRequest();
        if (links.isPresent() && links.get().size() > 0) {
            renderPresentMaterials(links.get());
        } else {
            renderAbsentMaterials();
        }
    }

    private void cancelCurrentRequest() {
        materialsCurrentRequestSubscription.unsubscribe();
    }

    private void renderPresentMaterials(@NonNull List<LectoriyObjectLink> links) {
        // Checks through Utils.debugAssert that every link is of material type before the links
        // are reduced to their guids.
        Utils.debugAssert(Utils.assertLinksOfType(links, LectoriyObjectLink.LinkType.TYPE_MATERIAL));
        requestForMaterials(Utils.linksToGuids(links));
    }

    private void renderAbsentMaterials() {
        viewModel.setMaterial(null);
    }

    private void requestForMaterials(@NonNull List<String> guids) {
        // The returned subscription is kept so that the next render call can cancel it.
        materialsCurrentRequestSubscription = objectsProvider.getMaterialList( // only the first received material is used
                guids,
                new Action1<List<? extends Material>>() {
                    @Override
                    public void call(List<? extends Material> materials) {
                        Utils.debugAssert(materials.size() > 0);
                        setMaterial(materials.get(0));
                    }
                }
        );
    }

    /**
     * Updates the field, the view model and the download controller together, so all three refer
     * to the same material when the next click arrives.
     */
    private void setMaterial(@NonNull Material material) {
        this.material = material;
        viewModel.setMaterial(material);
        downloadAttachmentController.setMaterial(material);
    }

    /**
     * Clicks before a material with a file has arrived do nothing. A PDF goes through the download
     * controller and opens once a local path is known. HTML opens at once from material.file,
     * which hasMaterial has already confirmed is present and non-null.
     */
    private void onAttachmentButtonClicked() {
        if (hasMaterial()) {
            material.format.accept(new Material.MaterialFormat.Visitor<Void>() {
                @Override
                public Void onPdf() {
                    downloadAttachmentController.downloadFileForMaterial(new Action1<String>() {
                        @Override
                        public void call(String filePath) {
                            attachmentViewer.openPdf(filePath);
                        }
                    });
                    return null;
                }

                @Override
                public Void onHtml() {
                    attachmentViewer.openHtml(
                            material.file.get());
                    return null;
                }

                @Override
                public Void onUnknown() {
                    // nothing for now
                    return null;
                }
            });
        }
    }

    private boolean hasMaterial() {
        // Checks both the Optional and the value inside it, so onHtml can call file.get() without
        // a further check.
        return material != null && material.file.isPresent() && material.file.get() != null;
    }

    /**
     * Overrides the LifecycleBasedPresenter save, restore and destroy callbacks to keep the
     * pending-permission flag across recreation and to cancel its work on destroy.
     */
    private static class DownloadAttachmentController extends LifecycleBasedPresenter {

        private static final String permissionsModeBundleKey = "DownloadMaterialController_PermissionMode";

        private DownloadObjectUseCase downloadObjectUseCase;

        private PermissionsResolver permissionsResolver;

        /**
         * True from a permission request until the observer reports granted or refused. It is
         * saved in the Bundle so that a recreated screen asks again.
         */
        private boolean isPermissionModeActive;

        @NonNull
        private Material material;

        /**
         * baseSubscription holds everything tied to the current material and is cleared on
         * setMaterial and onDestroy. downloadSubscriptions holds only the latest click's download
         * subscriber and permission observer, and is cleared on the next click. A download's
         * entries sit in both sets.
         */
        private CompositeSubscription baseSubscription = new CompositeSubscription();

        private CompositeSubscription downloadSubscriptions = new CompositeSubscription();

        private AttachmentButtonViewModel viewModel;

        public DownloadAttachmentController(LifecyclePresentersController lifecyclePresentersController,
                                            DownloadObjectUseCase downloadObjectUseCase,
                                            PermissionsResolver permissionsResolver,
                                            AttachmentButtonViewModel viewModel) {
            super(lifecyclePresentersController);
            this.downloadObjectUseCase = downloadObjectUseCase;
            this.permissionsResolver = permissionsResolver;
            this.viewModel = viewModel;
        }

        /**
         * The order matters: store the material, cancel the old material's subscriptions, then
         * subscribe to status updates for the new guid and renew a pending permission request.
         */
        public void setMaterial(@NonNull Material material) {
            this.material = material;
            cancelCurrentRequests();
            setupViewModelUpdates(material);
            if (isPermissionModeActive) {
                kickPermissionsForDownload();
            }
        }

        @Override
        public void onRestoreInstanceState(@Nullable Bundle savedInstanceState) {
            super.onRestoreInstanceState(savedInstanceState);
            // If a permission request was pending when the state was saved, setMaterial subscribes
            // the observer again and requests permission again once the material is known, so the
            // result reaches a live observer.
            isPermissionModeActive = savedInstanceState != null
                    && savedInstanceState.getBoolean(permissionsModeBundleKey);
        }

        @Override
        public void onSaveInstanceState(@NonNull Bundle savedInstanceState) {
            super.onSaveInstanceState(savedInstanceState);
            savedInstanceState.putBoolean(permissionsModeBundleKey, isPermissionModeActive);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            cancelCurrentRequests();
        }

        private void setupViewModelUpdates(@NonNull Material material) {
            Subscription subscription = downloadObjectUseCase.getDownloadStatusObservable(material.guid)
                    .subscribe(new Action1<DownloadStatus>() {
                        @Override
                        public void call(DownloadStatus downloadStatus) {
                            viewModel.renderDownloadStatus(downloadStatus);
                        }
                    });
            baseSubscription.add(subscription);
        }

        private void cancelCurrentRequests() {
            // A CompositeSubscription stays unsubscribed once unsubscribed and would immediately
            // cancel anything added later, so a fresh one replaces it. The same holds in
            // cancelCurrentDownloadSubscriptions.
            baseSubscription.unsubscribe();
            baseSubscription = new CompositeSubscription();
        }

        private void cancelCurrentDownloadSubscriptions() {
            downloadSubscriptions.unsubscribe();
            downloadSubscriptions = new CompositeSubscription();
        }

        /**
         * Requires setMaterial to have run first. Each click drops the previous click's subscriber
         * and permission observer, so only one chain reacts to status updates and opens the file.
         */
        public void downloadFileForMaterial(Action1<String> doOnFilePath) {
            Utils.debugAssert(material != null);
            cancelCurrentDownloadSubscriptions();
            DownloadSubscriber downloadSubscriber = new DownloadSubscriber(doOnFilePath);
            downloadObjectUseCase.getDownloadStatusObservable(material.guid)
                    .subscribe(downloadSubscriber);
            baseSubscription.add(downloadSubscriber);
            downloadSubscriptions.add(downloadSubscriber);
        }

        private void kickPermissionsForDownload() {
            // The observer is subscribed before the request is made, so the permission result
            // cannot be missed. The flag is set last and stays on until the observer clears it.
            Subscription subscription = permissionsResolver.subscribeForPermissionsResults(new DownloadAttachmentPermissionObserver());
            permissionsResolver.requestPermissions(
                    1,
                    PermissionsRequestCodes.ATTACHMENT_PERMISSIONS);
            baseSubscription.add(subscription);
            downloadSubscriptions.add(subscription);
            activatePermissionMode(true);
        }

        private void activatePermissionMode(boolean isActive) {
            isPermissionModeActive = isActive;
        }

        private void startDownload() {
            Utils.debugAssert(material != null);
            downloadObjectUseCase.startLoad(material);
        }

        private void yellAboutPermissions() {
            UiUtils.toast(R.string.synopsis_permission_not_granted);
        }

        private void reportDownloadFailed() {
            UiUtils.toast(R.string.download_error);
        }

        @RxLogSubscriber
        private class DownloadAttachmentPermissionObserver extends PermissionsResultObserver {
            public DownloadAttachmentPermissionObserver() {
                super(1);
                onGranted(new Action0() {
                    @Override
                    public void call() {
                        startDownload();
                        activatePermissionMode(false);
                    }
                });
                onYellNotGranted(new Action0() {
                    @Override
                    public void call() {
                        yellAboutPermissions();
                        activatePermissionMode(false);
                    }
                });
            }
        }

        @RxLogSubscriber
        private class DownloadSubscriber extends Subscriber<DownloadStatus> {

            /**
             * Set by the first empty or failed status, so that each click's subscriber requests
             * permission at most once.
             */
            private boolean downloadKicked;

            Action1<String> doOnFilePath;

            public DownloadSubscriber(Action1<String> doOnFilePath) {
                this.doOnFilePath = doOnFilePath;
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(DownloadStatus downloadStatus) {
                // Trace for one click: an Empty status requests permission, and a grant then
                // starts the load. Running updates are ignored, and Success passes its path to
                // doOnFilePath, which opens the PDF. A second Empty or Failed after the request
                // shows the download-error toast instead.
                downloadStatus.accept(new DownloadStatus.DownloadStatusVisitor<Void>() {
                    @Override
                    public Void onFailed(int reason) {
                        onEmpty();
                        return null;
                    }

                    @Override
                    public Void onEmpty() {
                        if (!downloadKicked) {
                            kickPermissionsForDownload();
                            downloadKicked = true;
                        } else {
                            reportDownloadFailed();
                        }
                        return null;
                    }

                    @Override
                    public Void onRunning(long bytesLoaded, long bytesTotal) {
                        return null;
                    }

                    @Override
                    public Void onSuccess(String path, String uri, long bytes) {
                        doOnFilePath.call(path);
                        return null;
                    }
                });
            }
        }
    }

}
