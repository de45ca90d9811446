/*
 * Measures and empties the internal and external cache folders by walking each tree recursively. A
 * null or missing folder counts as zero bytes and as already cleared.
 */
package com.dradano.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's cache folders (internal and external).
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static boolean clearAllCache(Context context) {
        // Non-short-circuit & makes sure the external folder is cleared even if the internal one
        // fails. The result is true only if both succeed.
        return deleteDir(context.getCacheDir()) & deleteDir(context.getExternalCacheDir());
    }

    private static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        // Deletes the folder's contents but never the folder itself.
        boolean ok = true;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Subfolders are emptied first because File.delete removes only empty directories.
                // With &&, a failed emptying skips that folder's delete and turns ok false.
                ok &= child.isDirectory() ? deleteDir(child) && child.delete() : child.delete();
            }
        }
        return ok;
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB"};
        int i = 0;
        // Divides by 1024 until the value is under 1024 or the unit reaches GB. For example,
        // 1536000 bytes becomes 1500 KB, then 1.46484375 MB, which is printed as 1.46MB.
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        // Rounds half-up to two places and prints without exponent notation.
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[i];
    }
}
