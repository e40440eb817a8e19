package com.lanviza;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.util.Formatter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Collects device facts. Memory size, CPU count and display metrics are cached per instance after
 * the first lookup.
 */
public final class DeviceInfo {

    private static final String testKeysTag = "test-keys";
    private static final String osVersionProperty = "os.version";

    /**
     * Memory file in linux.
     */
    private static final String memInfoPath = "/proc/meminfo";

    /**
     * CPU Dir in linux
     */
    private static final String cpuDirPath = "/sys/devices/system/cpu/";

    private static final String superuserApkPath = "/system/app/Superuser.apk";

    /**
     * Total number of cores of the device.
     * <p>
     * Cached after the first lookup; -1 means not yet looked up.
     */
    private int cpuCoreCount = -1;
    /**
     * Memory size of the current running device.
     * <p>
     * Cached after the first lookup; -1 means not yet looked up.
     */
    private int memTotalKb = -1;

    private int screenWidth = 0;
    private int screenHeight = 0;
    private int screenDensityDpi = 0;
    private DisplayMetrics displayMetrics = null;

    /**
     * @param {Array <Byte>}
     *     bytes
     * @return {String} hex representation of Array <Byte>
     */
    private static String toHexString(byte[] bytes) {
        Formatter formatter = new Formatter();
        for (byte b : bytes) {
            formatter.format("%02x", b);
        }
        return formatter.toString();
    }

    /**
     * Get the device identifier: the android id if it has at least 8
     * characters, otherwise the telephony device id
     *
     * @param {Context}
     *     context
     *
     * @return
     */
    private static String getDeviceIdentifier(Context context) {

        // try android id
        String result;
        try {
            result = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            // An android id that is null or shorter than 8 characters falls through to the
            // telephony id.
            if (result != null && result.length() >= 8) {
                return result;
            }

        } catch (Exception ex) {
            result = "";
        }

        // try device id
        try {
            result = ((TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception ex) {
            // Any failure, such as no telephony service or no permission, yields an empty string.
            result = "";
        }

        return result;
    }

    /**
     * Returns the RAM size of the current running device
     *
     * @return {int} RAM size in kilo Bytes.
     */
    public final int getMemorySize() {
        try {
            if (memTotalKb < 0) {
                // Set to 0 before reading, so a file without a MemTotal line, or a read error, is
                // cached as 0 and never retried.
                memTotalKb = 0;
                Pattern pattern = Pattern
                        .compile("^MemTotal:\\s*(\\d+)\\s*kB");

                BufferedReader reader = new BufferedReader(new FileReader(
                        memInfoPath));
                String line = null;
                while ((line = reader.readLine()) != null) {
                    Matcher matcher = pattern.matcher(line);
                    if (matcher.matches()) {
                        memTotalKb = Integer.valueOf(matcher.group(1));
                        break;
                    }
                }
                reader.close();
            }
            return memTotalKb;

        } catch (Exception e) {
            Log.e("TESTFAIRYSDK", "failed to get memory size");
        }
        return 0;

    }

    /**
     * Gets the number of cores available in this device
     *
     * @return {int} Number of cores, or 1 if failed to get result
     */
    public final int getCpuCount() {
        try {
            if (cpuCoreCount >= 0) {
                return cpuCoreCount;
            }

            final File dir = new File(cpuDirPath);
            final File[] files = dir.listFiles(new FilenameFilter() {
                public boolean accept(File dir, String name) {
                    // The whole name must match, so only "cpu" followed by digits counts. Entries such
                    // as "cpufreq" or "cpuidle" are skipped.
                    return Pattern.matches("cpu[0-9]+", name);
                }
            });

            cpuCoreCount = files.length;
            return cpuCoreCount;
        } catch (Exception ex) {

        }

        // If the directory cannot be listed, the count falls back to 1 and is cached.
        cpuCoreCount = 1;
        return cpuCoreCount;
    }

    /**
     * Gets the device's OS version
     *
     * @return
     */
    public static String getOsVersion() {
        return System.getProperty(osVersionProperty);
    }

    /**
     * Checks if this device is rooted
     *
     * @return {Boolean} True if device is rooted, false otherwise
     */
    public static boolean isRooted() {
        String tagsString = Build.TAGS;
        // "test-keys" in the build tags counts as rooted without checking for the Superuser file.
        if (tagsString != null && tagsString.contains(testKeysTag)) {
            return true;
        }

        // look for the Superuser app

        try {
            File su = new File(superuserApkPath);
            // Any error while checking the file is treated as not rooted.
            return su.exists();
        } catch (Throwable ignored) {
            // ignored
        }
        return false;
    }

    /**
     * Loads and caches the display metrics on first use.
     */
    private void loadDisplayMetrics(Context context) {
        // Metrics are read only once, so later calls return values from the first context even if
        // the display has changed since.
        if (displayMetrics == null) {
            Resources resources = context.getResources();
            displayMetrics = resources.getDisplayMetrics();

            screenWidth = displayMetrics.widthPixels;
            screenHeight = displayMetrics.heightPixels;
            screenDensityDpi = displayMetrics.densityDpi;
        }
    }

    /**
     * Helper method to get the screen width
     * <p>
     * The value is cached after the first call
     *
     * @param {Context}
     *     context
     *
     * @return {int}
     */
    private int getScreenWidth(Context context) {
        loadDisplayMetrics(context);
        return screenWidth;
    }

    /**
     * Helper method to get the screen height
     *
     * @param {Context}
     *     context
     *
     * @return {int}
     */
    private int getScreenHeight(Context context) {
        loadDisplayMetrics(context);
        return screenHeight;
    }

    /**
     * Helper method to get the screen density dpi
     *
     * @param {Context}
     *     context
     *
     * @return {int}
     */
    private int getScreenDensityDpi(Context context) {
        loadDisplayMetrics(context);
        return screenDensityDpi;
    }

}
