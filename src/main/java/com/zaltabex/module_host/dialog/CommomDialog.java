package com.zaltabex.module_host.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * The app's plain dialog; VideoPlayerActivity creates one for its screen.
 */
public class CommomDialog extends Dialog {

    public CommomDialog(Context context) {
        super(context);
    }
}
