/*
 * Measures and empties the app's internal cache folder and, when the context reports one, its
 * external cache folder. getTotalCacheSize walks both trees recursively and formats the summed
 * byte count. clearAllCache deletes everything beneath both roots depth-first and leaves the roots
 * themselves in place.
 */
package com.melnovio.marktab.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the internal and external cache folders.
 */
public class DataCleanManager {

    /**
     * Returns the formatted sum. For example, a single 3000-byte file in the internal folder and
     * no external folder gives "2.93KB".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        File external = context.getExternalCacheDir();
        if (external != null) {
            size += getFolderSize(external);
        }
        return getFormatSize(size);
    }

    /**
     * Deletes the contents of the cache folders, keeping the folders.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        File external = context.getExternalCacheDir();
        if (external != null) {
            deleteContents(external);
        }
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            // Children are removed first because File.delete only removes a directory once it is
            // empty.
            if (f.isDirectory()) {
                deleteContents(f);
            }
            f.delete();
        }
    }

    /**
     * A plain file counts its own length, and a directory adds up its children's sizes. A listing
     * that comes back null adds nothing.
     */
    private static long getFolderSize(File file) {
        if (file == null) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    // Under 1 KB reads "0K", e.g. 2048 bytes -> "2.00KB".
    private static String getFormatSize(long bytes) {
        // Each step divides by 1024. For example, 5,242,880 bytes is 5120 KB, then 5.00 MB, giving
        // "5.00MB"; Locale.US keeps the dot as the decimal separator.
        double kb = bytes / 1024.0;
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", gb);
    }
}
