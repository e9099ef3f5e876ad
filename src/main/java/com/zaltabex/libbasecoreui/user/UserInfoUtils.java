/*
 * Reads and writes the user's login and VIP flags in the shared MMKV store through one instance.
 * Each read goes to the store, so a change shows at once to every caller. MmkvUtils.init must have
 * run first.
 */
package com.zaltabex.libbasecoreui.user;

import com.zaltabex.libbasecoreui.utils.MmkvUtils;

/**
 * Login and VIP state of the current user, kept in the key-value store.
 */
public class UserInfoUtils {
    private static final String KEY_LOGIN = "userLogin";
    private static final String KEY_VIP = "userVip";
    private static final String KEY_FOREVER_VIP = "userForeverVip";
    private static final UserInfoUtils INSTANCE = new UserInfoUtils();

    public static UserInfoUtils getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return MmkvUtils.mmkv.decodeBool(KEY_LOGIN, false);
    }

    public boolean isVip() {
        // VIP depends on login: a logged-out user reads as not VIP even while the VIP flag is
        // still stored.
        return isLogin() && MmkvUtils.mmkv.decodeBool(KEY_VIP, false);
    }

    public boolean isForeverVip() {
        // Forever VIP likewise needs both login and VIP.
        return isVip() && MmkvUtils.mmkv.decodeBool(KEY_FOREVER_VIP, false);
    }

    public void setLogin(boolean login) {
        MmkvUtils.mmkv.encode(KEY_LOGIN, login);
    }

    /**
     * Both flags are written together, and setLogin(false) alone leaves them stored but masked by
     * the checks above.
     */
    public void setVip(boolean vip, boolean forever) {
        MmkvUtils.mmkv.encode(KEY_VIP, vip);
        MmkvUtils.mmkv.encode(KEY_FOREVER_VIP, forever);
    }
}
