/*
 * Robolectric tests of the VIP purchase screen. The screen closes for a logged-out user, lists
 * goods whose pick sets the price and the subscription line, and opens a pay sheet whose buttons
 * follow the pay-channel switch. It makes the user VIP only when billing answers paid.
 * billing.Billing lists the goods from a file and answers each pay call with a post to the main
 * looper, and TestBilling switches that answer to paid. Every activity a test builds is kept in
 * controllers and taken down afterwards.
 */
package com.zaltabex.module_user.activity.vip;

import static android.os.Looper.getMainLooper;
import static com.zaltabex.module_host.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zaltabex.libbasecoreui.baseswitch.PublicFunction;
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils;
import com.zaltabex.libbasecoreui.ui.PrivacyWebActivity;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.libbasecoreui.utils.MmkvUtils;
import com.zaltabex.libbasecoreui.utils.QuickClickUtils;
import com.zaltabex.module_user.dialog.SubscribeDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import billing.TestBilling;

@RunWith(RobolectricTestRunner.class)
public class OpenVipActivityTest {
    /**
     * Each start() adds here, so tearDown can destroy every screen a test built, including the
     * several built by the channel test.
     */
    private final List<ActivityController<OpenVipActivity>> controllers = new ArrayList<>();

    @Before
    public void setUp() {
        // The clock restarts with each test while the last click time stays.
        QuickClickUtils.isFastClick();
    }

    @After
    public void tearDown() {
        // The paid answer is static, so it is reset before the next test.
        TestBilling.answerPaid(false);
        for (ActivityController<OpenVipActivity> controller : controllers) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * A null intent starts the screen with no extras, and idling after setup runs the work the
     * screen posted while starting.
     */
    private OpenVipActivity start(Intent intent) {
        ActivityController<OpenVipActivity> controller = Robolectric.buildActivity(OpenVipActivity.class, intent);
        controllers.add(controller);
        controller.setup();
        shadowOf(getMainLooper()).idle();
        return controller.get();
    }

    private static void click(View view) {
        // The clock moves a second before each click to space clicks apart; assertTrue fails if
        // the view has no click listener, since performClick then returns false.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(view.performClick());
        shadowOf(getMainLooper()).idle();
    }

    private static void installAlipay() {
        // A package entry with this name makes the package manager report the app as installed;
        // without it, the ali pay button shows the install toast.
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        alipay.applicationInfo = new ApplicationInfo();
        alipay.applicationInfo.packageName = alipay.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
    }

    @Test
    public void loggedOutUserIsToldAndTheScreenCloses() {
        OpenVipActivity activity = start(null);
        // With no login, the screen toasts and finishes itself during the same start.
        assertEquals("未登录", toast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void vipRouteListsGoodsWithPricesAndTheSubscriptionText() {
        UserInfoUtils.getInstance().setLogin(true);
        Application app = RuntimeEnvironment.getApplication();
        // Navigating the VIP route starts an intent from the application, and start() then opens
        // the screen from it as the router would.
        ARouter.getInstance().build("/usermodule/route/USER_OPEN_VIP_ACTIVITY").navigation(app);
        Intent routed = shadowOf(app).getNextStartedActivity();
        OpenVipActivity activity = start(routed);

        RecyclerView goods = activity.binding.rclGoods;
        // Before any pick, three goods are listed, the price line reads as shown and the
        // subscription line is hidden.
        assertEquals(3, goods.getAdapter().getItemCount());
        assertEquals("立即支付  ¥25.00", activity.binding.payPrice.getText().toString());
        assertEquals(View.INVISIBLE, activity.binding.tvSubscribe.getVisibility());

        // Picking the third good shows its renewal text with a clickable notice at the end, and
        // clicking that span opens a SubscribeDialog.
        click(goods.findViewHolderForAdapterPosition(2).itemView);
        assertEquals("立即支付  ¥15.00", activity.binding.payPrice.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.tvSubscribe.getVisibility());
        CharSequence text = activity.binding.tvSubscribe.getText();
        assertEquals("到期自动续费：¥18.00  可随时取消 《订阅须知》", text.toString());
        ClickableSpan[] links = ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《订阅须知》", text.subSequence(((Spanned) text).getSpanStart(links[0]), text.length()).toString());
        links[0].onClick(activity.binding.tvSubscribe);
        assertTrue(ShadowDialog.getLatestDialog() instanceof SubscribeDialog);

        // Picking the second good hides the subscription line again.
        click(goods.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("立即支付  ¥128.00", activity.binding.payPrice.getText().toString());
        assertEquals(View.INVISIBLE, activity.binding.tvSubscribe.getVisibility());

        click(activity.binding.tvXuzhi);
        assertEquals(PrivacyWebActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void payOpensTheSheetAndBillingDecidesTheVipState() {
        UserInfoUtils.getInstance().setLogin(true);
        OpenVipActivity activity = start(null);
        // Paying first opens the channel sheet as a dialog.
        click(activity.binding.payConfirm);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        click(activity.payBind.ivAliPay);
        assertEquals("请先安装支付宝客户端！", toast());

        installAlipay();
        // The clock is moved by hand and the click made directly, so the loading dialog can be
        // seen before the looper runs Billing's posted unpaid answer; idle() then delivers that
        // answer.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.payBind.ivAliPay.performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        shadowOf(getMainLooper()).idle();
        assertFalse("unpaid closes the loading dialog", loading.isShowing());
        assertFalse(UserInfoUtils.getInstance().isVip());
        // The unpaid answer leaves the user without VIP and position 1 locked.
        assertFalse(PublicFunction.checkCanUsedByPosition(1, false));

        TestBilling.answerPaid(true);
        click(activity.payBind.ivAliPay);
        // After the paid answer, the user is VIP, position 1 is usable and the screen finishes.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(UserInfoUtils.getInstance().isVip());
        assertTrue(PublicFunction.checkCanUsedByPosition(1, false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void foreverVipIsToldAndNotCharged() {
        UserInfoUtils.getInstance().setLogin(true);
        // For a user already set as a lifetime VIP, the pay click only toasts, and the screen has
        // not finished two seconds later even though billing would answer paid.
        UserInfoUtils.getInstance().setVip(true, true);
        installAlipay();
        TestBilling.answerPaid(true);
        OpenVipActivity activity = start(null);
        click(activity.payBind.ivAliPay);
        assertEquals("您已是永久会员，无须再开通！", toast());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void channelButtonsFollowThePayChannelSwitch() {
        UserInfoUtils.getInstance().setLogin(true);
        // Each case is {switch value, ali visibility, wechat visibility}. Type 2 hides ali, type 3
        // hides wechat, and types 1 and 0 show both; each text label follows its button.
        int[][] cases = {{1, View.VISIBLE, View.VISIBLE}, {2, View.INVISIBLE, View.VISIBLE},
                {3, View.VISIBLE, View.INVISIBLE}, {0, View.VISIBLE, View.VISIBLE}};
        for (int[] c : cases) {
            MmkvUtils.mmkv.encode(SwitchKeyUtils.KEY_PAY_CHANNEL_TYPE, c[0]);
            OpenVipActivity activity = start(null);
            assertEquals("ali, type " + c[0], c[1], activity.payBind.ivAliPay.getVisibility());
            assertEquals(c[1], activity.payBind.tvAlipay.getVisibility());
            assertEquals("wechat, type " + c[0], c[2], activity.payBind.ivWeChatPay.getVisibility());
            assertEquals(c[2], activity.payBind.tvWechatPay.getVisibility());
        }
        // Controller 1 is the screen started with type 2, where the wechat button shows; no wechat
        // app is installed, so the click toasts.
        OpenVipActivity activity = controllers.get(1).get();
        click(activity.payBind.ivWeChatPay);
        assertEquals("请先安装微信客户端！", toast());
    }
}
