/*
 * Tests PublicFunction.checkCanUsedByPosition, which returns false for a signed-out or non-VIP
 * user. When its second argument is true, that refusal also shows a prompt whose positive button
 * leads to login or to the VIP route. For a VIP user the result also depends on the pay status
 * stored in MMKV under SwitchKeyUtils.KEY_PAY_STATUS.
 */
package com.zaltabex.libbasecoreui.baseswitch;

import static com.zaltabex.module_host.Screens.tap;
import static com.zaltabex.module_host.Screens.vip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.libbasecoreui.utils.MmkvUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import signin.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class PublicFunctionTest {

    /** Taps the prompt's positive button and returns the class of the screen it started. */
    private static String promptLeadsTo() {
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        return tap(((AlertDialog) prompt).getButton(DialogInterface.BUTTON_POSITIVE)).getComponent().getClassName();
    }

    @Test
    public void payOnRefusesNonVipAndPromptsLoginOrVip() {
        // A plain activity is set up before the gate runs, so the prompt has a screen to appear
        // on.
        Robolectric.buildActivity(AppCompatActivity.class).setup();
        // The user starts signed out, so the prompt's button goes to LoginActivity.
        assertFalse(PublicFunction.checkCanUsedByPosition(1, true));
        assertEquals(LoginActivity.class.getName(), promptLeadsTo());

        UserInfoUtils.getInstance().setLogin(true);
        // The VIP screen is the user module's; a plain activity stands at its path here.
        ARouter.addRoute("/usermodule/route/USER_OPEN_VIP_ACTIVITY", Activity.class);
        assertFalse(PublicFunction.checkCanUsedByPosition(2, true));
        assertEquals(Activity.class.getName(), promptLeadsTo());

        Dialog last = ShadowDialog.getLatestDialog();
        // With false, the refusal shows no new dialog (the latest is still the last one) and
        // starts no activity.
        assertFalse(PublicFunction.checkCanUsedByPosition(3, false));
        assertSame(last, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void vipPassesOnlyWithPayOn() {
        vip();
        assertTrue(PublicFunction.checkCanUsedByPosition(4, true));
        // A passing check shows nothing, so no dialog exists at all in this test.
        assertNull(ShadowDialog.getLatestDialog());

        // With the pay status switched off, the same VIP user at the same position is refused.
        MmkvUtils.mmkv.encode(SwitchKeyUtils.KEY_PAY_STATUS, false);
        assertFalse(PublicFunction.checkCanUsedByPosition(4, false));
    }
}
