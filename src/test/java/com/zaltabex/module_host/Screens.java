package com.zaltabex.module_host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * What the tests do on the app's screens: host a fragment, tap, read the toast, make the user VIP,
 * wait; and what a tap on a course screen leads to: the video-list route's play list, a screen, or
 * the gate's prompt.
 */
public final class Screens {

    /** The user signs in and becomes VIP, by test code. */
    public static void vip() {
        UserInfoUtils.getInstance().setLogin(true);
        UserInfoUtils.getInstance().setVip(true, false);
    }

    /** A plain activity stands at the video-list route (its screen is the video module's); vip makes the user VIP. */
    public static void user(boolean vip) {
        ARouter.addRoute("/playvideo/route/ACTIVITY_VIDEO_LIST_PLAY", Activity.class);
        if (vip) {
            vip();
        }
    }

    /** The fragment in a plain activity, as MainActivity's pager shows it. */
    public static ActivityController<AppCompatActivity> host(Fragment fragment) {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    /** Taps the view and returns the activity it started, or null. */
    public static Intent tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The latest toast's text: utilcode's ToastUtils shows it in the toast's own view. */
    public static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        return message.getText().toString();
    }

    /** Runs the main looper until done holds, failing after millis of wall-clock time. */
    public static void waitFor(long millis, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Taps the view; the play list the route opened with (both extras carry it), or null when nothing opened. */
    public static String list(View view) {
        Intent next = tap(view);
        if (next == null) {
            return null;
        }
        assertEquals(Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(next.getStringExtra("playListId"), next.getStringExtra("recommendPid"));
        return next.getStringExtra("playListId");
    }

    /** Whether the gate's prompt is showing; closes it. */
    public static boolean prompted() {
        Dialog prompt = ShadowDialog.getLatestDialog();
        boolean showing = prompt != null && prompt.isShowing();
        if (showing) {
            prompt.dismiss();
        }
        return showing;
    }
}
