// Stand-in for ExoPlayer r1 com.google.android.exoplayer.upstream.DefaultUriDataSource (library not served): opens file, http(s) and content Uris.
package com.google.android.exoplayer.upstream;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer.util.Util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class DefaultUriDataSource {

    private static final int TIMEOUT_MS = 5000;

    private final Context context;
    private final String userAgent;

    public DefaultUriDataSource(Context context, String userAgent) {
        this.context = context;
        this.userAgent = userAgent;
    }

    /**
     * Throws if the media can't be opened, e.g. a missing file or an HTTP status other than 2xx.
     */
    public InputStream open(Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestProperty("User-Agent", userAgent);
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                connection.disconnect();
                throw new IOException("HTTP " + code + ": " + uri);
            }
            return connection.getInputStream();
        }
        if (Util.isLocalFileUri(uri)) {
            return new FileInputStream(uri.getPath());
        }
        return context.getContentResolver().openInputStream(uri);
    }
}
