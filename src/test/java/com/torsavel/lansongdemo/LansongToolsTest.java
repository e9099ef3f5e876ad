package com.torsavel.lansongdemo;

import static com.torsavel.lansongdemo.ToolScreens.assertNotSaved;
import static com.torsavel.lansongdemo.ToolScreens.drag;
import static com.torsavel.lansongdemo.ToolScreens.idle;
import static com.torsavel.lansongdemo.ToolScreens.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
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
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/** The tools opened without the purchase gate: mirror, music and stickers. */
@RunWith(RobolectricTestRunner.class)
public class LansongToolsTest {
    @Rule
    public final ToolScreens tools = new ToolScreens();

    @Test
    public void mirrorSavesInTheCheckedDirection() {
        LansongJingxiangActivity screen = tools.open(LansongJingxiangActivity.class);
        RadioGroup directions = (RadioGroup) screen.findViewById(R.id.rb_shuiping).getParent();
        directions.getChildAt(1).performClick();
        save(screen);
        tools.assertSaved(screen, "mirror=vertical");
    }

    @Test
    public void musicSavesWithThePickedAudio() {
        LansongPeiyueActivity screen = tools.open(LansongPeiyueActivity.class);
        save(screen);
        assertEquals("请选择音频", ShadowToast.getTextOfLatestToast());
        assertNotSaved(screen);

        screen.findViewById(R.id.tv_suanze).performClick();
        IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertSame(GlideEngine.createGlideEngine(), PictureSelectionConfig.imageEngine);
        LocalMedia song = new LocalMedia();
        song.setPath("/sdcard/Music/song.mp3");
        song.setFileName("song.mp3");
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(song))));
        assertEquals("song.mp3", ((TextView) screen.findViewById(R.id.tv_path)).getText().toString());
        save(screen);
        tools.assertSaved(screen, "audio=/sdcard/Music/song.mp3");
    }

    @Test
    public void stickersSaveAsAnOverlayAndLeaveWhenDraggedOff() {
        LansongShuiyinActivity screen = tools.open(LansongShuiyinActivity.class);
        ViewGroup layoutVideo = screen.findViewById(R.id.layout_video);
        RecyclerView stickers = screen.findViewById(R.id.rv_shuiyin);
        stickers.getChildAt(0).performClick();
        View sticker = layoutVideo.getChildAt(0);
        idle();
        // Dragged past the video's right edge and let go: the sticker is gone.
        drag(sticker, 10, 10 + layoutVideo.getWidth());
        assertEquals(0, layoutVideo.getChildCount());
        save(screen);
        assertEquals("请选择水印", ShadowToast.getTextOfLatestToast());
        assertNotSaved(screen);

        // Another category's sticker, left in place, is saved over the video.
        RecyclerView categories = screen.findViewById(R.id.rv_tag);
        categories.getChildAt(3).performClick();
        idle();
        stickers.getChildAt(0).performClick();
        idle();
        save(screen);
        tools.assertSaved(screen, "overlay=" + new File(Environment.getExternalStorageDirectory(), "lansong/temp.png") + " at 0,0");
    }
}
