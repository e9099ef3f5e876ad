/*
 * Shows a feedback form and, on send, turns the trimmed text into a mail draft addressed to the
 * support address, adding the contact when the form asks for it. Subclasses change the title
 * through getTitleRes and the contact field through askContact. onCreate and send both consult
 * these hooks, so overriding one keeps the layout and the mail body in step.
 */
package com.zaltabex.libbasecoreui.feedback;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.zaltabex.libbasecoreui.R;
import com.zaltabex.libbasecoreui.constants.AppConfigInfo;
import com.zaltabex.libbasecoreui.mvp.BaseActivity;

/**
 * Feedback of type 1: the user's text goes to the support address in a mail. There is no
 * feedback server. TwoFeedbackActivity and CustomerServiceActivity use the same form.
 */
public class OneFeedbackActivity extends BaseActivity {
    private EditText etContent;
    private EditText etContact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ((TextView) findViewById(R.id.tv_feedback_title)).setText(getTitleRes());
        ((TextView) findViewById(R.id.tv_feedback_email))
                .setText(getString(R.string.support_email, AppConfigInfo.SUPPORT_EMAIL));
        etContent = findViewById(R.id.et_feedback_content);
        etContact = findViewById(R.id.et_feedback_contact);
        // The contact field is hidden unless askContact is true, and send checks askContact again,
        // so text in a hidden field is not appended.
        etContact.setVisibility(askContact() ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_feedback_send).setOnClickListener(v -> send());
    }

    protected int getTitleRes() {
        return R.string.feedback_title;
    }

    /** Whether the form also asks for a way to reach the user. */
    protected boolean askContact() {
        return false;
    }

    private void send() {
        String content = etContent.getText().toString().trim();
        // Blank or whitespace-only text stops here with a toast, and no mail is started.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort(R.string.feedback_empty);
            return;
        }
        String contact = etContact.getText().toString().trim();
        if (askContact() && !TextUtils.isEmpty(contact)) {
            // Example: content "Crash" and contact "abc" give "Crash", a blank line, then the
            // contact label followed by ": abc".
            content = content + "\n\n" + getString(R.string.feedback_contact) + ": " + contact;
        }
        // ACTION_SENDTO with a mailto URI offers only mail apps, and the subject joins the screen
        // title with the app name.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + AppConfigInfo.SUPPORT_EMAIL));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(getTitleRes()) + " - " + getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, content);
        try {
            startActivity(intent);
            // The screen closes only once a mail app has been started.
            finish();
        } catch (ActivityNotFoundException e) {
            // When no app handles the mail, the toast shows the support address so the user can
            // write to it by hand.
            ToastUtils.showShort(getString(R.string.support_email, AppConfigInfo.SUPPORT_EMAIL));
        }
    }
}
