package com.zaltabex.module_user.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.zaltabex.module_user.R;

/**
 * The subscription notice (订阅须知): how the automatic renewal works and how to cancel it.
 */
public class SubscribeDialog extends AlertDialog {

    public SubscribeDialog(Context context) {
        super(context);
        setTitle("订阅须知");
        setMessage(context.getString(R.string.subscribe_notice));
        setButton(BUTTON_POSITIVE, "我知道了", (dialog, which) -> dismiss());
    }
}
