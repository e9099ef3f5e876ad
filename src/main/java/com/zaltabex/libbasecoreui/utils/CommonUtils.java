/*
 * Checks by package name, through AppUtils, whether the Alipay and WeChat apps are installed on
 * the device.
 */
package com.zaltabex.libbasecoreui.utils;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;

/**
 * Whether the pay apps are installed.
 */
public class CommonUtils {

    public static boolean checkAliPayInstalled(Context context) {
        return AppUtils.isAppInstalled("com.eg.android.AlipayGphone");
    }

    public static boolean isWeixinAvilible(Context context) {
        return AppUtils.isAppInstalled("com.tencent.mm");
    }
}
