/*
 * Starts MainActivity under Robolectric and checks what its start puts in place. That covers the
 * Application's MMKV, database and router set-up, and the five-tab pager kept in step with its
 * radio buttons both ways. It also covers the update prompt that follows the stub server's config.
 * With a signed-in user, the test checks the VIP refresh that follows the pay switch and the
 * READ_PHONE_STATE request, which is asked again only once two days have passed since the stamp in
 * MMKV under permissionApplyTime. start() drains the main looper so that work posted during
 * creation has run before anything is asserted.
 */
package com.zaltabex.module_host;

import static android.Manifest.permission.READ_PHONE_STATE;
import static com.zaltabex.module_host.Screens.tap;
import static com.zaltabex.module_host.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.libbasecoreui.utils.MmkvUtils;
import com.zaltabex.module_host.bean.RecordBean;
import com.zaltabex.module_host.fragment.ComFragment;
import com.zaltabex.module_host.fragment.HomeFragment;
import com.zaltabex.module_host.fragment.MineFragment;
import com.zaltabex.module_host.fragment.TansuoFragment;
import com.zaltabex.module_host.fragment.TeachFragment;
import com.zaltabex.module_host.share.Share;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import billing.Billing;
import billing.TestBilling;
import signin.LoginActivity;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Idling after setup runs the work the activity posted while starting, such as attaching the
     * pager's fragments.
     */
    private static MainActivity start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The page the user sees: the pager's fragment that is shown and marked visible. */
    private static Class<?> shownPage(MainActivity activity) {
        // The pager keeps neighbouring pages resumed as well, and only the current one carries the
        // user-visible hint, so all three checks are needed to pick one fragment.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isResumed() && fragment.getUserVisibleHint() && fragment.getView() != null) {
                return fragment.getClass();
            }
        }
        // null when no fragment matches, which then fails the assertEquals that follows.
        return null;
    }

    @Test
    public void startShowsHomeAndTabsFollowThePagerBothWays() throws Exception {
        // The stub server must be up before the activity starts, so the config request made during
        // start reaches it.
        StubServer.start();
        MainActivity activity = start();

        // The Application's set-up is in force when the first screen opens.
        assertNotNull(MmkvUtils.mmkv);
        // A RecordBean model adapter is only available once FlowManager has been initialised by
        // the Application.
        assertNotNull(FlowManager.getModelAdapter(RecordBean.class));
        // Navigating the login route only resolves after ARouter has been set up, and the started
        // intent names LoginActivity.
        ARouter.getInstance().build("/usermodule/route/USER_LOGIN").navigation();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        ViewPager pager = activity.findViewById(R.id.fragment_vp);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(((RadioButton) activity.findViewById(R.id.tab1)).isChecked());
        assertEquals(HomeFragment.class, shownPage(activity));

        int[] tabs = {R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4, R.id.tab5};
        Class<?>[] pages = {HomeFragment.class, TeachFragment.class, ComFragment.class,
                TansuoFragment.class, MineFragment.class};
        // Tabs are clicked from the last back to the first, so every click moves the pager.
        // Clicking tab1 first would leave it on 0 and prove nothing.
        for (int i = tabs.length - 1; i >= 0; i--) {
            activity.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
            assertEquals(pages[i], shownPage(activity));
        }
        // Moving the pager directly checks the other direction: tab4 becomes checked and tab1 is
        // cleared.
        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) activity.findViewById(R.id.tab4)).isChecked());
        assertFalse(((RadioButton) activity.findViewById(R.id.tab1)).isChecked());

        // The remote config names version 2, above the installed 1: the update is offered.
        waitFor(10_000, () -> ShadowDialog.getLatestDialog() != null);
        // waitFor keeps idling for up to 10 s of wall time, because the config answer comes over
        // the network from the stub server.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The dialog's positive button starts an activity whose data is Share.DOWNLOADURL.
        Intent download = tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(Share.DOWNLOADURL, download.getDataString());
    }

    @Test
    public void payOnRefreshesTheUserAndThePhonePermissionIsAskedOncePerWindow() throws Exception {
        // A signed-in user buys one good while the test billing answers paid, and the answer is
        // switched to unpaid before any screen starts.
        UserInfoUtils.getInstance().setLogin(true);
        TestBilling.answerPaid(true);
        Billing.pay(Billing.listGoods().get(0));
        TestBilling.answerPaid(false);

        MmkvUtils.mmkv.encode(SwitchKeyUtils.KEY_PAY_STATUS, false);
        // With the pay switch off, start leaves the user non-VIP and asks for READ_PHONE_STATE,
        // which also stamps the request time.
        MainActivity first = start();
        assertFalse(UserInfoUtils.getInstance().isVip());
        assertArrayEquals(new String[]{READ_PHONE_STATE},
                shadowOf(first).getLastRequestedPermission().requestedPermissions);

        MmkvUtils.mmkv.encode(SwitchKeyUtils.KEY_PAY_STATUS, true);
        // With the pay switch on, start makes the user VIP. The first start's request is still
        // inside the window, so no permission is asked.
        MainActivity second = start();
        assertTrue(UserInfoUtils.getInstance().isVip());
        assertNull(shadowOf(second).getLastRequestedPermission());

        // The window is two days from the last request.
        long twoDays = 2L * 24 * 60 * 60 * 1000;
        // twoDays is 172,800,000 ms. A stamp one minute short of that is still inside the window,
        // so no request is made; one minute past it, the permission is asked again.
        MmkvUtils.mmkv.encode("permissionApplyTime", System.currentTimeMillis() - twoDays + 60_000);
        assertNull(shadowOf(start()).getLastRequestedPermission());
        MmkvUtils.mmkv.encode("permissionApplyTime", System.currentTimeMillis() - twoDays - 60_000);
        assertArrayEquals(new String[]{READ_PHONE_STATE}, shadowOf(start()).getLastRequestedPermission().requestedPermissions);
    }
}
