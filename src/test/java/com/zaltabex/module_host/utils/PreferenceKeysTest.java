/*
 * Tests that preference helpers sharing a key read each other's values while the other keys stay
 * apart, and that FileUtils.getTime formats a duration without the default time zone's offset.
 */
package com.zaltabex.module_host.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zaltabex.module_host.data.SharedData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class PreferenceKeysTest {

    @Test
    public void sharedKeysAreSharedAndSeparateKeysStayApart() {
        Context context = RuntimeEnvironment.getApplication();
        // VIP days written by LockUitl are read back by UserInfoUtil and the reverse, so both use
        // one stored value.
        LockUitl.setVipdays(context, 30);
        assertEquals(30, UserInfoUtil.getVipdays(context));
        UserInfoUtil.setVipdays(context, 7);
        assertEquals(7, LockUitl.getVipdays(context));

        // SharedData's login flag and its open6 flag are separate, so setting one leaves the other
        // as it was.
        SharedData.setLoginState(context, true);
        assertFalse(SharedData.getOpen6(context));
        SharedData.setOpen6(context, true);
        SharedData.setLoginState(context, false);
        assertTrue(SharedData.getOpen6(context));
        assertFalse(SharedData.getLoginState(context));
        // the host's login flag is a third, separate value
        UserInfoUtil.setLoginState(context, true);
        assertFalse(SharedData.getLoginState(context));

        UserInfoUtil.setVipcode(context, "V1");
        UserInfoUtil.setUsername(context, "ann");
        assertEquals("V1", UserInfoUtil.getVipcode(context));
        assertEquals("ann", UserInfoUtil.getUsername(context));
    }

    @Test
    public void aDurationReadsTheSameInAHalfHourTimeZone() {
        TimeZone zone = TimeZone.getDefault();
        // 125000 ms is 125 s, that is 2 minutes 5 seconds; the zone's 5:30 offset, if added, would
        // shift the minutes by 30. The finally restores the zone for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            assertEquals("02:05", FileUtils.getTime("125000"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
