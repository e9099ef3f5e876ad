package com.zaltabex.module_host.utils;

import android.content.Context;

import java.util.Locale;

/**
 * Size and cleaning of the app's internal cache folder (context.getCacheDir()).
 */
public class DataCleanManager {

    /** Size of the internal cache as text: "0B", "512B", "1.50KB", "2.00MB", "1.00GB". */
    public static String getTotalCacheSize(Context context) throws Exception {
        return getFormatSize(com.blankj.utilcode.util.FileUtils.getLength(context.getCacheDir()));
    }

    /** Deletes everything inside the internal cache folder; the folder itself stays. */
    public static void cleanInternalCache(Context context) {
        com.blankj.utilcode.util.FileUtils.deleteAllInDir(context.getCacheDir());
    }

    private static String getFormatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }
}
