package com.zaltabex.module_host.utils;

import android.content.Context;

/**
 * Cache size for the account tab's cache row; measured by DataCleanManager, which also cleans it.
 */
public class CacheUtil {

    public static String getTotalCacheSize(Context context) throws Exception {
        return DataCleanManager.getTotalCacheSize(context);
    }
}
