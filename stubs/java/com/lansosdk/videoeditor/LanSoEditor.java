/*
 * Stand-in for the Lansong video SDK's LanSoEditor (the SDK is not served): the SDK set-up that
 * every tool screen pairs with unInitSDK. It keeps the application context the editor works in.
 */
package com.lansosdk.videoeditor;

import android.content.Context;

public final class LanSoEditor {
    private static Context context;

    private LanSoEditor() {
    }

    public static void initSDK(Context appContext, String keyFileName) {
        context = appContext;
    }

    /** The context the SDK was set up with; null once released. */
    static Context getContext() {
        return context;
    }

    public static void unInitSDK() {
        context = null;
    }
}
