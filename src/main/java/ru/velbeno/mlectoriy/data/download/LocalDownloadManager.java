package ru.velbeno.mlectoriy.data.download;

import android.app.DownloadManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;

import java.io.File;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Low-level downloads manager. Communicated with {@link android.app.DownloadManager}
 */
public class LocalDownloadManager {
    
    public static final String TEST_VIDEO_URL = "http://sample-videos.com/video/mp4/480/big_buck_bunny_480p_2mb.mp4";

    private DownloadManager downloadManager;

    @Inject
    public LocalDownloadManager(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    /**
     * Start loading to local fs.
     * @param url remote
     * @param path local
     * @return load id
     */
    public long startLoad(String url, String path, String filename, String title, String description, boolean isVisibleInDownloads, boolean isNotificationSticky) {
        String mUrl = url;
        long id = downloadManager.enqueue(
                new DownloadManager.Request(Uri.parse(mUrl))
                        .setTitle(title)
                        .setDescription(description)
                        .setDestinationUri(makeUri(path, filename))
                        .setVisibleInDownloadsUi(isVisibleInDownloads)
                        .setNotificationVisibility(isNotificationSticky? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED : DownloadManager.Request.VISIBILITY_VISIBLE));
        return id;
    }

    private Uri makeUri(String path, String filename) {
        StringBuilder stringBuilder = new StringBuilder(path);
        if (!path.endsWith("/")) {
            stringBuilder.append("/");
        }
        stringBuilder.append(filename);
        return Uri.parse("file://" + stringBuilder.toString());
    }

    /**
     * Cancel load by Android download manager and delete file
     * @param id of the load to delete
     */
    public void cancelLoad(long id) {
        Timber.d("DOWNLOAD MANAGER: trying to delete file for id = " + id);
        //download manager automatically deletes file related with this download id
        downloadManager.remove(id);
    }

    public DownloadStatus checkStatusById(long id) {
       return queryStatus(id);
    }

    /**
     * Calls on one instance run one at a time, including those from the polling intervals and from
     * callers on other threads.
     */
    private synchronized DownloadStatus queryStatus(long id) {
        DownloadStatus status;

        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(id);

        Cursor c=downloadManager.query(query);
        Timber.d("DownloadManager got cursor for id = " + id + ": " + DatabaseUtils.dumpCursorToString(c));
        // No row, for example after remove or for an id that was never enqueued, gives empty
        // rather than failed.
        if (c.getCount()==0) {
            //just close cursor and return empty status
            c.close();
            status = new DownloadStatus.StatusEmpty();
        } else {
            c.moveToFirst();

            int colStatus= c.getColumnIndex(DownloadManager.COLUMN_STATUS);

            // Paused, pending and running all map to running, so the delegator keeps polling
            // downloads that are only waiting.
            switch (c.getInt(colStatus)) {
                case DownloadManager.STATUS_PAUSED:
                case DownloadManager.STATUS_PENDING:
                case DownloadManager.STATUS_RUNNING:
                    int colDownloadedBytes = c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                    int colTotalBytes = c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                    //check for absent column here
                    if (c.isNull(colDownloadedBytes) || c.isNull(colTotalBytes)) {
                        // Null byte counts give a fixed failure code rather than a progress of
                        // zero.
                        status = new DownloadStatus.StatusFailed(1000);
                    } else {
                        long totalBytes = c.getLong(colTotalBytes);
                        long downloaded = c.getLong(colDownloadedBytes);
                        status = new DownloadStatus.StatusRunning(downloaded, totalBytes);
                    }

                    break;
                // Success is reported only when all three columns are non-null and the file still
                // exists. A file deleted outside this code therefore shows as failed, not as
                // success.
                case DownloadManager.STATUS_SUCCESSFUL:
                    int colUri = c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME);
                    int colUriString = c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                    int colBytes = c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                    //check for absent columns here
                    if (c.isNull(colUri) || c.isNull(colUriString) || c.isNull(colBytes)) {
                        status = new DownloadStatus.StatusFailed(1001);
                    } else {
                        String uri = c.getString(colUri);
                        String uriString = c.getString(colUriString);
                        long bytes = c.getLong(colBytes);
                                
                        //additionally, check if the file really exists
                        File file = new File(uri);
                        if (!file.exists()) {
                            status = new DownloadStatus.StatusFailed(1001);
                        } else {
                            status = new DownloadStatus.StatusSuccess(uri, uriString, bytes);
                        }
                    }
                    break;
                // STATUS_FAILED and any status code not listed above both read the reason column.
                // A null reason falls back to the same fixed code used above.
                case DownloadManager.STATUS_FAILED:
                default:
                    //there will be error code if completed but not with success
                    int colIdReason = c.getColumnIndex(DownloadManager.COLUMN_REASON);
                    int error = c.isNull(colIdReason) == false ? c.getInt(colIdReason) : 1000;
                    status = new DownloadStatus.StatusFailed(error);
                    break;
            }

            Timber.d("query status for id = " + id + ", " + status);
            //close cursor
            c.close();
        }

        return status;
    }

}
