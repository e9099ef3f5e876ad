package com.torsavel.lansongdemo.util;

import android.content.Context;

/**
 * Size conversions for the tool screens.
 */
public class LansongSizeUtil {

    /** dp to pixels on the given context's screen, rounded to the nearest pixel. */
    public static int dp2pxEx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
