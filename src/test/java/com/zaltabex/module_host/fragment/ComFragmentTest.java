/*
 * Hosts the Create tab fragment in an activity and drives its tool buttons through the picture
 * picker and the storage-permission flow. With permission granted, each tap must open the picker.
 * Passing a picked item to the picker's static result listener must then open the matching tool
 * screen with the item's Q path, while the album button follows an ARouter route instead. Without
 * permission, the test refuses prompts by hand and checks which taps prompt again, which only
 * toast, and that nothing else is started.
 */
package com.zaltabex.module_host.fragment;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.zaltabex.module_host.Screens.host;
import static com.zaltabex.module_host.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.zaltabex.module_host.R;
import com.zaltabex.module_host.activity.MyLansongDaofangActivity;
import com.zaltabex.module_host.activity.MyLansongJiancaiActivity;
import com.zaltabex.module_host.activity.MyLansongJianjiActivity;
import com.zaltabex.module_host.activity.MyLansongSpeedActivity;
import com.zaltabex.module_host.utils.GlideEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ComFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by openCreateTab, and read by tap and refuse, so openCreateTab must run first in every
     * test.
     */
    private AppCompatActivity activity;

    private void openCreateTab() {
        activity = host(ComFragment.newInstance("创作")).get();
    }

    private void tap(int id) {
        // The picker ignores a second opening within 800 ms of the last.
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        activity.findViewById(id).performClick();
        // Runs work the click posted, such as starting an activity, before the caller inspects it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void refuse(PermissionsRequest request) {
        // Answers the recorded request as the user would, with both results denied, then runs
        // whatever the refusal posts.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withPermissionEachToolPicksAVideoAndOpensItsScreen() throws Exception {
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        File video = new File(app.getExternalFilesDir(null), "picked.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // The bytes that begin an MP4 file: a box size of 24 followed by the ftyp type.
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        openCreateTab();
        // tools and screens are parallel arrays, so the i-th button must open the i-th screen.
        int[] tools = {R.id.image_kuaimanfang, R.id.image_pinjie, R.id.tv_meiyan, R.id.tv_texiao};
        Class<?>[] screens = {MyLansongSpeedActivity.class, MyLansongJianjiActivity.class,
                MyLansongJiancaiActivity.class, MyLansongDaofangActivity.class};
        for (int i = 0; i < tools.length; i++) {
            tap(tools[i]);
            assertEquals(PictureSelectorActivity.class.getName(),
                    shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            // assertSame requires the picker to be set up with the very instance createGlideEngine
            // returns.
            assertSame(GlideEngine.createGlideEngine(), PictureSelectionConfig.imageEngine);
            // From Android 10 the picker hands over its copy of the video as the Q path.
            assertTrue(PictureSelectionConfig.getInstance().isAndroidQTransform);
            LocalMedia picked = new LocalMedia();
            picked.setPath("content://media/external/video/media/7");
            // The content Uri and the Q path differ, so the path extra checked below shows the
            // screen was given the Q copy and not the Uri.
            picked.setAndroidQToPath(video.getPath());
            // Calls the listener the tab registered, as the picker would after a choice.
            PictureSelectionConfig.listener.onResult(Collections.singletonList(picked));
            Intent tool = shadowOf(app).getNextStartedActivity();
            assertEquals(screens[i].getName(), tool.getComponent().getClassName());
            assertEquals(video.getPath(), tool.getStringExtra("path"));
        }
        // Maps the album route to a plain AppCompatActivity so the tap's navigation resolves in
        // the test.
        ARouter.addRoute("/videoedit/FRAGMENT_VIDEO_MV", AppCompatActivity.class);
        tap(R.id.tv_xiangce);
        assertEquals(AppCompatActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedPermissionPromptsOnceThenOnlyToastsForTwoDays() {
        openCreateTab();
        tap(R.id.image_kuaimanfang);
        // The first tap must prompt, and that recorded request is kept to compare with later ones.
        PermissionsRequest prompt = shadowOf(activity).getLastRequestedPermission();
        refuse(prompt);
        assertEquals("开启权限后才可以使用该功能哦", toast());

        // Another tool sharing the refusal time: no prompt within two days, only a hint.
        tap(R.id.tv_texiao);
        // The same request instance means the second tool did not prompt again.
        assertSame(prompt, shadowOf(activity).getLastRequestedPermission());
        assertEquals("请在手机设置中开启必要权限", toast());

        // The album keeps its own refusal time, so it still prompts; its refusal shows nothing.
        tap(R.id.tv_xiangce);
        PermissionsRequest albumPrompt = shadowOf(activity).getLastRequestedPermission();
        assertNotSame(prompt, albumPrompt);
        int toasts = ShadowToast.shownToastCount();
        refuse(albumPrompt);
        // An unchanged toast count shows the album's refusal shows no toast.
        assertEquals(toasts, ShadowToast.shownToastCount());
        tap(R.id.tv_xiangce);
        // A second album tap within the window does not prompt, and gives a storage-specific hint
        // instead.
        assertSame(albumPrompt, shadowOf(activity).getLastRequestedPermission());
        assertEquals("请在系统设置中开启 手机存储权限", toast());
        // Nothing opened but the permission prompts.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, started.getAction());
        }
    }
}
