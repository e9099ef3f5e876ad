package com.torsavel.lansongdemo.data;

import android.content.Context;

import java.io.File;

/**
 * Local folders of the tool screens, under the app's own storage.
 */
public class LansongFileManager {
    private static LansongFileManager instance;
    private final Context context;

    private LansongFileManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized LansongFileManager getInstance(Context context) {
        if (instance == null) {
            instance = new LansongFileManager(context);
        }
        return instance;
    }

    /** Folder of the downloaded AE templates, one sub-folder per category and item. */
    public File kadianDir() {
        File dir = new File(context.getFilesDir(), "kadian");
        if (!dir.exists() || !dir.isDirectory()) dir.mkdirs();
        return dir;
    }
}
