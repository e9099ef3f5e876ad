package com.zaltabex.module_host.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaltabex.libbasecoreui.utils.MmkvUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionTimeUtilTest {

    @Test
    public void asksAgainOnlyTwoDaysAfterARequest() {
        assertTrue(PermissionTimeUtil.checkIsShowApplyPermission());
        PermissionTimeUtil.savePermissionApplyTime();
        assertFalse(PermissionTimeUtil.checkIsShowApplyPermission());
        long twoDays = 2L * 24 * 60 * 60 * 1000;
        MmkvUtils.mmkv.encode("permissionApplyTime", System.currentTimeMillis() - twoDays + 60_000);
        assertFalse(PermissionTimeUtil.checkIsShowApplyPermission());
        MmkvUtils.mmkv.encode("permissionApplyTime", System.currentTimeMillis() - twoDays - 60_000);
        assertTrue(PermissionTimeUtil.checkIsShowApplyPermission());
    }
}
