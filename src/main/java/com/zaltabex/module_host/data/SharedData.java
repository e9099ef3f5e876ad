/*
 * Persists a set of independent on/off flags, each in a private SharedPreferences file. Every flag
 * has a setter that writes one boolean and commits it synchronously, and a getter that reads it
 * back with false as the default, so a flag never written reads as false. Lock1 to Lock6 and Open1
 * to Open6 each use a file and a key of the same name, so no two of them share storage, and the
 * login-state pair keeps a file of its own. The methods are static and hold no state between
 * calls, so they may be called in any order from any code that has a Context.
 */
package com.zaltabex.module_host.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stateless holder of static helpers; every call opens its preferences file through the given
 * Context, which must not be null.
 */
public class SharedData {

    /**
     * Stores the Lock1 flag in file "Lock1" under key "Lock1". getLock1 reads the same pair, so
     * changing either string on one side only would make the getter fall back to false.
     */
    public static void setLock1(Context context,boolean Lock1){

        // MODE_PRIVATE keeps the file readable only by this app.
        SharedPreferences.Editor mySharePreferences = context.getSharedPreferences("Lock1", Context.MODE_PRIVATE).edit();
        mySharePreferences.putBoolean("Lock1", Lock1);
        // commit writes the file to storage before returning and blocks the calling thread until
        // it has done so.
        mySharePreferences.commit();
    }
    public static boolean getLock1(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("Lock1", Context.MODE_PRIVATE);
        // Returns false if the flag was never set; for example, on a fresh install getLock1 is
        // false until setLock1(context, true) has run.
        return sharedPreferences.getBoolean("Lock1",false);
    }
    /**
     * Follows the Lock1 pattern with file and key "Lock2". The six Lock flags never share storage,
     * so setting one leaves the others unchanged.
     */
    public static void setLock2(Context context,boolean Lock2){

        SharedPreferences.Editor mySharePreferences = context.getSharedPreferences("Lock2", Context.MODE_PRIVATE).edit();
        mySharePreferences.putBoolean("Lock2", Lock2);
        mySharePreferences.commit();
    }
    public static boolean getLock2(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("Lock2", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("Lock2",false);
    }
    public static void setLock3(Context context,boolean Lock3){

        SharedPreferences.Editor mySharePreferences = context.getSharedPreferences("Lock3", Context.MODE_PRIVATE).edit();
        mySharePreferences.putBoolean("Lock3", Lock3);
        mySharePreferences.commit();
    }
    public static boolean getLock3(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("Lock3", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("Lock3",false);
    }
    public static void setLock4(Context context,boolean Lock4){

        SharedPreferences.Editor mySharePreferences = context.getSharedPreferences("Lock4", Context.MODE_PRIVATE).edit();
        mySharePreferences.putBoolean("Lock4", Lock4);
        mySharePreferences.commit();
    }
    public static boolean getLock4(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("Lock4", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("Lock4",false);
    }
    public static void setLock5(Context context,boolean Lock5){

        SharedPreferences.Editor mySharePreferences = context.getSharedPreferences("Lock5", Context.MODE_PRIVATE).edit();
        mySharePreferences.putBoolean("Lock5", Lock5);
        mySharePreferences.commit();
    }
    public static boolean getLock5(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("Lock5", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("Lock5",false);
    }
    public static void setLock6(Context context,boolean Lock6){

        SharedPreferences.Editor mySharePreferences = context.getSharedPreferences("Lock6", Context.MODE_PRIVATE).edit();
        mySharePreferences.putBoolean("Lock6", Lock6);
        mySharePreferences.commit();
    }
    public static boolean getLock6(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("Lock6", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("Lock6",false);
    }

    /**
     * The Open flags mirror the Lock flags: file and key "Open1" through "Open6", each defaulting
     * to false, with no overlap with any Lock flag.
     */
    public static void setOpen1(Context context,boolean Open1){

        SharedPreferences.Editor mySharePreferences = context.getSharedPreferences("Open1", Context.MODE_PRIVATE).edit();
        mySharePreferences.putBoolean("Open1", Open1);
        mySharePreferences.commit();
    }
    public static boolean getOpen1(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("Open1", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("Open1",false);
    }
    public static void setOpen2(Context context,boolean Open2){

        SharedPreferences.Editor mySharePreferences = context.getSharedPreferences("Open2", Context.MODE_PRIVATE).edit();
        mySharePreferences.putBoolean("Open2", Open2);
        mySharePreferences.commit();
    }
    public static boolean getOpen2(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("Open2", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("Open2",false);
    }

    public static void setOpen3(Context context,boolean Open3){

        SharedPreferences.Editor mySharePreferences = context.getSharedPreferences("Open3", Context.MODE_PRIVATE).edit();
        mySharePreferences.putBoolean("Open3", Open3);
        mySharePreferences.commit();
    }
    public static boolean getOpen3(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("Open3", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("Open3",false);
    }
    public static void setOpen4(Context context,boolean Open4){

        SharedPreferences.Editor mySharePreferences = context.getSharedPreferences("Open4", Context.MODE_PRIVATE).edit();
        mySharePreferences.putBoolean("Open4", Open4);
        mySharePreferences.commit();
    }
    public static boolean getOpen4(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("Open4", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("Open4",false);
    }
    public static void setOpen5(Context context,boolean Open5){

        SharedPreferences.Editor mySharePreferences = context.getSharedPreferences("Open5", Context.MODE_PRIVATE).edit();
        mySharePreferences.putBoolean("Open5", Open5);
        mySharePreferences.commit();
    }
    public static boolean getOpen5(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("Open5", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("Open5",false);
    }
    public static void setOpen6(Context context,boolean Open6){

        SharedPreferences.Editor mySharePreferences = context.getSharedPreferences("Open6", Context.MODE_PRIVATE).edit();
        mySharePreferences.putBoolean("Open6", Open6);
        mySharePreferences.commit();
    }
    public static boolean getOpen6(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("Open6", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("Open6",false);
    }


    /**
     * The key is named "Open6", but the file is "LoginState". This value is therefore independent
     * of setOpen6/getOpen6, and neither ever overwrites the other.
     */
    public static void setLoginState(Context context,boolean loginState){

        SharedPreferences.Editor mySharePreferences = context.getSharedPreferences("LoginState", Context.MODE_PRIVATE).edit();
        mySharePreferences.putBoolean("Open6", loginState);
        // Committed synchronously like the flag setters, so getLoginState afterwards returns
        // loginState.
        mySharePreferences.commit();
    }
    /**
     * Reads key "Open6" from file "LoginState", the same pair setLoginState writes; it is false
     * until that setter has run with true.
     */
    public static boolean getLoginState(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("LoginState", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("Open6",false);
    }
}
