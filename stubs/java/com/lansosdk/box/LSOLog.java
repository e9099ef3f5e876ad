/*
 * Stand-in for the Lansong SDK's log (com.lansosdk.box.LSOLog): writes to the Android log under
 * the tag "LSOLog".
 */
package com.lansosdk.box;

import android.util.Log;

public class LSOLog {
    private static final String TAG = "LSOLog";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }
}
