package com.zaltabex.libbasecoreui.utils;

import android.os.SystemClock;

/**
 * Drops repeated taps: a click within MIN_CLICK_DELAY_TIME of the one before is a fast click.
 */
public class QuickClickUtils {
    private static final long MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime;

    public static boolean isFastClick() {
        long time = SystemClock.elapsedRealtime();
        boolean fast = time - lastClickTime < MIN_CLICK_DELAY_TIME;
        lastClickTime = time;
        return fast;
    }
}
