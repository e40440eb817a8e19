/*
 * Finds where the app should keep data files. An SD-card path is taken from the SECONDARY_STORAGE
 * environment variable and counts as present only if its directory lists at least one entry. If it
 * is present, its free space is compared with that of the app's primary external files directory;
 * otherwise the primary directory is used directly. getStorageSize reports free space in whole
 * megabytes for that comparison, and combine joins path segments.
 */
package ru.velbeno.mlectoriy.utils;

import android.os.StatFs;
import android.support.annotation.Nullable;

import java.io.File;

import ru.velbeno.mlectoriy.LectoriyApplication;

import timber.log.Timber;

public class FileUtils {
    /**
     * Appended to the secondary storage root to form the app-private folder on the SD card.
     */
    public static final String PRIVATE_DATA_FOLDER_PATH = "Android/data/ru.velbeno.mlectoriy/files";
    public static final String PRIVATE_DATA_FOLDER_FILE = "Android/data/ru.velbeno.mlectoriy/file.f//";

    @Nullable
    public static String getSecondaryStorage() {
        String result = null;
        try {
            // The variable holds colon-separated paths. The first one whose lower-cased form
            // contains "sd" after position 0 is returned, for example
            // "/storage/sdcard1:/storage/usb" gives "/storage/sdcard1".
            String secondaryStorageEnv = System.getenv().get("SECONDARY_STORAGE");
            if (Utils.isMeaningfulString(secondaryStorageEnv)) {
                String[] parts = secondaryStorageEnv.split(":");
                for (int i = 0; i < parts.length; i++) {
                    String entry = parts[i];
                    if (entry.toLowerCase().indexOf("sd") > 0) {
                        result = entry;
                        return result;
                    }
                }
                // fallback
                result = "";
            }
        } catch (Exception e) {

        }
        return result;
    }

    public static boolean hasSecondaryStorage() {
        boolean result = false;
        String secondaryStorage = getSecondaryStorage();
        if (Utils.isMeaningfulString(secondaryStorage)) {
            File storageDir = new File(secondaryStorage);
            // list() returns null for a path that is not a readable directory, and an empty
            // directory also counts as no storage.
            String[] filesList = storageDir.list();
            if (filesList != null && filesList.length > 0) {
                result = true;
            }
        }
        return result;
    }

    @Nullable
    public static String getPrivateSecondaryStorage() {
        String result = null;
        if (hasSecondaryStorage()) {
            try {
                // Resolved again rather than passed in. A missing trailing slash is added, so
                // "/storage/sdcard1" becomes
                // "/storage/sdcard1/Android/data/ru.velbeno.mlectoriy/files".
                String secondaryStorage = getSecondaryStorage();
                StringBuilder resultBuilder = new StringBuilder();
                resultBuilder.append(secondaryStorage);
                if (!secondaryStorage.endsWith("/")) {
                    resultBuilder.append("/");
                }
                resultBuilder.append(PRIVATE_DATA_FOLDER_PATH);
                result = resultBuilder.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Nullable
    public static String getPrivatePrimaryStorage() {
        String result = null;
        try {
            // getExternalFilesDir can return null when external storage is unavailable; the
            // NullPointerException from getPath is caught and the method returns null.
            File externalFilesDir = LectoriyApplication.getContext().getExternalFilesDir(null);
            result = externalFilesDir.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Возвращает, по возможности, SD карту для хранения данных. Если найти не получилось, то
     * возвращают Android/data
     */

    public static String getLargestAvailableStorage() {
        String result;
        Timber.d("getLargestAvailableStorage: secondary available = " + FileUtils.hasSecondaryStorage());
        if (!FileUtils.hasSecondaryStorage()) {
            result = FileUtils.getPrivatePrimaryStorage();
        } else {
            String primaryPath = FileUtils.getPrivatePrimaryStorage();
            String secondaryPath = FileUtils.getPrivateSecondaryStorage();
            long primarySize = FileUtils.getStorageSize(primaryPath);
            long secondarySize = FileUtils.getStorageSize(secondaryPath);
            Timber.d("getLargestAvailableStorage: " + primarySize + " vs " + secondarySize);
            // Free space is compared in whole megabytes, and a tie keeps the primary path.
            if (secondarySize > primarySize) {
                result = secondaryPath;
            } else {
                result = primaryPath;
            }
        }
        return result;
    }

    @SuppressWarnings("deprecation")
    public static long getStorageSize(String path) {
        long result = 0;
        try {
            StatFs extStat = new StatFs(path);
            long blockSize = extStat.getBlockSize();
            long availableBlocks = extStat.getAvailableBlocks();
            long bytesAvailable = availableBlocks * blockSize;
            // Integer division truncates: 100,000 free blocks of 4096 bytes is 409,600,000 bytes,
            // which gives 390. A path that StatFs rejects with IllegalArgumentException yields 0.
            result = bytesAvailable / 1024 / 1024;
            Timber.d("getStorageSize: path = " + path + ", size = " + result);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String combine(String path1, String path2) {
        // Resolves path2 under path1 with File, so combine("/a", "b") gives "/a/b".
        File file1 = new File(path1);
        File file2 = new File(file1, path2);
        return file2.getPath();
    }
}
