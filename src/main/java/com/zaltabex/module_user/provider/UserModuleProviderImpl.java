package com.zaltabex.module_user.provider;

import com.zaltabex.lib_provider.UserModuleProvider;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;

import billing.Billing;

/**
 * The user module's provider, registered by the Application.
 */
public class UserModuleProviderImpl implements UserModuleProvider {

    /**
     * Billing keeps the signed-in user's paid orders but no expiry, so a paid order makes the user
     * VIP and without one the stored state stays.
     */
    @Override
    public void updateUserInfoByToken() {
        if (UserInfoUtils.getInstance().isLogin() && Billing.isVip()) {
            UserInfoUtils.getInstance().setVip(true, false);
        }
    }
}
