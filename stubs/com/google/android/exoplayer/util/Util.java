// Stand-in for ExoPlayer r1 com.google.android.exoplayer.util.Util (library not served).
package com.google.android.exoplayer.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

public final class Util {

    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private Util() {}

    public static String getUserAgent(Context context, String applicationName) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }
        return applicationName + "/" + versionName + " (Android " + Build.VERSION.RELEASE + ")";
    }

    /**
     * True for a Uri without a scheme or with the "file" scheme.
     */
    public static boolean isLocalFileUri(Uri uri) {
        String scheme = uri.getScheme();
        return TextUtils.isEmpty(scheme) || "file".equals(scheme);
    }
}
