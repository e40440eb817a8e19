/*
 * Turns lectures and PDF materials into Android download requests, records each download in the
 * repository, and gives per-guid streams of download status. startLoad builds a DownloadMetaInfo
 * through a visitor, enqueues it through LocalDownloadManager, saves the returned id and target
 * file path, and then emits a change event for the guid. cancelLoad deletes a finished file, drops
 * the repository record, cancels the download and emits the same event. StatusUpdater merges these
 * events with the system's download-complete broadcasts. For each event it re-queries the status
 * and polls while a download is still running.
 */
package ru.velbeno.mlectoriy.data.download;

import android.app.DownloadManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.support.annotation.Nullable;

import com.cantrowitz.rxbroadcast.RxBroadcast;
import com.fernandocejas.frodo.annotation.RxLogObservable;
import com.google.common.base.Optional;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import ru.velbeno.mlectoriy.LectoriyApplication;
import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.data.Repository;
import ru.velbeno.mlectoriy.domain.Course;
import ru.velbeno.mlectoriy.domain.LectoriyCollection;
import ru.velbeno.mlectoriy.domain.LectoriyObject;
import ru.velbeno.mlectoriy.domain.LectoriyObjectVisitor;
import ru.velbeno.mlectoriy.domain.Lecture;
import ru.velbeno.mlectoriy.domain.Lecturer;
import ru.velbeno.mlectoriy.domain.Material;
import ru.velbeno.mlectoriy.usecase.DownloadObjectUseCase;
import ru.velbeno.mlectoriy.utils.FileUtils;
import ru.velbeno.mlectoriy.utils.UiUtils;
import ru.velbeno.mlectoriy.utils.Utils;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class DownloadDelegator implements DownloadObjectUseCase {

    /**
     * Sentinel id used when the repository holds no download for a guid, so status lookups get a
     * long instead of null.
     */
    public static long EMPTY_LOAD_ID = -1;

    /**
     * One updater per delegator. Its subject is shared by every status stream this instance hands
     * out, so one onStatusChangeForGuid call reaches all subscribers, and each one keeps only its
     * own guid.
     */
    private StatusUpdater statusUpdater = new StatusUpdater();

    @Inject
    public DownloadDelegator(Repository repository, LocalDownloadManager downloadManager) {
        this.repository = repository;
        this.downloadManager = downloadManager;
    }
    
    @Override
    public Observable<? extends DownloadStatus> getDownloadStatusObservable(String guid) {
        return statusUpdater.getDownloadStatusObservableForGuid(guid);
    }

    @Override
    public void startLoad(final LectoriyObject lectoriyObject) {

        // Starts at -1 so the finally block saves nothing when both enqueue attempts throw. The
        // event is still emitted, and the second exception then propagates.
        long loadId = -1L;
        // Called outside the try, so the IllegalArgumentException for lecturers, courses and
        // collections reaches the caller with no status event and no analytics call.
        DownloadMetaInfo downloadMetaInfo = bakeMetaInfoForObject(lectoriyObject);

        try {
            Timber.d("startLoad: guid = " + lectoriyObject.guid + " largest path = " + downloadMetaInfo.getPath());
            loadId = startLoadByDM(downloadMetaInfo);
        } catch (Exception downloadException) {
            //Fallback to downloads folder.
            LectoriyApplication.legacyAnalytics.downloadTriedButException(downloadException.getLocalizedMessage());
            // Only the directory changes on fallback. The filename from the visitor is kept, so a
            // lecture still saves as "<guid>.mp4", now in the public Downloads folder.
            String fallBackPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
            downloadMetaInfo.setPath(fallBackPath);
            loadId = startLoadByDM(downloadMetaInfo);
        } finally {
            // The path saved here comes from getFilePath after any fallback, so the repository
            // points at the directory actually used.
            if (loadId != -1L) {
                repository.saveDownloadInfo(lectoriyObject.guid, loadId, downloadMetaInfo.getFilePath());
            }
            // Runs even when the enqueue failed, so subscribers re-query and see the real state
            // rather than a stale one.
            statusUpdater.onStatusChangeForGuid(lectoriyObject.guid);
        }
        
    }
    
    /**
     * Picks the source URL, target directory, filename and notification text by object type. Only
     * lectures and materials are accepted; the other three visitor methods throw. Example: a
     * lecture with guid "abc" goes to "abc.mp4" in private secondary storage if there is one,
     * otherwise in private primary storage.
     */
    DownloadMetaInfo bakeMetaInfoForObject(final LectoriyObject lectoriyObject) {

        DownloadMetaInfo downloadMetaInfo = lectoriyObject.accept(new LectoriyObjectVisitor<DownloadMetaInfo>() {
            @Override
            public DownloadMetaInfo onLecture(Lecture lecture) {
                String path = FileUtils.hasSecondaryStorage() ? FileUtils.getPrivateSecondaryStorage() :
                        FileUtils.getPrivatePrimaryStorage();
                String videoUrl = lecture.video;
                String filename = lecture.guid+".mp4";
                DownloadMetaInfo downloadMetaInfo = new DownloadMetaInfo(videoUrl, path, filename);
                downloadMetaInfo.setTitle(UiUtils.getStringById(R.string.saving_lecture));
                downloadMetaInfo.setDescpription(lecture.title);
                return downloadMetaInfo;
            }

            @Override
            public DownloadMetaInfo onLecturer(Lecturer lecturer) {
                throw new IllegalArgumentException("CAn't load lecturer");
            }

            @Override
            public DownloadMetaInfo onCourse(Course course) {
                throw new IllegalArgumentException("CAn't load course yet");
            }

            @Override
            public DownloadMetaInfo onCollection(LectoriyCollection lectoriyCollection) {
                throw new IllegalArgumentException("CAn't load collection yet");
            }

            @Override
            public DownloadMetaInfo onMaterial(Material material) {
                // If the file URL is absent, the material.file.get() below throws Guava's
                // IllegalStateException.
                Utils.debugAssert(material.file.isPresent() && material.format == Material.MaterialFormat.PDF);

                String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
                String url = material.file.get();
                String filename =  material.guid + ".pdf";
                DownloadMetaInfo downloadMetaInfo = new DownloadMetaInfo(url, path, filename);
                downloadMetaInfo.setTitle(UiUtils.getStringById(R.string.saving_synopsis));
                if (material.has(material.lectures)) {
                    //only the first lecture is used for the description
                    downloadMetaInfo.setDescpription(material.lectures.get().get(0).title);
                }
                // Unlike lectures, which keep both flags false, PDFs appear in the system
                // Downloads UI and keep their notification after they finish.
                downloadMetaInfo.setVisibleInDownloads(true);
                downloadMetaInfo.setNotificationSticky(true);
                return downloadMetaInfo;
            }
        });
        return downloadMetaInfo;
    }

    @Override
    public void cancelLoad(LectoriyObject lectoriyObject) {
        // The file deletion must run before cancelLoadByDM: it finds the download id through the
        // repository, and cancelLoadByDM removes that record. If the order were reversed, the
        // lookup would give EMPTY_LOAD_ID and this explicit delete would be skipped.
        LectoriyApplication.legacyAnalytics.downloadCancelled();
        // First try to delete the already downloaded file (it looks up the stored id). This call has
        // no effect if the file is not yet downloaded
        deleteObjectFile(lectoriyObject.guid);
        // Then cancel via download manager, if a download id is known
        cancelLoadByDM(lectoriyObject.guid);

        // Lets open status streams re-query, so they move from running or success to empty once
        // the download is removed.
        statusUpdater.onStatusChangeForGuid(lectoriyObject.guid);
    }

    /**
     * When no id is stored, neither the repository nor DownloadManager is touched.
     */
    private void cancelLoadByDM(String guid) {
        Timber.d("cancelLoad for guid = " + guid);
        Long downloadId = repository.getDownloadIdForGuid(guid);
        if (downloadId != null) {
            repository.removeDownloadInfo(downloadId);
            downloadManager.cancelLoad(downloadId);
        }
    }

    /**
     * Only a successful status carries a local path. Failed, empty and running downloads leave the
     * disk alone here, and their cleanup is left to the DownloadManager removal in cancelLoadByDM.
     */
    private void deleteObjectFile(String guid) {
        getDownloadStatus(getDownloadIdForLecture(guid)).accept(new DownloadStatus.DownloadStatusVisitor<Void>() {
            @Override
            public Void onFailed(int reason) {
                return null;
            }

            @Override
            public Void onEmpty() {
                return null;
            }

            @Override
            public Void onRunning(long bytesLoaded, long bytesTotal) {
                return null;
            }

            @Override
            public Void onSuccess(String path, String uri, long bytes) {
                LectoriyApplication.legacyAnalytics.downloadDeleted();
                File file = new File(path);
                file.delete();
                return null;
            }
        });
    }

    private long getDownloadIdForLecture(String lectureGuid) {
        //in case download id is not yet present in repository or empty, return special value instead of  null
        Long downloadId = repository.getDownloadIdForGuid(lectureGuid);
        return downloadId != null ? downloadId : EMPTY_LOAD_ID;
    }

    private DownloadStatus getDownloadStatus(long downloadId) {
        return downloadManager.checkStatusById(downloadId);
    }

    private DownloadStatus getDownloadStatus(String lectureGuid) {
        return getDownloadStatus(getDownloadIdForLecture(lectureGuid));
    }

    /**
     * Logs downloadStarted on every call, so a fallback attempt in startLoad logs it a second
     * time.
     */
    private long startLoadByDM(DownloadMetaInfo downloadMetaInfo) {
        LectoriyApplication.legacyAnalytics.downloadStarted();
        long id = downloadManager.startLoad(
                downloadMetaInfo.getUrl(),
                downloadMetaInfo.getPath(),
                downloadMetaInfo.getFilename(),
                downloadMetaInfo.getTitle(),
                downloadMetaInfo.getDescpription(),
                downloadMetaInfo.isVisibleInDownloads(),
                downloadMetaInfo.isNotificationSticky()
        );
        return id;
    }

    /**
     * Builds the status streams and owns the subject that startLoad and cancelLoad push guids
     * into.
     */
    private class StatusUpdater {

        /**
         * How often a running download is re-queried. A running status then reaches subscribers
         * about every 2 seconds.
         */
        private static final long POLLING_INTERVAL_MS = 2000;

        private PublishSubject<String> downloadStateChangeEventSubject = PublishSubject.create();

        public void onStatusChangeForGuid(String guid) {
            downloadStateChangeEventSubject.onNext(guid);
        }

        @RxLogObservable
        public Observable<? extends DownloadStatus> getDownloadStatusObservableForGuid(final String targetGuid) {
            final Optional<File> downloadedFileOptional = repository.getDownloadedFileForGuid(targetGuid);
            
            if (downloadedFileOptional.isPresent()) {
                File file = downloadedFileOptional.get();
                return Observable.just(new DownloadStatus.StatusSuccess(file.getPath(), file.toURI().toString(), file.length()));
            } else {
                //status change events for the target guid; each one is switched to a polling observable of its status
                return Observable
                        .switchOnNext(
                                getDownloadStateChangeEvents().filter(new Func1<String, Boolean>() {
                                    @Override
                                    public Boolean call(String eventGuid) {
                                        return targetGuid.equals(eventGuid);
                                    }
                                }).lift(new DownloadStatusPollingOperator())
                        ).startWith(getDownloadStatus(targetGuid));
                
            }
        }

        private Observable<String> getDownloadStateChangeEvents() {
            // The subject carries this class's own start and cancel events, and the broadcast
            // stream carries system completions. Both deliver guids.
            return Observable.merge(downloadStateChangeEventSubject, getBroadcastGuidDownloadCompleteObservable());
        }

        private Observable<String> getBroadcastGuidDownloadCompleteObservable() {
            // Turns the completed download id back into the guid stored by startLoad. If the
            // repository gives null for an id it does not know, the guid filter downstream drops
            // it, because targetGuid.equals(null) is false.
            return getBroadcastIntentDownloadCompleteObservable().map(new Func1<Intent, String>() {
                @Override
                public String call(Intent intent) {
                    long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                    return repository.getGuidByDownloadId(id);
                }
            });
        }

        private Observable<Intent> getBroadcastIntentDownloadCompleteObservable() {
            // Keeps only broadcasts that carry a download id, so the 0 default in the mapping
            // above is not reached through this path.
            return RxBroadcast.fromBroadcast(LectoriyApplication.getContext(), new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
                    .filter(new Func1<Intent, Boolean>() {
                        @Override
                        public Boolean call(Intent o) {
                            return o.hasExtra(DownloadManager.EXTRA_DOWNLOAD_ID);
                        }
                    });
        }

        //return observable of downloadStatus based on guid
        private class DownloadStatusPollingOperator implements Observable.Operator<Observable<DownloadStatus>, String> {
            /**
             * Maps each guid to a stream of its statuses. Failed, empty and success give one
             * value. Running gives an interval that starts at once and re-queries every
             * POLLING_INTERVAL_MS until switchOnNext replaces it or the subscriber leaves.
             * Building the wrapper with the downstream subscriber ties the two subscriptions
             * together, so unsubscribing downstream also stops the upstream events.
             */
            @Override
            public Subscriber<? super String> call(final Subscriber<? super Observable<DownloadStatus>> subscriber) {
                return new Subscriber<String>(subscriber) {
                    @Override
                    public void onCompleted() {
                        if (!subscriber.isUnsubscribed()) subscriber.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!subscriber.isUnsubscribed()) subscriber.onError(e);
                    }

                    @Override
                    public void onNext(final String guid) {
                        // Queried once per event to choose the kind of inner stream. In the
                        // running case, the interval's first tick, at delay 0, queries again
                        // rather than reusing this value.
                        final DownloadStatus targetStatus = getDownloadStatus(guid);

                        Observable<DownloadStatus> pollingObservable = targetStatus.accept(new DownloadStatus.DownloadStatusVisitor<Observable<DownloadStatus>>() {
                            @Override
                            public Observable<DownloadStatus> onFailed(int reason) {
                                return Observable.just(targetStatus);
                            }

                            @Override
                            public Observable<DownloadStatus> onEmpty() {
                                return Observable.just(targetStatus);
                            }

                            @Override
                            public Observable<DownloadStatus> onRunning(long bytesLoaded, long bytesTotal) {
                                return Observable
                                        .interval(0, POLLING_INTERVAL_MS, TimeUnit.MILLISECONDS)
                                        .map(new Func1<Long, DownloadStatus>() {
                                            @Override
                                            public DownloadStatus call(Long aLong) {
                                                return getDownloadStatus(guid);
                                            }
                                        });
                            }

                            @Override
                            public Observable<DownloadStatus> onSuccess(String path, String uri, long bytes) {
                                return Observable.just(targetStatus);
                            }
                        });
                        if (!subscriber.isUnsubscribed()) subscriber.onNext(pollingObservable);
                    }
                };
            }
        }
    }
    
    /**
     * Mutable holder for one request's parameters. After the visitor builds it, startLoad changes
     * only the path, on fallback.
     */
    private class DownloadMetaInfo {
        private String descpription;
        private String title;
        private String filename;
        private String path;
        private String url;
        private boolean isVisibleInDownloads;
        private boolean isNotificationSticky;

        public DownloadMetaInfo(String url, String path, String filename) {
            this.url = url;
            this.path = path;
            this.filename = filename;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescpription() {
            return descpription;
        }

        public void setDescpription(String descpription) {
            this.descpription = descpription;
        }

        public boolean isVisibleInDownloads() {
            return isVisibleInDownloads;
        }

        public void setVisibleInDownloads(boolean visibleInDownloads) {
            isVisibleInDownloads = visibleInDownloads;
        }

        public boolean isNotificationSticky() {
            return isNotificationSticky;
        }

        public void setNotificationSticky(boolean notificationSticky) {
            isNotificationSticky = notificationSticky;
        }

        /**
         * Returns null when either part is missing, so callers must allow a null path. Otherwise
         * the directory and filename are joined by FileUtils.combine, for example the Downloads
         * path plus "abc.pdf".
         */
        @Nullable
        public String getFilePath() {
            if (path != null && filename != null) {
                String filePath = FileUtils.combine(getPath(), getFilename());
                Timber.d("Combined filePath = " + filePath);
                return filePath;
            } else {
                return null;
            }
        }
    }

    private Repository repository;
    private LocalDownloadManager downloadManager;


}
