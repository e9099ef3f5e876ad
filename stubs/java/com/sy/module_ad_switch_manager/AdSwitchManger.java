/*
 * Stand-in for the ad library's switch manager (com.sy.module_ad_switch_manager, not served): the
 * app shows no ads here, so the splash and interstitial calls only log what they were asked.
 */
package com.sy.module_ad_switch_manager;

import android.app.Activity;
import android.util.Log;

public final class AdSwitchManger {
    private static final String TAG = "AdSwitchManger";

    private AdSwitchManger() {
    }

    public static void showSplashEye(Activity activity) {
        Log.d(TAG, "no splash ad for " + activity.getLocalClassName());
    }

    /** The real library would show an interstitial when the ad switch is on and the user no VIP. */
    public static void loadInteractionAd(boolean show, boolean adStatus, boolean isVip, Activity activity, String tag) {
        Log.d(TAG, "no interstitial ad (" + tag + "): show=" + show + " adStatus=" + adStatus + " vip=" + isVip);
    }
}
