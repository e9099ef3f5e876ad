/*
 * Robolectric tests of the template (kadian) list screen and the LansongAEActivity editor it
 * opens. The list's tabs load templates whose files come from the bucket folder under
 * StubServer.DATA. Choosing one starts the editor with the Kadian as an extra. The tests check
 * several things: picked images fill the template and the export is announced with a media-scan
 * broadcast; fetched files are kept and reused; an item without overlay files still previews; and
 * the preview waits for work held on the io scheduler.
 */
package com.torsavel.lansongdemo;

import static com.zaltabex.module_host.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lansosdk.videoeditor.AECompositionView;
import com.torsavel.lansongdemo.data.Kadian;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LansongAEActivityTest {
    /**
     * This is the folder the served template files are read from, used to compare a fetched file
     * with its source.
     */
    private static final File BUCKET = new File(StubServer.DATA, "ijj-jianji-kadian");

    @Before
    public void setUp() throws Exception {
        StubServer.start();
    }

    /**
     * The helper taps the tab and waits, up to 15000, for the list to hold count items. It then
     * measures and lays the list out at 720 by 4000, so view holders exist for
     * findViewHolderForAdapterPosition.
     */
    private static RecyclerView showTab(Activity mulu, int tab, int count) throws InterruptedException {
        mulu.findViewById(tab).performClick();
        RecyclerView list = mulu.findViewById(R.id.rv_kadian);
        waitFor(15000, () -> list.getAdapter().getItemCount() == count);
        list.measure(0, 0);
        list.layout(0, 0, 720, 4000);
        return list;
    }

    private static Kadian choose(Activity mulu, RecyclerView list, int position) {
        // Tapping a row starts the editor. The Kadian it carries is read back from the started
        // intent.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent next = shadowOf(mulu).getNextStartedActivity();
        assertEquals(LansongAEActivity.class.getName(), next.getComponent().getClassName());
        return (Kadian) next.getSerializableExtra("kadian");
    }

    private static LansongAEActivity openAe(Kadian kadian) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LansongAEActivity.class);
        LansongAEActivity ae = Robolectric.buildActivity(LansongAEActivity.class, intent.putExtra("kadian", kadian))
                .setup().get();
        AECompositionView aeView = ae.findViewById(R.id.ae_view);
        // The editor is ready once its AECompositionView has a valid layout, which happens only
        // after the template files are in place.
        waitFor(15000, aeView::isLayoutValid);
        return ae;
    }

    @Test
    public void templateFromBucketIsFilledWithPickedImagesAndExported() throws Exception {
        Activity mulu = Robolectric.buildActivity(LansongAEMuluActivity.class).setup().get();
        // The first tab holds four templates and the second holds two. The second tab's first item
        // is the one edited here.
        RecyclerView tab1 = showTab(mulu, R.id.rb_1, 4);
        assertEquals("心动告白", ((TextView) tab1.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_title)).getText().toString());
        Kadian kadian = choose(mulu, showTab(mulu, R.id.rb_2, 2), 0);

        LansongAEActivity ae = openAe(kadian);
        assertEquals("日常碎片", ((TextView) ae.findViewById(R.id.tv_name)).getText().toString());
        ae.findViewById(R.id.tv_commit).performClick();
        Intent picker = shadowOf(ae).getNextStartedActivity();
        // The editor asks the picker for three images, so exactly three small files are handed
        // back as the result.
        assertEquals(3, PictureSelectionConfig.getInstance().maxSelectNum);
        List<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            File image = new File(ae.getCacheDir(), "picked" + i + ".jpg");
            Files.write(image.toPath(), new byte[]{1, 2, 3});
            LocalMedia media = new LocalMedia();
            media.setPath(image.getPath());
            picked.add(media);
        }
        // receiveResult delivers the picked media to the editor as its activity result.
        shadowOf(ae).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));

        // Saving exports the video and finishes the screen. The first broadcast must be a media
        // scan of a file that exists.
        ae.findViewById(R.id.tv_save).performClick();
        waitFor(15000, ae::isFinishing);
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertTrue(new File(scan.getData().getPath()).isFile());
    }

    @Test
    public void filesAreFetchedOnceAndAnItemWithoutOverlayOrExtraStillWorks() throws Exception {
        Activity mulu = Robolectric.buildActivity(LansongAEMuluActivity.class).setup().get();
        Kadian first = choose(mulu, showTab(mulu, R.id.rb_1, 4), 0);
        // The fetched config file must hold the same text as the one in the bucket.
        byte[] served = Files.readAllBytes(new File(BUCKET, "aiqing/a01/config.json").toPath());
        assertEquals(new String(served, "UTF-8"), new String(Files.readAllBytes(new File(first.getConfigPath()).toPath()), "UTF-8"));
        // kept files are reused, not fetched again
        try (FileOutputStream out = new FileOutputStream(first.getThumbnailPath())) {
            // The thumbnail is overwritten with one byte. If a new list screen fetched the file
            // again, its length would no longer be 1.
            out.write(7);
        }
        Activity again = Robolectric.buildActivity(LansongAEMuluActivity.class).setup().get();
        showTab(again, R.id.rb_1, 4);
        assertEquals(1, new File(first.getThumbnailPath()).length());

        // the last item has no overlay files: its 404s are skipped and the preview is still built
        Kadian plain = choose(mulu, showTab(mulu, R.id.rb_2, 2), 1);
        openAe(plain);
        assertTrue(new File(plain.getMp3Path()).isFile());
        // The mp3 is fetched, while the overlay file that is not served stays absent rather than
        // being created empty.
        assertFalse(new File(plain.getMvColorPath()).exists());

        // Started without a kadian extra, the editor finishes itself during create.
        assertTrue(Robolectric.buildActivity(LansongAEActivity.class).create().get().isFinishing());
    }

    @Test
    public void thePreviewWaitsForTheFiles() throws Exception {
        Activity mulu = Robolectric.buildActivity(LansongAEMuluActivity.class).setup().get();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LansongAEActivity.class)
                .putExtra("kadian", choose(mulu, showTab(mulu, R.id.rb_1, 4), 0));
        // A TestScheduler replaces the io scheduler and holds every io task until triggerActions.
        // This means the editor resumes before its files exist.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        try {
            // resumed before its files are fetched: no preview is tried on missing files
            LansongAEActivity ae = Robolectric.buildActivity(LansongAEActivity.class, intent).setup().get();
            // No toast appears while the files are still pending.
            assertNull(ShadowToast.getLatestToast());
            // The held io work is run first. Idling the main looper then delivers its results,
            // after which the preview lays out.
            io.triggerActions();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(((AECompositionView) ae.findViewById(R.id.ae_view)).isLayoutValid());
        } finally {
            // reset restores the default schedulers, so later tests are not held by the
            // TestScheduler.
            RxJavaPlugins.reset();
        }
    }
}
