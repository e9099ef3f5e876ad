package com.zaltabex.module_host.utils;

import com.zaltabex.libbasecoreui.utils.MmkvUtils;

/**
 * Limits how often the start screen asks for a permission: after a request, it asks again only
 * once two days have passed (the window the create tab uses for its storage prompt).
 */
public class PermissionTimeUtil {
    private static final String KEY_APPLY_TIME = "permissionApplyTime";
    private static final long APPLY_INTERVAL = 1000L * 60 * 60 * 24 * 2;

    public static boolean checkIsShowApplyPermission() {
        return System.currentTimeMillis() - MmkvUtils.mmkv.decodeLong(KEY_APPLY_TIME) > APPLY_INTERVAL;
    }

    public static void savePermissionApplyTime() {
        MmkvUtils.mmkv.encode(KEY_APPLY_TIME, System.currentTimeMillis());
    }
}
