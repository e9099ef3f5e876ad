package com.zaltabex.libbasecoreui.ui;

import android.content.Context;

import com.zaltabex.libbasecoreui.R;
import com.zaltabex.libbasecoreui.feedback.OneFeedbackActivity;
import com.zaltabex.libbasecoreui.utils.JumpActivityUtils;

/**
 * Customer service: the user's question and contact go to the support address in a mail, through
 * the feedback form.
 */
public class CustomerServiceActivity extends OneFeedbackActivity {

    public static void start(Context context) {
        JumpActivityUtils.goNormalActivity(context, CustomerServiceActivity.class);
    }

    @Override
    protected int getTitleRes() {
        return R.string.customer_service_title;
    }

    @Override
    protected boolean askContact() {
        return true;
    }
}
