package com.zaltabex.libbasecoreui.utils;

import com.zaltabex.libbasecoreui.R;

/**
 * The protocols the app shows.
 */
public class PrivacyConstantsUtils {

    /** Each protocol with its title and text, shown by PrivacyWebActivity. */
    public enum ProtocolType {
        BUY_PROTOCOL(R.string.buy_protocol_title, R.string.buy_protocol);

        public final int title;
        public final int text;

        ProtocolType(int title, int text) {
            this.title = title;
            this.text = text;
        }
    }
}
