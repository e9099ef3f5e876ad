/*
 * Robolectric tests that host the mine fragment in an activity and drive its rows by clicks. They
 * check the cache label and its cleaning, how the pay switch and the login pick the targets of the
 * user and VIP rows, and how the feedback switch picks a feedback screen. They also check that the
 * about, customer-service and privacy screens open with the expected content. Each test starts
 * from show(), which builds a fresh host and keeps its controller. Clicks go through Screens.tap,
 * whose result the tests read as the intent the click started, or null when none was started.
 */
package com.zaltabex.module_host.fragment;

import static com.zaltabex.module_host.Screens.host;
import static com.zaltabex.module_host.Screens.tap;
import static com.zaltabex.module_host.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sy.module_permission_center_hmy.ui.PrivacySettingActivity;
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils;
import com.zaltabex.libbasecoreui.constants.AppConfigInfo;
import com.zaltabex.libbasecoreui.feedback.OneFeedbackActivity;
import com.zaltabex.libbasecoreui.feedback.TwoFeedbackActivity;
import com.zaltabex.libbasecoreui.ui.AboutUsActivity;
import com.zaltabex.libbasecoreui.ui.CustomerServiceActivity;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.libbasecoreui.utils.MmkvUtils;
import com.zaltabex.module_host.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import signin.LoginActivity;
import signin.UserInfoActivity;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    /**
     * Kept from the last show() so a test can run the host's lifecycle again, as
     * userAndVipRowsFollowPaySwitchAndLogin does with pause and resume.
     */
    private ActivityController<AppCompatActivity> controller;

    private Activity show() {
        controller = host(MineFragment.newInstance("答题"));
        return controller.get();
    }

    /**
     * Names the class an explicit intent starts; for an intent without a component, getComponent()
     * returns null and this line throws.
     */
    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void showsCacheSizeAndCleansIt() throws Exception {
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        File folder = new File(cache, "images");
        folder.mkdirs();
        // 1536 bytes is 1.5 × 1024, so the label is expected to read 1.50KB, with two decimals and
        // a KB unit.
        Files.write(new File(folder, "a.jpg").toPath(), new byte[1536]);
        Activity host = show();
        TextView size = host.findViewById(R.id.tv_cache);
        assertEquals("1.50KB", size.getText().toString());

        // The third row starts the cleaning; idling the main looper lets the click's dialog show
        // before it is fetched.
        host.findViewById(R.id.layout_mine_3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // a worker thread cleans meanwhile; the dialog closes 2000 ms after it is done
        waitFor(5000, () -> {
            // Each poll runs the main looper's clock 2000 ms ahead so the delayed close can fire,
            // and the loop stops once the dialog is gone.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
            return !loading.isShowing();
        });
        // The images folder must be gone as well as the file, so the cache directory is expected
        // to list no entries at all.
        assertEquals(0, cache.list().length);
        assertEquals("0B", size.getText().toString());
    }

    @Test
    public void userAndVipRowsFollowPaySwitchAndLogin() {
        // With the pay switch off, both rows are expected hidden.
        MmkvUtils.mmkv.encode(SwitchKeyUtils.KEY_PAY_STATUS, false);
        Activity host = show();
        assertEquals(View.GONE, host.findViewById(R.id.layout_mine_1).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.layout_mine_2).getVisibility());

        MmkvUtils.mmkv.encode(SwitchKeyUtils.KEY_PAY_STATUS, true);
        // The rows only show after a pause and resume, so the test relies on the fragment reading
        // the switch again on resume.
        controller.pause().resume();
        assertEquals(View.VISIBLE, host.findViewById(R.id.layout_mine_1).getVisibility());
        assertEquals(View.VISIBLE, host.findViewById(R.id.layout_mine_2).getVisibility());
        // While logged out, both rows lead to the login screen.
        assertEquals(LoginActivity.class.getName(), target(tap(host.findViewById(R.id.layout_mine_1))));
        assertEquals(LoginActivity.class.getName(), target(tap(host.findViewById(R.id.layout_mine_2))));

        UserInfoUtils.getInstance().setLogin(true);
        // The VIP screen is the user module's; a plain activity stands at its path here.
        ARouter.addRoute("/usermodule/route/USER_OPEN_VIP_ACTIVITY", Activity.class);
        // Once logged in, row 1 opens the user info screen and row 2 goes through the router to
        // the path registered just above.
        assertEquals(UserInfoActivity.class.getName(), target(tap(host.findViewById(R.id.layout_mine_1))));
        assertEquals(Activity.class.getName(), target(tap(host.findViewById(R.id.layout_mine_2))));
    }

    @Test
    public void feedbackFollowsItsSwitchAndMailsTheText() {
        Activity host = show();
        // Before this test sets the feedback switch, the first feedback screen opens.
        assertEquals(OneFeedbackActivity.class.getName(), target(tap(host.findViewById(R.id.layout_mine_5))));
        MmkvUtils.mmkv.encode(SwitchKeyUtils.KEY_FEEDBACK_TYPE, 3);
        // Type 3 starts no activity at all, while type 2 picks the second feedback screen.
        assertNull(tap(host.findViewById(R.id.layout_mine_5)));
        MmkvUtils.mmkv.encode(SwitchKeyUtils.KEY_FEEDBACK_TYPE, 2);
        Intent open = tap(host.findViewById(R.id.layout_mine_5));
        assertEquals(TwoFeedbackActivity.class.getName(), target(open));

        // The tapped intent is reused, so the screen gets whatever extras the fragment put in it.
        Activity feedback = Robolectric.buildActivity(TwoFeedbackActivity.class, open).setup().get();
        ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText("播放卡顿");
        ((EditText) feedback.findViewById(R.id.et_feedback_contact)).setText("138");
        feedback.findViewById(R.id.btn_feedback_send).performClick();
        Intent mail = shadowOf(feedback).getNextStartedActivity();
        // Sending is expected to hand the text to a mail app through a SENDTO intent aimed at the
        // support address, with the content first and the contact last in the body.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + AppConfigInfo.SUPPORT_EMAIL, mail.getDataString());
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The message argument prints the whole body if the check fails.
        assertTrue(text, text.startsWith("播放卡顿") && text.endsWith("138"));
    }

    @Test
    public void aboutUsAndCustomerServiceOpen() {
        Activity host = show();
        Intent about = tap(host.findViewById(R.id.layout_mine_6));
        assertEquals(AboutUsActivity.class.getName(), target(about));
        // Each started screen is built from its tapped intent and checked by one text: the version
        // line, then the page title.
        Activity aboutUs = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        assertEquals("版本 1.0", ((TextView) aboutUs.findViewById(R.id.tv_about_version)).getText().toString());

        Intent kefu = tap(host.findViewById(R.id.layout_mine_kefu));
        assertEquals(CustomerServiceActivity.class.getName(), target(kefu));
        Activity service = Robolectric.buildActivity(CustomerServiceActivity.class, kefu).setup().get();
        assertEquals("联系客服", ((TextView) service.findViewById(R.id.tv_feedback_title)).getText().toString());
    }

    @Test
    public void privacySettingsListThePermissions() {
        // Only this permission is granted, so its row alone is expected to carry the other state
        // text.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Intent open = tap(show().findViewById(R.id.layout_mine_4));
        assertEquals(PrivacySettingActivity.class.getName(), target(open));

        Activity screen = Robolectric.buildActivity(PrivacySettingActivity.class, open).setup().get();
        ViewGroup list = screen.findViewById(R.id.layout_permission_list);
        StringBuilder rows = new StringBuilder();
        // Rows are joined as name=state; so that the whole list, its order and each state are
        // checked in one assertion.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.append(((TextView) row.findViewById(R.id.tv_permission_name)).getText()).append('=')
                    .append(((TextView) row.findViewById(R.id.tv_permission_state)).getText()).append(';');
        }
        assertEquals("INTERNET=未开启;READ_EXTERNAL_STORAGE=未开启;WRITE_EXTERNAL_STORAGE=未开启;"
                + "READ_PHONE_STATE=已开启;", rows.toString());
    }
}
