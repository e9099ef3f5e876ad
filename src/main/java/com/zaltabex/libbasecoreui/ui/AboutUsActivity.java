/*
 * Fills the about screen's layout with the installed version name and the support address, each
 * formatted into a string resource.
 */
package com.zaltabex.libbasecoreui.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.zaltabex.libbasecoreui.R;
import com.zaltabex.libbasecoreui.constants.AppConfigInfo;
import com.zaltabex.libbasecoreui.mvp.BaseActivity;

/**
 * About us: the app's name, its version and the support address.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ((TextView) findViewById(R.id.tv_about_version))
                .setText(getString(R.string.about_version, AppUtils.getAppVersionName()));
        ((TextView) findViewById(R.id.tv_about_email))
                .setText(getString(R.string.support_email, AppConfigInfo.SUPPORT_EMAIL));
    }
}
