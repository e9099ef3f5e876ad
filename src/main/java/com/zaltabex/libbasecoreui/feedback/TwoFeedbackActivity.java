package com.zaltabex.libbasecoreui.feedback;

/**
 * Feedback of type 2: the type 1 form that also asks for the user's contact.
 */
public class TwoFeedbackActivity extends OneFeedbackActivity {

    @Override
    protected boolean askContact() {
        return true;
    }
}
