/*
 * Gives every screen checkAppUpdate, which asks Share for the remote data and then decides on the
 * UI thread whether to offer a new version.
 */
package com.zaltabex.libbasecoreui.mvp;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.zaltabex.module_host.share.Share;
import com.zaltabex.module_host.share.ShareListener;
import com.zaltabex.module_host.utils.PackageUtils;

/**
 * Base of the app's screens.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Fetches the remote config and, when its UPDATE version is above the installed one, offers
     * the download address DOWNLOADURL.
     */
    protected void checkAppUpdate() {
        // Both callbacks end in the same check, so either outcome of the fetch leads to it.
        Share.getData(getApplicationContext(), new ShareListener() {
            @Override
            public void getNoAd() {
                // runOnUiThread builds the dialog on the main thread, whichever thread delivers
                // the callback.
                runOnUiThread(() -> showUpdateDialog());
            }

            @Override
            public void getAdOver() {
                runOnUiThread(() -> showUpdateDialog());
            }
        });
    }

    private void showUpdateDialog() {
        // Nothing is shown while the screen is closing, when no download address came back, or
        // when UPDATE is not above the installed version code; for example, UPDATE 12 against an
        // installed 12 shows no dialog.
        if (isFinishing() || Share.DOWNLOADURL == null
                || Share.UPDATE <= PackageUtils.getVersionCode(this)) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("发现新版本")
                .setMessage("新版本已发布，是否前往下载？")
                .setNegativeButton("以后再说", null)
                .setPositiveButton("下载", (dialog, which) ->
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Share.DOWNLOADURL))))
                .show();
    }
}
