/*
 * Uploads event files left in the app's files directory whose names start with "lanviza-events",
 * oldest first, on a dedicated HandlerThread. The constructor lists and sorts them into
 * pendingFiles, and scheduleUpload posts uploadTask, which takes the head of the queue and routes
 * it by the token in its name. Tokens starting with "anonymous-" start a new session, and
 * StartSessionCallback renames matching files to the server token. Other files go to sendFile,
 * which either sends the contents to a cached endpoint or resumes the session to learn one.
 * Callbacks put files back at the head and post uploadTask again, so files go one at a time in a
 * chain that stops once a callback does not repost.
 */
package com.lanviza.upload;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.lanviza.EventKeys;
import com.lanviza.SessionInfo;
import com.lanviza.app.SessionContext;
import com.lanviza.files.FileContents;
import com.lanviza.http.RequestParams;
import com.lanviza.http.ResponseCallback;
import com.lanviza.network.ApiClient;
import com.lanviza.network.NetworkUtils2;
import com.lanviza.utils.PrefixFileFilter;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class BackgroundUploader {

    /**
     * Session token to endpoint address, filled from resume replies, so later files of the same
     * session skip the resume request.
     */
    private HashMap endpoints;
    /**
     * Sent as the metadata parameter when an anonymous file starts a session.
     */
    private JSONObject sessionMetadata;

    private Handler handler;
    /**
     * Oldest first; uploadTask always takes index 0, and callbacks insert at index 0 so a retried
     * file goes next.
     */
    private Vector pendingFiles;

    /**
     * Set by the callbacks when starting or resuming a session fails or its reply cannot be
     * parsed.
     */
    private boolean sessionFailed;

    private File persistentDir;
    private SessionContext sessionManager;

    /**
     * Grows by each file's length after SendCallback succeeds.
     */
    private long sentBytes;
    /**
     * Total queued bytes at load time, lowered only when anonymous files are removed.
     */
    private long pendingBytes;

    /**
     * Guards changes to pendingFiles made from uploadTask and the response callbacks.
     */
    private Object lock;
    private static final String EVENTS_PREFIX = "lanviza-events";

    public BackgroundUploader(Context context, SessionContext manager) {
        lock = new Object();

        pendingFiles = new Vector();
        endpoints = new HashMap();

        sentBytes = 0;
        pendingBytes = 0;

        sessionFailed = false;

        sessionMetadata = manager.getMetadata();
        sessionManager = manager;

        persistentDir = context.getFilesDir();

        Log.d("TESTFAIRYSDK", "BackgroundUploader: persistentPath=" + persistentDir);

        // Without a files directory nothing is loaded and no handler is created.
        if (persistentDir != null) {

            loadPendingFiles();

            // uploadTask and every repost from the callbacks run on this thread's looper.
            HandlerThread uploadThread = new HandlerThread("lanviza-background-uploader", 1);

            uploadThread.start();

            handler = new Handler(uploadThread.getLooper());
        }

    }

    public final int pendingCount() {
        return pendingFiles.size();
    }

    // stats
    private long getSentBytes() {
        return sentBytes;
    }

    // stats
    private long getPendingBytes() {
        return pendingBytes;
    }


    /**
     * Only the first file needs this call; after that the callbacks post uploadTask themselves.
     */
    public final void scheduleUpload() {
        handler.postDelayed(uploadTask, 2000);
    }

    /**
     * The file is taken under the lock and the lock is released before uploading; an empty queue
     * ends the chain.
     */
    private final Runnable uploadTask = new Runnable() {
        public void run() {
            File pendingFile = null;
            synchronized(lock) {
                if (pendingFiles.size() > 0) {
                    pendingFile = (File)pendingFiles.remove(0);
                }
            }

            if (pendingFile != null) {
                Log.v("TESTFAIRYSDK", "Uploading file " + pendingFile.getAbsolutePath());
                uploadPendingFile(pendingFile);
            }
        }
    };

    /**
     * Sorts in place; if the sort throws, paths and times are logged and the array is returned in
     * whatever order the sort left it.
     */
    private File[] sortByAge(File[] files) {
        try {
            Arrays.sort(files, fileAgeComparator);
        } catch (Exception e) {

            Log.e("TESTFAIRYSDK", "Exception while sorting these files:");
            for (File file : files) {
                Log.e("TESTFAIRYSDK", "     " + file.getAbsolutePath() + " @ " + file.lastModified());
            }

        }
        return files;
    }

    /**
     * A null listing leaves the queue and byte counts untouched; otherwise both are replaced, e.g.
     * files of 100 and 250 bytes give pendingBytes 350 and sentBytes 0.
     */
    private void loadPendingFiles() {
        PrefixFileFilter fileFilter = new PrefixFileFilter(EVENTS_PREFIX);
        File[] potentialFiles = persistentDir.listFiles(fileFilter);

        if (potentialFiles != null) {

            potentialFiles = sortByAge(potentialFiles);

            pendingFiles = new Vector();

            long totalBytes = 0;

            for (File file : potentialFiles) {
                Log.d("TESTFAIRYSDK", "Found file: " + file + ": " + file.length() + " bytes");
                totalBytes += file.length();
                pendingFiles.add(file);
            }

            Log.v("TESTFAIRYSDK", "Total of " + totalBytes + " bytes are waiting to be sent");

            sentBytes = 0;
            pendingBytes = totalBytes;
        }
    }

    private boolean isQueueEmpty() {
        return pendingFiles.size() == 0;
    }

    private boolean isSessionFailed() {
        return sessionFailed;
    }

    /**
     * The token is the text between "/lanviza-events." and the next dot:
     * ".../lanviza-events.abc.3" gives "abc". Returns null, and logs, when the path has no such
     * part or no dot after the token.
     */
    private static String parseToken(File file) {

        String filename = file.getAbsolutePath();
        String token = null;

        // lastIndexOf picks the last match, so a directory higher in the path named like the
        // prefix is not taken as the file name.
        int tokenIndex = filename.lastIndexOf("/" + EVENTS_PREFIX + ".");
        if (tokenIndex >= 0) {
            int tokenStart = tokenIndex + ("/" + EVENTS_PREFIX + ".").length();
            int tokenEnd = filename.indexOf('.', tokenStart);

            if (tokenEnd > 0) {
                token = filename.substring(tokenStart, tokenEnd);
            }
        }

        if (token == null ) {
            Log.e("TESTFAIRYSDK", "Could not parse token from " + filename);
        }
        return token;
    }

    /**
     * For token "anonymous-5000" the start time is 5000; if the chosen file was last modified at
     * 65000, duration is 60000.
     */
    private void uploadAnonymousFile(File file) {
        String anonymousToken = parseToken(file); // for anonymous file, token actually consists of "anonymous-startTimeMillisecond"
        String startTimeMillis = anonymousToken.substring("anonymous-".length());


        Log.v("TESTFAIRYSDK", "Found an anonymous disk event file to be uploaded: " + anonymousToken + ", with start time " + startTimeMillis);

        long startTime = Long.valueOf(startTimeMillis);

        long duration = 0;

        // Searches from the end of the queue for another file of the same token, since this one
        // was already taken off; falls back to the file itself.
        File last = findFileByToken(anonymousToken);
        if (last == null) {
            last = file;
        }

        if (last != null) {
            duration = last.lastModified();
            // lastModified gives 0 for a missing file, which yields duration 0 rather than a
            // negative value.
            if (duration > 0) {
                duration -= startTime;
            } else {
                duration = 0;
            }
        }


        SessionInfo sessionInfo = sessionManager.getSessionInfo();

        // Prefix and the three key parts joined with hyphens.
        String sessionKey = SessionInfo.getKeyPrefix() + "-" + sessionInfo.getKeyFirstPart() + "-" + sessionInfo.getKeySecondPart() + "-" + sessionInfo.getKeyThirdPart();

        RequestParams params = new RequestParams();
        params.put(EventKeys.SESSION_KEY, sessionKey);
        params.put(EventKeys.START_TIMESTAMP, startTimeMillis);
        params.put("duration", String.valueOf(duration));
        params.put(EventKeys.METADATA, sessionMetadata.toString());
        params.put(EventKeys.ANDROID_VERSION, "2");
        params.put("isOffline", "1");
        params.put("wifi", NetworkUtils2.isWifiConnected() ? "on" : "off");
        params.put(EventKeys.SDK_VERSION, "20160501-6688cdf");

        // To help with auto-joining this file to the session it belongs to, first
        // put it back in the queue to be used when sending actual events
        synchronized(lock) {
            // Index 0, so renameFilesForSession rewrites this file with the others and uploadTask
            // takes it first after the session starts.
            pendingFiles.add(0, file);
        }

        new ApiClient(sessionInfo.getServerEndpoint()).startSession(params, new StartSessionCallback(anonymousToken));

    }

    private long computeEventDuration(long firstTimestamp, File latest, String token) {
        File lastFile = null;

        String lastToken;
        for (int i = pendingFiles.size() - 1; i >= 0; --i) {
            lastToken = parseToken((File) pendingFiles.get(i));
            if (lastToken.equals(token)) {
                lastFile = (File) pendingFiles.get(i);
                break;
            }
        }

        if (lastFile == null) {
            lastFile = latest;
        }

        long duration = 0;

        if (lastFile != null) {
            duration = lastFile.lastModified();
            if (duration > 0) {
                duration -= firstTimestamp;
            } else {
                duration = 0;
            }
        }

        return duration;
    }

    private File findFileByToken(String token) {
        for (int i = pendingFiles.size() - 1; i >= 0; --i) {
            String fileToken = parseToken((File) pendingFiles.get(i));
            if (fileToken.equals(token)) {
                return (File) pendingFiles.get(i);
            }
        }
        return null;
    }

    /**
     * With a cached endpoint the contents are sent and SendCallback deletes the file and moves on;
     * otherwise ResumeCallback caches the endpoint, puts this file back at the head and reposts
     * uploadTask, which then takes the first branch.
     */
    private void sendFile(File file) throws IOException {

        final String token = parseToken(file);

        if (endpoints.containsKey(token)) {

            String endpointAddress = (String) endpoints.get(token);
            String encodedFileContents = FileContents.read(file);

            Log.v("TESTFAIRYSDK", "Sending persistent file to endpoint " + endpointAddress);

            new ApiClient(endpointAddress).sendEvents("20160501-6688cdf", token, encodedFileContents, new SendCallback(file));

        } else {
            Log.d("TESTFAIRYSDK", "Resuming session for token " + token);

            RequestParams params = new RequestParams();
            params.put("sessionToken", token);

            SessionInfo sessionInfo = sessionManager.getSessionInfo();

            new ApiClient(sessionInfo.getServerEndpoint()).resumeSession(params, new ResumeCallback(token, file));

        }
    }


    /**
     * Send an anonymous file or an event file that was created in another session
     */
    private void uploadPendingFile(File file) {
        // Any throwable from parsing, reading or starting a request is logged here, and no
        // uploadTask is posted afterwards.
        try {

            // is it an anonymous disk file?
            String token = parseToken(file);

            if (token.startsWith("anonymous-")) {
                uploadAnonymousFile(file);
            } else {
                sendFile(file);
            }

        } catch (Throwable e) {
            Log.e("TESTFAIRYSDK", "Exception while reading " + file.getAbsolutePath(), e);
        }
    }

    /**
     * Compare by file age
     */
    private Comparator fileAgeComparator = new Comparator() {
        public int compare(Object o1, Object o2) {
            File f1 = (File)o1;
            File f2 = (File)o2;
            return compareByAge(f1, f2);
        }

        private int compareByAge(File f1, File f2) {
            long age1 = f1.lastModified();
            long age2 = f2.lastModified();
            // Compares instead of subtracting, so a long difference never has to be squeezed into
            // an int result.
            return age1 < age2 ? -1 : (age1 == age2 ? 0 : 1);
        }
    };


    /**
     * Sets no fields; instances made this way only serve the static helpers.
     */
    public BackgroundUploader() {}

    /**
     * Captures printStackTrace output, including causes, as one string.
     */
    public static String stackTraceToString(Throwable e) {
        StringWriter errors = new StringWriter();
        e.printStackTrace(new PrintWriter(errors));
        return errors.toString();
    }

    /**
     * Text before the first newline, or the whole message when there is none: "a\nb" gives "a".
     */
    public static String firstLine(String message) {
        int i = message.indexOf('\n');
        if (i >= 0) {
            return message.substring(0, i);
        } else {
            return message;
        }
    }

    public static String stackTraceToString(StackTraceElement[] trace) {
        StringWriter errors = new StringWriter();
        writeStackTrace(trace, new PrintWriter(errors));
        return errors.toString();
    }

    /**
     * One element per line, without the exception header that printStackTrace writes.
     */
    public static void writeStackTrace(StackTraceElement[] trace, PrintWriter out) {
        for (StackTraceElement trace_element : trace) {
            out.println(trace_element);
        }
    }


    final class SendCallback extends ResponseCallback {
        private BackgroundUploader backgroundUploader = BackgroundUploader.this;
        private File file;

        public SendCallback(File file) {
            this.file = file;
        }

        @Override
        public final void onSuccess(String response) {
            Log.d("TESTFAIRYSDK", "Success sending events to server, continuing to next file in queue");
            super.onSuccess(response);
            // TODO: maybe verify response code for error?
            backgroundUploader.sentBytes += file.length();
            file.delete();
            // Next file after 1 ms, keeping the one-at-a-time chain going.
            handler.postDelayed(uploadTask, 1); // go for next file
        }

        /**
         * The file is neither deleted nor requeued, so it stays on disk for a later
         * loadPendingFiles, and no further file is taken.
         */
        @Override
        public final void onFailure(Throwable e, String response) {
            super.onFailure(e, response);
            // session failed, do not continue
            Log.e("TESTFAIRYSDK", "Could not send " + file.getAbsolutePath() + " to server endpoint");
        }
    }


    /**
     * Holds the anonymous token whose files get renamed once the server returns its own token.
     */
    final class StartSessionCallback extends ResponseCallback {
        private BackgroundUploader backgroundUploader = BackgroundUploader.this;
        private String token;

        public StartSessionCallback(String token) {
            this.token = token;
        }

        @Override
        public final void onSuccess(String response) {
            super.onSuccess(response);

            Log.v("TESTFAIRYSDK", "Background uploader start session received: " + response);

            try {
                JSONObject json = new JSONObject(response);

                String status = json.getString("status");
                // Files are renamed before uploadTask is posted, so the requeued head file already
                // carries the server token.
                if (status != null && status.equals("ok")) {

                    String serverToken = json.getString("sessionToken");

                    renameFilesForSession(serverToken);

                    handler.post(uploadTask);

                } else if (status != null && status.equals("fail")) {

                    Log.i("TESTFAIRYSDK", "Background uploader will not start a session");
                    int code = json.getInt("code");
                    // Only this code deletes the anonymous files; other fail codes keep them
                    // queued.
                    if (code == 101) {
                        removeAnonymousFiles();
                    }

                    sessionFailed = true;

                } else {
                    Log.e("TESTFAIRYSDK", "Background uploader could not connect to server to start a session");
                    sessionFailed = true;
                }

            } catch (JSONException e) {
                Log.e("TESTFAIRYSDK", "Background uploader could not parse json" + e);
                sessionFailed = true;
            }
        }

        @Override
        public final void onFailure(Throwable e, String response) {
            super.onFailure(e, response);

            Log.e("TESTFAIRYSDK", "Could not start session: " + response, e);
            sessionFailed = true;
        }

        /**
         * Matches any name containing "anonymous", not only files of this token.
         */
        private void removeAnonymousFiles() {
            int filesRemoved = 0;
            int bytesRemoved = 0;
            synchronized (lock) {
                // remove from pending
                for (Iterator iterator = pendingFiles.iterator(); iterator.hasNext();) {
                    File file = (File) iterator.next();
                    if (file.getName().contains("anonymous")) {
                        // delete the file
                        bytesRemoved += file.length();
                        filesRemoved++;
                        file.delete();
                        iterator.remove();
                    }
                }
            }

            Log.d("TESTFAIRYSDK", filesRemoved + " files was deleted (total size : " + bytesRemoved + ")");

            // Adjusted after the lock is released, from the sizes read before deleting.
            pendingBytes -= bytesRemoved;
        }

        /**
         * With token "anonymous-5000" and server token "s1", "lanviza-events.anonymous-5000.3"
         * becomes "lanviza-events.s1.3", and the new File replaces the old one at the same index
         * so queue order is kept.
         */
        private void renameFilesForSession(String serverToken) {
            Log.v("TESTFAIRYSDK", "Associating anonymous token " + token + " with server token " + serverToken);

            synchronized (lock) {

                // The trailing dot keeps "anonymous-50" from matching files of "anonymous-5000".
                String anonymousPrefix = EVENTS_PREFIX + "." + token + ".";

                for (int i = 0; i < pendingFiles.size(); i++) {
                    File file  = (File) pendingFiles.elementAt(i);
                    if (file.getName().startsWith(anonymousPrefix)) {

                        // rename
                        String newPath = file.getParent() + "/" + EVENTS_PREFIX + "." + serverToken + "." + file.getName().substring(anonymousPrefix.length());
                        Log.v("TESTFAIRYSDK", "Found matching event file, renaming to " + newPath);

                        file.renameTo(new File(newPath));

                        // replace in file vector
                        pendingFiles.remove(i);
                        pendingFiles.add(i, new File(newPath));
                    }
                }
            }
        }
    }


    final class ResumeCallback extends ResponseCallback {
        private BackgroundUploader backgroundUploader = BackgroundUploader.this;
        private File file;
        private String token;

        public ResumeCallback(String token, File file) {
            this.file = file;
            this.token = token;
        }

        @Override
        public final void onSuccess(String response) {
            super.onSuccess(response);

            Log.e("TESTFAIRYSDK", "Resumed session with token " + token + " => " + response);

            try {
                JSONObject json = new JSONObject(response);
                // A reply without endpointAddress throws here and is caught below, so nothing is
                // cached or requeued.
                String endpoint = json.getString("endpointAddress");

                backgroundUploader.endpoints.put(token, endpoint);

                synchronized (lock) {
                    // Back at the head so this file is sent next, now through the cached endpoint.
                    backgroundUploader.pendingFiles.add(0, file);
                }

                // upload when able
                handler.post(uploadTask);


            } catch (Exception e) {
                Log.e("TESTFAIRYSDK", "Failed to process json response", e);
                sessionFailed = true;
            }
        }

        @Override
        public final void onFailure(Throwable e, String response) {
            super.onFailure(e, response);
            // session failed, do not continue

            Log.e("TESTFAIRYSDK", "Failed to start session " + response);
            // The file is not requeued and uploadTask is not posted, so uploading stops here.
            sessionFailed = true;
        }
    }

}
