package com.lanviza.network;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.lanviza.files.FileContents;
import com.lanviza.http.RequestParams;
import com.lanviza.http.ResponseCallback;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Client of the session server. Requests are POSTs to baseUrl + path, run on a background thread.
 * The callback runs on the looper of the calling thread, or on the request thread when the caller
 * has no looper.
 */
public class ApiClient {
    private static final int TIMEOUT_MS = 10000;

    private static final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "lanviza-http");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final String baseUrl;

    public ApiClient(String baseUrl) {
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
    }

    public void startSession(RequestParams params, ResponseCallback callback) {
        post("startSession", params, callback);
    }

    public void resumeSession(RequestParams params, ResponseCallback callback) {
        post("resumeSession", params, callback);
    }

    public void sendFeedback(RequestParams params, ResponseCallback callback) {
        post("sendFeedback", params, callback);
    }

    public void sendUserData(RequestParams params, ResponseCallback callback) {
        post("sendUserData", params, callback);
    }

    public void sendEvents(String buildId, String sessionToken, String jsonData, ResponseCallback callback) {
        RequestParams params = new RequestParams();
        params.put("buildId", buildId);
        params.put("sessionToken", sessionToken);
        params.put("data", jsonData);
        post("sendEvents", params, callback);
    }

    public void post(String path, final RequestParams params, ResponseCallback callback) {
        final String url = baseUrl + path;
        final ResponseCallback cb = callback != null ? callback : new ResponseCallback();
        final Handler handler = Looper.myLooper() != null ? new Handler(Looper.myLooper()) : null;

        executor.execute(new Runnable() {
            @Override
            public void run() {
                String body = null;
                Throwable error = null;
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(TIMEOUT_MS);
                    connection.setReadTimeout(TIMEOUT_MS);
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", params.getContentType());
                    OutputStream out = connection.getOutputStream();
                    try {
                        params.writeTo(out);
                    } finally {
                        out.close();
                    }

                    int code = connection.getResponseCode();
                    InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                    try {
                        body = in == null ? null : new String(FileContents.readAll(in), "UTF-8");
                    } finally {
                        if (in != null) {
                            in.close();
                        }
                    }
                    if (code / 100 != 2) {
                        error = new IOException("HTTP " + code + " from " + url);
                    }
                } catch (Throwable e) {
                    error = e;
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }

                final String response = body;
                final Throwable failure = error;
                Runnable deliver = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (failure == null) {
                                cb.onSuccess(response);
                            } else {
                                cb.onFailure(failure, response);
                            }
                        } finally {
                            cb.onFinish();
                        }
                    }
                };
                if (handler != null) {
                    handler.post(deliver);
                } else {
                    deliver.run();
                }
            }
        });
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The label of the application running in this process.
     */
    public static String getAppName(ActivityManager activityManager, PackageManager packageManager) {
        try {
            int pid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo process : activityManager.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    return packageManager.getApplicationLabel(packageManager.getApplicationInfo(process.processName, 0)).toString();
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * JSON of the package facts: name, version, target SDK, install and update times.
     */
    public static String getAppDetails(Context context) {
        JSONObject details = new JSONObject();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            details.put("packageName", info.packageName);
            details.put("versionName", info.versionName);
            details.put("versionCode", info.versionCode);
            details.put("targetSdkVersion", context.getApplicationInfo().targetSdkVersion);
            details.put("firstInstallTime", info.firstInstallTime);
            details.put("lastUpdateTime", info.lastUpdateTime);
        } catch (Exception ignored) {
        }
        return details.toString();
    }

    public static Drawable getAppIcon(Context context) {
        try {
            return context.getPackageManager().getApplicationIcon(context.getPackageName());
        } catch (Exception e) {
            return null;
        }
    }

    public static List getActivities(Context context) {
        List names = new ArrayList();
        try {
            ActivityInfo[] activities = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            if (activities != null) {
                for (ActivityInfo activity : activities) {
                    names.add(activity.name);
                }
            }
        } catch (Exception ignored) {
        }
        return names;
    }

    public static List getPermissions(Context context) {
        try {
            String[] permissions = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (permissions != null) {
                return new ArrayList(Arrays.asList(permissions));
            }
        } catch (Exception ignored) {
        }
        return new ArrayList();
    }
}
