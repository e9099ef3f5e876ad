package com.torsavel.lansongdemo.util;

import android.content.Context;

import java.io.File;

/**
 * Paths for the files the tool screens write, in the app's own folder on external storage.
 */
public class FileHelper {

    public static String generateOutImagePath(Context context) {
        return generateOutPath(context, ".png");
    }

    public static String generateOutVideoPath(Context context) {
        return generateOutPath(context, ".mp4");
    }

    /** A new file name (the current time) in the lansong folder, which is created if missing. */
    private static String generateOutPath(Context context, String suffix) {
        File dir = new File(context.getExternalFilesDir(null), "lansong");
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + suffix).getAbsolutePath();
    }
}
