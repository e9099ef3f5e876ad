/*
 * Both public methods share apply, which colours the status bar and sets or clears the
 * light-status-bar flag that turns its icons dark.
 */
package com.zaltabex.libbasecoreui.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour for a screen: setStatusBar keeps dark icons, setStatusBarWhite light icons.
 */
public class MyStatusBarUtils {

    public static void setStatusBar(Activity activity, String color) {
        apply(activity, color, true);
    }

    public static void setStatusBarWhite(Activity activity, String color) {
        apply(activity, color, false);
    }

    private static void apply(Activity activity, String color, boolean darkIcons) {
        Window window = activity.getWindow();
        // The status bar colour is drawn only while the window draws the system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // color must be a string that Color.parseColor accepts, such as "#FFFFFF"; any other
        // string makes it throw IllegalArgumentException.
        window.setStatusBarColor(Color.parseColor(color));
        View decor = window.getDecorView();
        // The current flags are kept and only the light-status-bar bit changes, so the screen's
        // other UI flags stay as they were.
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(darkIcons
                ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
