/*
 * Base for the demo screens. It starts the video editor SDK on create and releases it on destroy,
 * holds one progress dialog that subclasses show and dismiss, exposes a shared OSS client, and
 * offers toasts plus a finish step for saved files.
 */
package com.torsavel.lansongdemo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.sdk.android.oss.OSSClient;
import com.lansosdk.videoeditor.LanSoEditor;
import com.torsavel.lansongdemo.data.LansongOssManager;

import java.io.File;

/**
 *  所有Activity的基类
 */
public abstract class LansongBaseActivity extends AppCompatActivity {
    /**
     * One dialog is reused, so calling showLoading again while it is open only changes its text.
     * The user cannot cancel it, so it stays until cancelLoading is called.
     */
    private ProgressDialog progressDialog;
    protected OSSClient ossClient;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each activity initializes the SDK in onCreate and releases it in onDestroy, so the two
        // calls always come in pairs per screen.
        LanSoEditor.initSDK(getApplicationContext(),"ai25_LanSongSDK_android_nk.key");
        progressDialog=new ProgressDialog(this,R.style.LansongDialogAlert);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // Subclasses may use ossClient only after calling super.onCreate.
        ossClient= LansongOssManager.getInstance(this).getOssClient();
    }

    @Override
    protected void onDestroy() {
        LanSoEditor.unInitSDK();
        super.onDestroy();
    }

    public void showMessage(@StringRes int message){
        showMessage(getText(message));
    }

    public void showMessage(CharSequence message){
        Toast.makeText(LansongBaseActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    public void showLoading(){
        progressDialog.setMessage("加载中...");
        progressDialog.show();
    }

    public void showLoading(CharSequence message){
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void cancelLoading(){
        progressDialog.dismiss();
    }

    /**
     * A finished save: says so, has the media scanner index the saved file (更新相册) and closes
     * the screen.
     */
    public void announceSaved(String path){
        showMessage("已保存");
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
        finish();
    }
}
