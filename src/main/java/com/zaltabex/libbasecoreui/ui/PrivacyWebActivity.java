/*
 * Opens for a ProtocolType passed in the intent and builds its layout in code: a bold title above
 * the protocol text. The text sits in a ScrollView, so long text scrolls while the title stays in
 * place. Callers use start, which puts the type under the extra key that onCreate reads.
 */
package com.zaltabex.libbasecoreui.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.zaltabex.libbasecoreui.mvp.BaseActivity;
import com.zaltabex.libbasecoreui.utils.PrivacyConstantsUtils;

/**
 * Shows the protocol asked for: its title over its text.
 */
public class PrivacyWebActivity extends BaseActivity {
    private static final String EXTRA_TYPE = "protocolType";

    /**
     * The enum travels as a Serializable extra.
     */
    public static void start(Context context, PrivacyConstantsUtils.ProtocolType type) {
        context.startActivity(new Intent(context, PrivacyWebActivity.class).putExtra(EXTRA_TYPE, type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate requires this extra; without it, type is null when its title is read.
        PrivacyConstantsUtils.ProtocolType type =
                (PrivacyConstantsUtils.ProtocolType) getIntent().getSerializableExtra(EXTRA_TYPE);
        // 16dp converted to pixels for the screen's density, for example 32px at density 2. The
        // title has no bottom padding because the text's top padding already separates the two.
        int padding = ConvertUtils.dp2px(16);
        TextView title = new TextView(this);
        title.setText(type.title);
        title.setTextSize(18);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setPadding(padding, padding, padding, 0);
        TextView text = new TextView(this);
        text.setText(type.text);
        text.setPadding(padding, padding, padding, padding);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(title);
        content.addView(scroll);
        setContentView(content);
    }
}
