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

import org.bytedeco.ffmpeg.ffmpeg;
import org.bytedeco.ffmpeg.ffprobe;
import org.bytedeco.javacpp.Loader;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * A short video made for the tests (src/test/media/clip.mp4: 2 s, 320x240, grey with a top-left
 * box that is red in the first second and blue in the second, a 440 Hz tone as its sound), the tool
 * screens started on a copy of it, their views dragged and the screens saved, and what a save
 * leaves behind, read with the ffmpeg and ffprobe programs of the package the editor runs. The
 * screens' io work runs on the calling thread, so a save has run when its click returns.
 */
public final class ToolScreens extends ExternalResource {
    public static final int GREY = 0x808080;
    public static final int RED = 0xff0000;
    public static final int BLUE = 0x0000ff;
    public File video;

    @Override
    protected void before() throws IOException {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        Application app = RuntimeEnvironment.getApplication();
        video = new File(app.getExternalFilesDir(null), "made.mp4");
        Files.copy(Paths.get("src/test/media/clip.mp4"), video.toPath());
    }

    /** What ffprobe reads of a file's streams and length, one "key=value" a line. */
    public static String probe(File file) throws IOException {
        return run(Loader.load(ffprobe.class), "-v", "error", "-show_entries",
                "stream=codec_type,width,height:format=duration", "-of", "default=nw=1", file.getPath()).toString("UTF-8");
    }

    public static double duration(File file) throws IOException {
        Matcher duration = Pattern.compile("duration=([\\d.]+)").matcher(probe(file));
        assertTrue(duration.find());
        return Double.parseDouble(duration.group(1));
    }

    /** The pixel of the frame at the given second is about the given colour (0xRRGGBB), as lossy video keeps it. */
    public static void assertPixel(int rgb, File file, double seconds, int x, int y) throws IOException {
        byte[] pixel = run(Loader.load(ffmpeg.class), "-v", "error", "-ss", String.valueOf(seconds), "-i", file.getPath(),
                "-frames:v", "1", "-vf", "format=rgb24,crop=1:1:" + x + ":" + y, "-f", "rawvideo", "-").toByteArray();
        for (int i = 0; i < 3; i++) {
            assertEquals((rgb >> (16 - 8 * i)) & 0xff, pixel[i] & 0xff, 40);
        }
    }

    /** The main frequency of a file's sound, in Hz, from how often the wave crosses zero. */
    public static double frequency(File file) throws IOException {
        ByteBuffer samples = ByteBuffer.wrap(run(Loader.load(ffmpeg.class), "-v", "error", "-i", file.getPath(),
                "-map", "0:a", "-ac", "1", "-ar", "8000", "-f", "s16le", "-").toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
        int crossings = 0;
        short last = samples.getShort();
        while (samples.remaining() >= 2) {
            short sample = samples.getShort();
            if ((last < 0) != (sample < 0)) {
                crossings++;
            }
            last = sample;
        }
        return crossings / 2.0 / (samples.limit() / 2 / 8000.0);
    }

    private static ByteArrayOutputStream run(String... command) throws IOException {
        Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        process.getInputStream().transferTo(out);
        return out;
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

    /**
     * Taps save. The main thread takes each hop to it at once, so a 100 that the editor reports
     * is handled before its call has returned.
     */
    public static void save(Activity screen) {
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        screen.findViewById(R.id.tv_save).performClick();
        RxAndroidPlugins.reset();
        idle();
    }

    /**
     * The editor ran the operation; its new output file is a video that ffprobe reads, is
     * announced, and the screen closed. Returns the file.
     */
    public File assertSaved(Activity screen, String operation) throws IOException {
        List<ShadowLog.LogItem> editor = ShadowLog.getLogsForTag("LanSongSDK");
        assertEquals(operation + " on " + video.getPath(), editor.get(editor.size() - 1).msg);
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        File saved = new File(scan.getData().getPath());
        assertTrue(probe(saved).contains("codec_type=video"));
        assertNotEquals(video.getPath(), saved.getPath());
        assertTrue(screen.isFinishing());
        return saved;
    }

    public static void assertNotSaved(Activity screen) {
        assertTrue(ShadowLog.getLogsForTag("LanSongSDK").isEmpty());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
        assertFalse(screen.isFinishing());
    }
}
