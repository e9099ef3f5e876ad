package com.zaltabex.lib_provider;

/**
 * What the user module offers the other modules; module_user implements it.
 */
public interface UserModuleProvider {
    /** Refreshes the signed-in user's VIP state from billing. */
    void updateUserInfoByToken();
}
