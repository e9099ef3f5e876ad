/*
 * Stores the user's profile, membership and login flags on the device, each value in its own
 * private SharedPreferences file. Every setter writes through commit, which saves synchronously
 * before returning, and every getter reads with a fixed default for when nothing has been saved.
 * Key names such as "Username", "type" and "oauth_token" repeat across unrelated files, so the
 * file name is what tells values apart. Two pairs share a file and key: the two HwPay setters, and
 * setVipdays with LockUitl's setVipdays.
 */
package com.zaltabex.module_host.utils;

import static android.content.Context.MODE_PRIVATE;

import android.content.Context;
import android.content.SharedPreferences;

public class UserInfoUtil {


    /**
     * Uses file "login" with key "type"; the parameter named token is the login flag itself.
     */
    public static void setLoginState(Context context, boolean token) {
        SharedPreferences.Editor editor = context.getSharedPreferences("login", MODE_PRIVATE).edit();
        editor.putBoolean("type", token);
        editor.commit();
    }

    /**
     * Returns false until setLoginState has stored a value.
     */
    public static boolean getLoginState(Context context) {
        return context.getSharedPreferences("login", MODE_PRIVATE).getBoolean("type", false);
    }


    /**
     * Passing null removes the entry, as putString with null does, so getUsername then returns its
     * null default.
     */
    public static void setUsername(Context context, String username) {
        SharedPreferences.Editor editor = context.getSharedPreferences("Username", MODE_PRIVATE).edit();
        editor.putString("Username", username);
        editor.commit();
    }

    public static String getUsername(Context context) {
        return context.getSharedPreferences("Username", MODE_PRIVATE).getString("Username", null);
    }


    /**
     * Kept under key "Username" in its own "Vipcode" file, so it never collides with the real
     * username.
     */
    public static void setVipcode(Context context, String token) {
        SharedPreferences.Editor editor = context.getSharedPreferences("Vipcode", MODE_PRIVATE).edit();
        editor.putString("Username", token);
        editor.commit();
    }

    public static String getVipcode(Context context) {
        return context.getSharedPreferences("Vipcode", MODE_PRIVATE).getString("Username", null);
    }


    /**
     * Same "Username" key again, kept apart by the "Userhead" file; null clears it.
     */
    public static void setUserhead(Context context, String userhead) {
        SharedPreferences.Editor editor = context.getSharedPreferences("Userhead", MODE_PRIVATE).edit();
        editor.putString("Username", userhead);
        editor.commit();
    }

    public static String getUserhead(Context context) {
        return context.getSharedPreferences("Userhead", MODE_PRIVATE).getString("Username", null);
    }



    public static void setPhonenum(Context context, String phonenum) {
        SharedPreferences.Editor editor = context.getSharedPreferences("Phone", MODE_PRIVATE).edit();
        editor.putString("Username", phonenum);
        editor.commit();
    }

    /**
     * Null when no phone number has been saved.
     */
    public static String getPhonenum(Context context) {
        return context.getSharedPreferences("Phone", MODE_PRIVATE).getString("Username", null);
    }


    /**
     * Key "Username" in the "Deviceid" file.
     */
    public static void setDeviceid(Context context, String deviceid) {
        SharedPreferences.Editor editor = context.getSharedPreferences("Deviceid", MODE_PRIVATE).edit();
        editor.putString("Username", deviceid);
        editor.commit();
    }

    public static String getDeviceid(Context context) {
        return context.getSharedPreferences("Deviceid", MODE_PRIVATE).getString("Username", null);
    }


    public static void setViptype(Context context, int token) {
        SharedPreferences.Editor editor = context.getSharedPreferences("Viptype", MODE_PRIVATE).edit();
        editor.putInt("oauth_token", token);
        editor.commit();
    }

    /**
     * Reads 0 when nothing is stored, which looks the same as a stored 0.
     */
    public static int getViptype(Context context) {
        return context.getSharedPreferences("Viptype", MODE_PRIVATE).getInt("oauth_token", 0);
    }



    /**
     * Same file and key as LockUitl.setVipdays, so a write from either class replaces the value
     * both read.
     */
    public static void setVipdays(Context context, int token) {
        SharedPreferences.Editor editor = context.getSharedPreferences("Vipdays", MODE_PRIVATE).edit();
        editor.putInt("oauth_token", token);
        editor.commit();
    }

    public static int getVipdays(Context context) {
        return context.getSharedPreferences("Vipdays", MODE_PRIVATE).getInt("oauth_token", 0);
    }



    /**
     * Stored as a plain String, so whatever date text the caller passes comes back unchanged; null
     * removes it.
     */
    public static void setVipdate(Context context, String token) {
        SharedPreferences.Editor editor = context.getSharedPreferences("Vipdate", MODE_PRIVATE).edit();
        editor.putString("oauth_token", token);
        editor.commit();
    }

    public static String getVipdate(Context context) {
        return context.getSharedPreferences("Vipdate", MODE_PRIVATE).getString("oauth_token", null);
    }


    /**
     * Its file is named "type"; unlike the other int values here, getLoginType defaults to 1, not
     * 0, when nothing is saved.
     */
    public static void setLoginType(Context context, int loginType) {
        SharedPreferences.Editor editor = context.getSharedPreferences("type", MODE_PRIVATE).edit();
        editor.putInt("type", loginType);
        editor.commit();
    }

    public static int getLoginType(Context context) {
        return context.getSharedPreferences("type", MODE_PRIVATE).getInt("type", 1);
    }



    /**
     * Token held under the "Username" key of the "Token" file; null clears it, and getToken then
     * returns null.
     */
    public static void setToken(Context context, String token) {
        SharedPreferences.Editor editor = context.getSharedPreferences("Token", MODE_PRIVATE).edit();
        editor.putString("Username", token);
        editor.commit();
    }

    public static String getToken(Context context) {
        return context.getSharedPreferences("Token", MODE_PRIVATE).getString("Username", null);
    }



    /**
     * Int stored under key "Username" in the "UID" file; getUID reads 0 when unset.
     */
    public static void setUID(Context context, int uid) {
        SharedPreferences.Editor editor = context.getSharedPreferences("UID", MODE_PRIVATE).edit();
        editor.putInt("Username", uid);
        editor.commit();
    }

    public static int getUID(Context context) {
        return context.getSharedPreferences("UID", MODE_PRIVATE).getInt("Username", 0);
    }


    /**
     * Bind flag in file "Bind"; getBind defaults to false.
     */
    public static void setBind(Context context, boolean bind) {
        SharedPreferences.Editor editor = context.getSharedPreferences("Bind", MODE_PRIVATE).edit();
        editor.putBoolean("type", bind);
        editor.commit();
    }

    public static boolean getBind(Context context) {
        return context.getSharedPreferences("Bind", MODE_PRIVATE).getBoolean("type", false);
    }


    /**
     * Int in file "status" under key "oauth_token", reading 0 when unset.
     */
    public static void setStatus(Context context, int status) {
        SharedPreferences.Editor editor = context.getSharedPreferences("status", MODE_PRIVATE).edit();
        editor.putInt("oauth_token", status);
        editor.commit();
    }

    public static int getStatus(Context context) {
        return context.getSharedPreferences("status", MODE_PRIVATE).getInt("oauth_token", 0);
    }



    /**
     * File is named "getLock" although this is the setter; only getLock reads it back.
     */
    public static void setLock(Context context, boolean status) {
        SharedPreferences.Editor editor = context.getSharedPreferences("getLock", MODE_PRIVATE).edit();
        editor.putBoolean("type", status);
        editor.commit();
    }

    public static boolean getLock(Context context) {
        return context.getSharedPreferences("getLock", MODE_PRIVATE).getBoolean("type", false);
    }


    /**
     * File "getFirstin"; getFirstin reads false until true is stored.
     */
    public static void setFirstin(Context context, boolean status) {
        SharedPreferences.Editor editor = context.getSharedPreferences("getFirstin", MODE_PRIVATE).edit();
        editor.putBoolean("type", status);
        editor.commit();
    }

    public static boolean getFirstin(Context context) {
        return context.getSharedPreferences("getFirstin", MODE_PRIVATE).getBoolean("type", false);
    }



    /**
     * Null removes the entry, and getThirdAccount then returns "" rather than null.
     */
    public static void setThirdAccount(Context context, String account) {
        SharedPreferences.Editor editor = context.getSharedPreferences("ThirdAccount", MODE_PRIVATE).edit();
        editor.putString("type", account);
        editor.commit();
    }

    /**
     * Defaults to the empty string, unlike the profile getters above, which default to null.
     */
    public static String getThirdAccount(Context context) {
        return context.getSharedPreferences("ThirdAccount", MODE_PRIVATE).getString("type", "");
    }


    public static void setThirdtoken(Context context, String thirdtoken) {
        SharedPreferences.Editor editor = context.getSharedPreferences("Thirdtoken", MODE_PRIVATE).edit();
        editor.putString("type", thirdtoken);
        editor.commit();
    }

    /**
     * Empty string when no third-party token has been saved.
     */
    public static String getThirdtoken(Context context) {
        return context.getSharedPreferences("Thirdtoken", MODE_PRIVATE).getString("type", "");
    }



    /**
     * Writes a boolean to file "HwPayinfo", key "type", the same slot setHwPayinfo writes a String
     * to, so each setter replaces what the other stored.
     */
    public static void setHwPaystatus(Context context, boolean status) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HwPayinfo", MODE_PRIVATE).edit();
        editor.putBoolean("type", status);
        editor.commit();
    }

    public static boolean getHwPaystatus(Context context) {
        return context.getSharedPreferences("HwPayinfo", MODE_PRIVATE).getBoolean("type", false);
    }



    /**
     * Shares its file and key with setHwPaystatus; the slot holds whichever setter ran last.
     */
    public static void setHwPayinfo(Context context, String status) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HwPayinfo", MODE_PRIVATE).edit();
        editor.putString("type", status);
        editor.commit();
    }

    public static String getHwPayinfo(Context context) {
        return context.getSharedPreferences("HwPayinfo", MODE_PRIVATE).getString("type", "");
    }


    /**
     * File "HwLogin"; getHwLogin defaults to false.
     */
    public static void setHwLogin(Context context, boolean status) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HwLogin", MODE_PRIVATE).edit();
        editor.putBoolean("type", status);
        editor.commit();
    }

    public static boolean getHwLogin(Context context) {
        return context.getSharedPreferences("HwLogin", MODE_PRIVATE).getBoolean("type", false);
    }


    /**
     * Int in file "setVersionCode"; getVersionCode reads 0 until one is stored.
     */
    public static void setVersionCode(Context context, int versionCode) {
        SharedPreferences.Editor editor = context.getSharedPreferences("setVersionCode", MODE_PRIVATE).edit();
        editor.putInt("type", versionCode);
        editor.commit();
    }

    public static int getVersionCode(Context context) {
        return context.getSharedPreferences("setVersionCode", MODE_PRIVATE).getInt("type", 0);
    }


    /**
     * File "getAgree"; getAgree returns false until true is committed.
     */
    public static void setAgree(Context context, boolean status) {
        SharedPreferences.Editor editor = context.getSharedPreferences("getAgree", MODE_PRIVATE).edit();
        editor.putBoolean("type", status);
        editor.commit();
    }

    public static boolean getAgree(Context context) {
        return context.getSharedPreferences("getAgree", MODE_PRIVATE).getBoolean("type", false);
    }


    /**
     * File "setPhoneBind", key "type", defaulting to false.
     */
    public static void setPhoneBind(Context context, boolean status) {
        SharedPreferences.Editor editor = context.getSharedPreferences("setPhoneBind", MODE_PRIVATE).edit();
        editor.putBoolean("type", status);
        editor.commit();
    }

    public static boolean getPhoneBind(Context context) {
        return context.getSharedPreferences("setPhoneBind", MODE_PRIVATE).getBoolean("type", false);
    }

    /**
     * File "Wx"; getWx defaults to false.
     */
    public static void setWx(Context context, boolean status) {
        SharedPreferences.Editor editor = context.getSharedPreferences("Wx", MODE_PRIVATE).edit();
        editor.putBoolean("type", status);
        editor.commit();
    }

    public static boolean getWx(Context context) {
        return context.getSharedPreferences("Wx", MODE_PRIVATE).getBoolean("type", false);
    }


    /**
     * File "LoginCheck", read back with a false default.
     */
    public static void setLoginCheck(Context context, boolean status) {
        SharedPreferences.Editor editor = context.getSharedPreferences("LoginCheck", MODE_PRIVATE).edit();
        editor.putBoolean("type", status);
        editor.commit();
    }

    public static boolean getLoginCheck(Context context) {
        return context.getSharedPreferences("LoginCheck", MODE_PRIVATE).getBoolean("type", false);
    }

    /**
     * Stored in file "ADLoginCheck", not "ADCheck".
     */
    public static void setADCheck(Context context, boolean status) {
        SharedPreferences.Editor editor = context.getSharedPreferences("ADLoginCheck", MODE_PRIVATE).edit();
        editor.putBoolean("type", status);
        editor.commit();
    }

    /**
     * The only boolean getter here that defaults to true, so it reports true until false is
     * stored.
     */
    public static boolean getADCheck(Context context) {
        return context.getSharedPreferences("ADLoginCheck", MODE_PRIVATE).getBoolean("type", true);
    }

}
