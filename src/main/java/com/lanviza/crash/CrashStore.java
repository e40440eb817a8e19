package com.lanviza.crash;

import com.lanviza.EventKeys;
import com.lanviza.files.FileContents;
import com.lanviza.http.RequestParams;
import com.lanviza.http.ResponseCallback;
import com.lanviza.network.ApiClient;
import com.lanviza.upload.BackgroundUploader;
import com.lanviza.utils.PrefixFileFilter;

import org.json.JSONObject;

import java.io.File;
import java.util.Iterator;

/**
 * Crashes during a session are written to files at once (the process is dying) and uploaded, then
 * deleted, by initialize() on the next start. Without a files dir nothing is kept.
 */
public class CrashStore {
    private static final String PREFIX = "lanviza-crash.";

    private final ApiClient client;
    private final String filesDirPath;

    public CrashStore(ApiClient client, String filesDirPath) {
        this.client = client;
        this.filesDirPath = filesDirPath;
    }

    public void initialize() {
        File[] crashes = filesDirPath == null ? null : new File(filesDirPath).listFiles(new PrefixFileFilter(PREFIX));
        if (crashes == null) {
            return;
        }
        for (final File file : crashes) {
            try {
                JSONObject crash = new JSONObject(FileContents.read(file));
                RequestParams params = new RequestParams();
                for (Iterator keys = crash.keys(); keys.hasNext(); ) {
                    String key = (String) keys.next();
                    params.put(key, crash.getString(key));
                }
                client.post(EventKeys.SEND_CRASH, params, new ResponseCallback() {
                    @Override
                    public void onSuccess(String response) {
                        file.delete();
                    }
                });
            } catch (Exception e) {
                file.delete();
            }
        }
    }

    public void saveCrash(String sessionToken, Throwable throwable) {
        if (filesDirPath == null) {
            return;
        }
        try {
            long now = System.currentTimeMillis();
            JSONObject crash = new JSONObject();
            crash.put("sessionToken", sessionToken);
            crash.put("stackTrace", BackgroundUploader.stackTraceToString(throwable));
            if (throwable.getMessage() != null) {
                crash.put("message", throwable.getMessage());
            }
            crash.put("timestamp", String.valueOf(now / 1000));
            FileContents.write(new File(filesDirPath, PREFIX + sessionToken + "." + now), crash.toString().getBytes("UTF-8"));
        } catch (Exception ignored) {
        }
    }
}
