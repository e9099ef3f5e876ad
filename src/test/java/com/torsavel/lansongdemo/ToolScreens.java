package com.torsavel.lansongdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * A video made for each test, the tool screens started on it, their views dragged and the screens
 * saved, and what a save leaves behind. The screens' io work runs on the calling thread, so a save
 * has run when its click returns.
 */
public final class ToolScreens extends ExternalResource {
    public File video;

    @Override
    protected void before() throws IOException {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        Application app = RuntimeEnvironment.getApplication();
        video = new File(app.getExternalFilesDir(null), "made.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        }
    }

    @Override
    protected void after() {
        RxJavaPlugins.reset();
    }

    public <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent().putExtra("path", video.getPath())).setup().get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view, int action, float x) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 300, 0));
        idle();
    }

    /** Drags sideways from fromX to toX (in the view's coordinates at the start) and lets go. */
    public static void drag(View view, float fromX, float toX) {
        float startX = view.getX();
        touch(view, MotionEvent.ACTION_DOWN, fromX);
        touch(view, MotionEvent.ACTION_MOVE, toX);
        // The view may have moved under the finger.
        touch(view, MotionEvent.ACTION_UP, startX + toX - view.getX());
    }

    public static void save(Activity screen) {
        screen.findViewById(R.id.tv_save).performClick();
        idle();
    }

    /** The editor ran the operation; its new output file exists, is announced, and the screen closed. */
    public void assertSaved(Activity screen, String operation) {
        List<ShadowLog.LogItem> editor = ShadowLog.getLogsForTag("LanSongSDK");
        assertEquals(operation + " on " + video.getPath(), editor.get(editor.size() - 1).msg);
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertTrue(new File(scan.getData().getPath()).isFile());
        assertNotEquals(video.getPath(), scan.getData().getPath());
        assertTrue(screen.isFinishing());
    }

    public static void assertNotSaved(Activity screen) {
        assertTrue(ShadowLog.getLogsForTag("LanSongSDK").isEmpty());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
        assertFalse(screen.isFinishing());
    }
}
