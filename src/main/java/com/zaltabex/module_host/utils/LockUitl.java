/*
 * Persists two small values, each in its own private SharedPreferences file and written with
 * commit, which saves synchronously before returning. The Vipdays file and key match
 * UserInfoUtil's, so both classes read and write one value.
 */
package com.zaltabex.module_host.utils;

import static android.content.Context.MODE_PRIVATE;

import android.content.Context;
import android.content.SharedPreferences;

public class LockUitl {

    public static void setPingLock(Context context, boolean miLogin) {
        SharedPreferences.Editor editor = context.getSharedPreferences("PingLock", MODE_PRIVATE).edit();
        editor.putBoolean("miLogin", miLogin);
        editor.commit();
    }

    /**
     * Returns false until setPingLock has stored a value.
     */
    public static boolean getetPingLock(Context context) {
        return context.getSharedPreferences("PingLock", MODE_PRIVATE).getBoolean("miLogin", false);
    }



    public static void setVipdays(Context context, int token) {
        SharedPreferences.Editor editor = context.getSharedPreferences("Vipdays", MODE_PRIVATE).edit();
        editor.putInt("oauth_token", token);
        editor.commit();
    }

    public static int getVipdays(Context context) {
        return context.getSharedPreferences("Vipdays", MODE_PRIVATE).getInt("oauth_token", 0);
    }


}
