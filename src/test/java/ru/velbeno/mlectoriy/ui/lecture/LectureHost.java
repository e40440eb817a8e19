package ru.velbeno.mlectoriy.ui.lecture;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import ru.velbeno.mlectoriy.LectoriyApplication;
import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.TestHost;
import ru.velbeno.mlectoriy.ui.MainActivity;
import ru.velbeno.mlectoriy.ui.lecture.player.PlayerModel;

import static org.robolectric.Shadows.shadowOf;
import static ru.velbeno.mlectoriy.TestHost.texts;
import static ru.velbeno.mlectoriy.TestHost.waitFor;

/** The host's part for the lecture screen: media the host's MediaPlayer can read, a full download cursor, opening a lecture. */
public final class LectureHost {

    private LectureHost() {
    }

    /** The WAV the stand-in serves, as the host's MediaPlayer reads it: 20 s, prepared at once. */
    static void hostReadsWav() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(TestHost.startApi().getBaseUrl() + "/files/lecture.wav"),
                new ShadowMediaPlayer.MediaInfo(20000, 0));
    }

    /** The WAV as a medium the host's MediaPlayer can't decode: it reports an error once started. */
    static void hostCannotReadWav() throws Exception {
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(20000, 0);
        info.scheduleErrorAtOffset(100, android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN, android.media.MediaPlayer.MEDIA_ERROR_UNSUPPORTED);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(TestHost.startApi().getBaseUrl() + "/files/lecture.wav"), info);
    }

    /** Opens the lecture through MainActivity's lecture deep link and starts the screen it asks for. */
    static LectureActivity open(String guid) throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mlectoriy://lectoriy/lecture/" + guid));
        return start(LectureActivity.class, started(Robolectric.buildActivity(MainActivity.class, link).setup().get()));
    }

    static Intent started(android.app.Activity from) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    static <T extends android.app.Activity> T start(Class<T> type, Intent intent) throws Exception {
        final T activity = Robolectric.buildActivity(type, intent).setup().get();
        waitFor(() -> activity.findViewById(R.id.loading_bar) == null
                || activity.findViewById(R.id.loading_bar).getVisibility() != android.view.View.VISIBLE);
        return activity;
    }

    static PlayerModel model(LectureActivity activity) {
        return activity.playerController.getPlayerModelSubject().getValue();
    }


    /** The host's DownloadManager finishes the lecture's or material's download: fetches the file and tells the app. */
    static File finishDownload(String guid) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        long id = LectoriyApplication.getAppComponent().provideRepository().getDownloadIdForGuid(guid);
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager.ShadowRequest request = Shadow.extract(((ShadowDownloadManager) Shadow.extract(dm)).getRequest(id));
        File file = new File(request.getDestination().getPath());
        file.getParentFile().mkdirs();
        try (InputStream in = new URL(request.getUri().toString()).openStream()) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        request.setTotalSize(file.length());
        request.setBytesSoFar(file.length());
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        return file;
    }

    /** As on a device, the app holds no grant for a file Uri, so a downloaded lecture asks for the storage permission. */
    @Implements(className = ShadowContextImpl.CLASS_NAME)
    public static class NoFileUriGrants extends ShadowContextImpl {
        @Implementation
        protected int checkUriPermission(Uri uri, int pid, int uid, int modeFlags) {
            return PackageManager.PERMISSION_DENIED;
        }
    }

    /**
     * Robolectric's DownloadManager with a cursor that has all the cursor members (the app dumps it)
     * and the local file name (taken from the local Uri, which Robolectric's cursor leaves out).
     */
    @Implements(DownloadManager.class)
    public static class FullCursorDownloadManager extends ShadowDownloadManager {
        private static final String[] COLUMNS = {DownloadManager.COLUMN_ID, DownloadManager.COLUMN_TOTAL_SIZE_BYTES,
                DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR, DownloadManager.COLUMN_STATUS,
                DownloadManager.COLUMN_REASON, DownloadManager.COLUMN_LOCAL_URI, DownloadManager.COLUMN_URI,
                DownloadManager.COLUMN_LOCAL_FILENAME};

        /** A request runs once enqueued, as with a real DownloadManager. */
        @Implementation
        @Override
        protected long enqueue(DownloadManager.Request request) {
            long id = super.enqueue(request);
            ((ShadowRequest) Shadow.extract(request)).setStatus(DownloadManager.STATUS_RUNNING);
            return id;
        }

        @Implementation
        @Override
        protected Cursor query(DownloadManager.Query query) {
            Cursor c = super.query(query);
            MatrixCursor full = new MatrixCursor(COLUMNS);
            while (c.moveToNext()) {
                String localUri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                full.addRow(new Object[]{c.getLong(c.getColumnIndex(COLUMNS[0])), c.getLong(c.getColumnIndex(COLUMNS[1])),
                        c.getLong(c.getColumnIndex(COLUMNS[2])), c.getInt(c.getColumnIndex(COLUMNS[3])),
                        c.getInt(c.getColumnIndex(COLUMNS[4])), localUri, c.getString(c.getColumnIndex(COLUMNS[6])),
                        Uri.parse(localUri).getPath()});
            }
            c.close();
            return full;
        }
    }
}
