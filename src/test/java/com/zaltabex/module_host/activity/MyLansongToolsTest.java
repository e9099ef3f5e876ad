/*
 * Drives the reverse, speed, crop and cut screens on the video file held by the ToolScreens rule,
 * saving from each screen and inspecting the output file. The rule's open, assertSaved and video
 * members, together with the static helpers imported from ToolScreens, do the screen work. vip()
 * from Screens must run before any save that is expected to write a file. The last test replaces
 * RxJava's computation scheduler with a TestScheduler so that thumbnail work runs only after the
 * screen is destroyed.
 */
package com.zaltabex.module_host.activity;

import static com.torsavel.lansongdemo.ToolScreens.assertNotSaved;
import static com.torsavel.lansongdemo.ToolScreens.assertPixel;
import static com.torsavel.lansongdemo.ToolScreens.drag;
import static com.torsavel.lansongdemo.ToolScreens.duration;
import static com.torsavel.lansongdemo.ToolScreens.idle;
import static com.torsavel.lansongdemo.ToolScreens.probe;
import static com.torsavel.lansongdemo.ToolScreens.save;
import static com.zaltabex.module_host.Screens.vip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;

import com.torsavel.lansongdemo.R;
import com.torsavel.lansongdemo.ToolScreens;
import com.torsavel.lansongdemo.view.CutView;
import com.torsavel.lansongdemo.view.MyVideoView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** The four tools the Create tab opens, each saving through the purchase gate. */
@RunWith(RobolectricTestRunner.class)
public class MyLansongToolsTest {
    /**
     * Declared as a JUnit rule, so ToolScreens wraps every test, and each test reaches the shared
     * clip through its video field.
     */
    @Rule
    public final ToolScreens tools = new ToolScreens();

    @Test
    public void reverseSavesOnlyForVip() throws IOException {
        MyLansongDaofangActivity screen = tools.open(MyLansongDaofangActivity.class);
        // This first save happens before vip() and must write nothing. The same screen then saves
        // again after vip() without being reopened.
        save(screen);
        assertNotSaved(screen);
        vip();
        save(screen);
        File saved = tools.assertSaved(screen, "reverse");
        // The clip's box turns from red to blue: the reversed video starts blue.
        assertPixel(ToolScreens.RED, tools.video, 0, 40, 40);
        assertPixel(ToolScreens.BLUE, saved, 0, 40, 40);
    }

    @Test
    public void speedSavesAtTheCheckedRate() throws IOException {
        vip();
        MyLansongSpeedActivity screen = tools.open(MyLansongSpeedActivity.class);
        screen.findViewById(R.id.rb_3).performClick();
        save(screen);
        // After rb_3 is clicked the output must last about 1 s, within 0.1 s. The 0.5 rate below
        // gives 4 s, so both results fit a source of about 2 s scaled by 1/2.0 and 1/0.5.
        assertEquals(1.0, duration(tools.assertSaved(screen, "speed=2.0")), 0.1);

        // A fresh screen is opened for the second rate instead of reusing the first one.
        screen = tools.open(MyLansongSpeedActivity.class);
        screen.findViewById(R.id.rb_1).performClick();
        save(screen);
        assertEquals(4.0, duration(tools.assertSaved(screen, "speed=0.5")), 0.1);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void cropSavesTheRectangleInVideoPixels() throws IOException {
        vip();
        MyLansongJiancaiActivity screen = tools.open(MyLansongJiancaiActivity.class);
        // Before the video is prepared its size is unknown: the crop is empty and nothing is saved.
        save(screen);
        // getLatestDialog is dereferenced, so a dialog must have been created, and it must already
        // be closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNotSaved(screen);

        MyVideoView videoView = screen.findViewById(R.id.video_view);
        // Calls the listener the screen set on its video view, passing a MediaPlayer that reports
        // a 320 x 240 video.
        shadowOf(videoView).getOnPreparedListener().onPrepared(new MediaPlayer() {
            @Override
            public int getVideoWidth() {
                return 320;
            }

            @Override
            public int getVideoHeight() {
                return 240;
            }
        });
        // Drains the main looper so work the prepared callback posted, such as laying out the crop
        // view, has run before the asserts.
        idle();
        CutView cutView = screen.findViewById(R.id.cut_view);
        // At xxhdpi, 360 dp is 360 × 3 = 1080 px.
        assertEquals(1080, cutView.getWidth());
        // The left edge dragged to a quarter of the width.
        drag(cutView, 2, 270);
        save(screen);
        // 270 of 1080 view px is a quarter, which is 80 of the 320 video px. The right edge stays
        // at 320, giving 320 − 80 = 240 wide, and the full 240 px height keeps y at 0.
        String saved = probe(tools.assertSaved(screen, "crop=240x240 at 80,0"));
        // Passing the whole probe text as the message shows it in full if the size lines are
        // missing.
        assertTrue(saved, saved.contains("width=240\nheight=240"));
    }

    @Test
    public void cutSavesTheChosenRangeInSeconds() throws IOException {
        vip();
        // The retriever shadow reports 2000 ms for the rule's video path, and it is registered
        // before the screen opens.
        ShadowMediaMetadataRetriever.addMetadata(tools.video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        MyLansongJianjiActivity screen = tools.open(MyLansongJianjiActivity.class);
        save(screen);
        // With the handles untouched, saving is refused with this toast and no file.
        assertEquals("时间选择错误", ShadowToast.getTextOfLatestToast());
        assertNotSaved(screen);

        // The strip is 320 px wide, the handles 16 px: centres at a quarter and three quarters.
        View left = screen.findViewById(R.id.v_left);
        View right = screen.findViewById(R.id.v_right);
        // The third argument is the distance moved. left starts at x 0, so its centre goes from 8
        // to 80, and right is moved to x 232 from wherever it started, putting its centre at 240.
        drag(left, 0, 72);
        drag(right, 0, 232 - right.getX());
        save(screen);
        // Centres at 80 and 240 of 320 px in a 2000 ms clip mark 0.5 s and 1.5 s, so the cut
        // starts at 0.5 s and lasts 1.0 s.
        assertEquals(1.0, duration(tools.assertSaved(screen, "cut start=0.5s duration=1.0s")), 0.1);
    }

    @Test
    public void cutMakesNoThumbnailsOnceItsScreenIsClosed() {
        TestScheduler frames = new TestScheduler();
        // Sends work scheduled on the computation scheduler to frames, so none of it runs until
        // triggerActions.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> frames);
        ShadowMediaMetadataRetriever.addMetadata(tools.video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        // Built directly rather than through the rule, with the rule's video passed as the path
        // extra.
        ActivityController<MyLansongJianjiActivity> cut = Robolectric.buildActivity(MyLansongJianjiActivity.class,
                new Intent().putExtra("path", tools.video.getPath())).setup();
        ViewGroup strip = cut.get().findViewById(R.id.layout_list);
        // closed while its thumbnails are still to be read
        cut.pause().stop().destroy();
        // Runs the queued thumbnail work only after destroy, then drains the main looper so
        // anything posted back would already have landed.
        frames.triggerActions();
        idle();
        assertEquals(0, strip.getChildCount());
    }
}
