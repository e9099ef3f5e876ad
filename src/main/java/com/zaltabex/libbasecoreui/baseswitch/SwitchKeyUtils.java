package com.zaltabex.libbasecoreui.baseswitch;

import com.zaltabex.libbasecoreui.utils.MmkvUtils;

/**
 * The app's switches, as stored in the key-value store, each with its default when unset.
 */
public class SwitchKeyUtils {
    public static final String KEY_PAY_STATUS = "payStatus";
    public static final String KEY_AD_STATUS = "adStatus";
    public static final String KEY_FEEDBACK_TYPE = "feedbackType";
    public static final String KEY_PAY_CHANNEL_TYPE = "payChannelType";
    public static final String KEY_WECHAT_PAY_TYPE = "wechatPayType";

    public static boolean getPayStatus() {
        return MmkvUtils.mmkv.decodeBool(KEY_PAY_STATUS, true);
    }

    public static boolean getAdStatus() {
        return MmkvUtils.mmkv.decodeBool(KEY_AD_STATUS, true);
    }

    /** 1 and 2 pick the feedback screen. */
    public static int getFeedbackType() {
        return MmkvUtils.mmkv.decodeInt(KEY_FEEDBACK_TYPE, 1);
    }

    /** 1 both channels, 2 WeChat only, 3 Alipay only. */
    public static int getPayChannelType() {
        return MmkvUtils.mmkv.decodeInt(KEY_PAY_CHANNEL_TYPE, 1);
    }

    /** 2 shows WeChat pay whatever the app id. */
    public static int getWechatPayType() {
        return MmkvUtils.mmkv.decodeInt(KEY_WECHAT_PAY_TYPE, 1);
    }
}
