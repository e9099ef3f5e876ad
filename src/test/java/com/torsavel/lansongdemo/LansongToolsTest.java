/*
 * Each test opens an editing screen on the clip that the ToolScreens rule copies fresh before the
 * test, changes the screen's controls and taps save. It then checks what the save left behind: the
 * editor's log line, the media-scan broadcast, and the output's pixels or sound read back with
 * ffmpeg. The mirror, music and sticker screens are followed to a saved file, and the sticker
 * screen is also followed through the guard that refuses an empty save. The mirror, reverse, speed
 * and sticker screens are also made to fail. The rule runs io and main-thread hops on the calling
 * thread, so assertions can follow save directly.
 */
package com.torsavel.lansongdemo;

import static com.torsavel.lansongdemo.ToolScreens.assertNotSaved;
import static com.torsavel.lansongdemo.ToolScreens.assertPixel;
import static com.torsavel.lansongdemo.ToolScreens.drag;
import static com.torsavel.lansongdemo.ToolScreens.frequency;
import static com.torsavel.lansongdemo.ToolScreens.idle;
import static com.torsavel.lansongdemo.ToolScreens.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.zaltabex.module_host.utils.GlideEngine;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;

/** The tools opened without the purchase gate: mirror, music and stickers. */
@RunWith(RobolectricTestRunner.class)
public class LansongToolsTest {
    /** The colour of the placeholder stickers in stickers/ws_renqi. */
    private static final int STICKER = 0xcee52d;

    /**
     * JUnit needs the rule to be a public field; its before copies clip.mp4 to a new made.mp4 and
     * sets the io scheduler, and its after resets the Rx plugins.
     */
    @Rule
    public final ToolScreens tools = new ToolScreens();

    /**
     * The second direction button must lead to a log line naming vertical and a frame whose box
     * has moved to the bottom.
     */
    @Test
    public void mirrorSavesInTheCheckedDirection() throws IOException {
        // open passes the copy's path as the "path" extra and runs setup, so the screen is
        // created, started and resumed.
        LansongJingxiangActivity screen = tools.open(LansongJingxiangActivity.class);
        // The direction buttons are reached through rb_shuiping's parent group, and child 1 is the
        // second one.
        RadioGroup directions = (RadioGroup) screen.findViewById(R.id.rb_shuiping).getParent();
        directions.getChildAt(1).performClick();
        save(screen);
        // Flipped upside down, the clip's top-left box stands bottom-left.
        File saved = tools.assertSaved(screen, "mirror=vertical");
        // Frame 0 falls in the red second. Reversing 240 rows sends row 40 to 239 − 40 = 199, so
        // red is expected near y 200 and grey where the box used to be.
        assertPixel(ToolScreens.GREY, saved, 0, 40, 40);
        assertPixel(ToolScreens.RED, saved, 0, 40, 200);
    }

    /** The save failed: its dialog closed and said so, nothing was announced, the screen stays. */
    private static void assertFailed(Activity screen) {
        // assertFailed runs its own save, so each screen handed to it is saved exactly once.
        save(screen);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        // An empty broadcast list means no media-scan intent went out for any file.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
        // A screen that is still running tells this case apart from a success, which assertSaved
        // expects to finish the screen.
        assertFalse(screen.isFinishing());
    }

    /**
     * One test covers four screens that share one broken input, plus a sticker save that cannot
     * write its picture.
     */
    @Test
    public void aFileThatIsNoVideoOrAStickerPictureThatCantBeWrittenIsNotSaved() throws IOException {
        // Only twelve bytes that begin like an MP4 header overwrite the clip, and each editor is
        // expected to fail on this file.
        Files.write(tools.video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        // All three screens read the same tools.video, which is overwritten once, before any of
        // them opens.
        assertFailed(tools.open(LansongJingxiangActivity.class));
        assertFailed(tools.open(LansongDaofangActivity.class));
        assertFailed(tools.open(LansongSpeedActivity.class));
        // a file stands where the stickers' picture folder goes
        Files.write(new File(Environment.getExternalStorageDirectory(), "lansong").toPath(), new byte[1]);
        // Tapping the first sticker puts one on the video, so the save gets past the empty-sticker
        // check and reaches the write.
        LansongShuiyinActivity stickers = tools.open(LansongShuiyinActivity.class);
        ((RecyclerView) stickers.findViewById(R.id.rv_shuiyin)).getChildAt(0).performClick();
        assertFailed(stickers);
    }

    /**
     * Covers the guard for a missing audio, the picker launch and its result, and a save whose
     * sound is taken from the picked track.
     */
    @Test
    public void musicSavesWithThePickedAudio() throws IOException {
        LansongPeiyueActivity screen = tools.open(LansongPeiyueActivity.class);
        save(screen);
        // No audio has been picked yet, so save only shows this toast, and assertNotSaved finds no
        // log, no broadcast and a running screen.
        assertEquals("请选择音频", ShadowToast.getTextOfLatestToast());
        assertNotSaved(screen);

        // tv_suanze starts the picker for a result, which the test answers itself below.
        screen.findViewById(R.id.tv_suanze).performClick();
        IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());
        // assertSame shows that the picker is configured with the one instance createGlideEngine
        // returns.
        assertSame(GlideEngine.createGlideEngine(), PictureSelectionConfig.imageEngine);
        // From API 29 on the picker's path is a content URI; the copy it makes is the file.
        File track = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "song.mp3");
        // The test track is copied into the app's external files directory, where androidQToPath
        // can point to it.
        Files.copy(Paths.get("src/test/media/track.mp3"), track.toPath());
        LocalMedia song = new LocalMedia();
        song.setPath("content://media/external/audio/media/7");
        song.setAndroidQToPath(track.getPath());
        song.setFileName("song.mp3");
        // putIntentResult packs the one-item list into the result intent that the screen reads
        // back.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(song))));
        // tv_path shows the picked file's name, not its content URI.
        assertEquals("song.mp3", ((TextView) screen.findViewById(R.id.tv_path)).getText().toString());
        save(screen);
        // The track's 1000 Hz tone has replaced the clip's 440 Hz one.
        assertEquals(440, frequency(tools.video), 20);
        // The expected log line names the copied file's path, not the content URI. The source clip
        // still measuring 440 Hz shows that the save wrote a new file and left the input alone.
        assertEquals(1000, frequency(tools.assertSaved(screen, "audio=" + track.getPath())), 20);
    }

    /**
     * NATIVE graphics mode lets Robolectric draw real pixels, so the sticker picture that is
     * written out carries its colour.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void stickersSaveAsAnOverlayAndLeaveWhenDraggedOff() throws IOException {
        LansongShuiyinActivity screen = tools.open(LansongShuiyinActivity.class);
        ViewGroup layoutVideo = screen.findViewById(R.id.layout_video);
        RecyclerView stickers = screen.findViewById(R.id.rv_shuiyin);
        // Tapping a sticker in rv_shuiyin adds it as child 0 of layout_video.
        stickers.getChildAt(0).performClick();
        View sticker = layoutVideo.getChildAt(0);
        // Idling lets layout run, so the sticker has its size and position before it is dragged.
        idle();
        // Dragged past the video's right edge and let go: the sticker is gone.
        drag(sticker, 10, 10 + layoutVideo.getWidth());
        // Letting go past the edge removes the sticker view from layout_video altogether.
        assertEquals(0, layoutVideo.getChildCount());
        save(screen);
        // With no sticker left, save stops at this toast instead of calling the editor.
        assertEquals("请选择水印", ShadowToast.getTextOfLatestToast());
        assertNotSaved(screen);

        // Another category's sticker, left in place, is saved over the video.
        RecyclerView categories = screen.findViewById(R.id.rv_tag);
        // Child 3 of rv_tag is the fourth category, and idling lets rv_shuiyin rebind to that
        // category's stickers before one is tapped.
        categories.getChildAt(3).performClick();
        idle();
        stickers.getChildAt(0).performClick();
        idle();
        sticker = layoutVideo.getChildAt(0);
        // The sticker's centre in layout_video coordinates; the overlay is placed at 0,0, so the
        // test reads the same coordinates in the saved frame.
        int x = sticker.getLeft() + sticker.getWidth() / 2;
        int y = sticker.getTop() + sticker.getHeight() / 2;
        save(screen);
        // The overlay picture lives in the lansong directory under external storage, the same one
        // the failure test blocks with a file.
        File saved = tools.assertSaved(screen, "overlay=" + new File(Environment.getExternalStorageDirectory(), "lansong/temp.png") + " at 0,0");
        // The sticker's pixels stand where it lies over the video, which shows elsewhere.
        assertPixel(STICKER, saved, 1, x, y);
        // At second 1 the clip's box is blue, so reading blue at (40,40) shows the video wherever
        // the sticker does not cover it.
        assertPixel(ToolScreens.BLUE, saved, 1, 40, 40);
    }
}
