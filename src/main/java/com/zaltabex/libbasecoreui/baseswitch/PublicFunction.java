package com.zaltabex.libbasecoreui.baseswitch;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;

/**
 * The purchase gate in front of the paid features (position: 1 courses, 2 tutorials, 3 saving an
 * edit, 4 articles).
 */
public class PublicFunction {

    /**
     * With the pay switch on, a VIP passes. Everyone else is refused; with showDialog the refusal
     * offers login, or the VIP screen to a logged-in user.
     */
    public static boolean checkCanUsedByPosition(int position, boolean showDialog) {
        if (SwitchKeyUtils.getPayStatus() && UserInfoUtils.getInstance().isVip()) {
            return true;
        }
        if (showDialog) {
            Activity activity = ActivityUtils.getTopActivity();
            if (activity != null && !activity.isFinishing()) {
                boolean login = UserInfoUtils.getInstance().isLogin();
                new AlertDialog.Builder(activity)
                        .setMessage("该功能需要开通会员后使用")
                        .setNegativeButton("取消", null)
                        .setPositiveButton(login ? "开通会员" : "去登录", (dialog, which) ->
                                ARouter.getInstance().build(login
                                        ? "/usermodule/route/USER_OPEN_VIP_ACTIVITY"
                                        : "/usermodule/route/USER_LOGIN").navigation(activity))
                        .show();
            }
        }
        return false;
    }
}
