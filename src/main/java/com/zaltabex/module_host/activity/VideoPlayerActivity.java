/*
 * Previews a recorded video file and lets the user either keep or discard it. onCreate reads the
 * file path from the "path" extra, and init wires the header buttons and starts the VideoView on
 * that path. The video restarts each time it completes, so it loops. The left header button and
 * the hardware back key both delete the file and close the screen. The right header button asks
 * the media scanner to index the file and closes, leaving the file where it is.
 */
package com.zaltabex.module_host.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.blankj.utilcode.util.ToastUtils;
import com.zaltabex.module_host.R;
import com.zaltabex.module_host.dialog.CommomDialog;
import com.zaltabex.module_host.utils.FileUtils;
import com.zaltabex.module_host.utils.ScreenUtil;

import java.io.File;

import me.leefeng.promptlibrary.PromptDialog;

public class VideoPlayerActivity extends Activity implements View.OnClickListener {

    private int vip_Type = 0;
    private int vip_days = 0;
    private boolean loginState;
    private TextView title;
    private LinearLayout back;
    private LinearLayout tv_finish_video;
    private String path;
    private VideoView mPreview;
    private PromptDialog promptDialog;
    private CommomDialog commomDialog;
    private int flag=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtil.setFullscreen(this);
        setContentView(R.layout.activity_video_player);
        Intent intent = getIntent();
        path = intent.getStringExtra("path");
        // Defaults to 0 when the extra is absent; in this class the value is only printed.
        flag=intent.getIntExtra("flag",0);
        System.out.println("path==========="+path+"   flag======"+flag);
        promptDialog = new PromptDialog(this);
        commomDialog = new CommomDialog(this);
        init(path);

    }


    private void init(String url) {
        TextView tv_right = this.findViewById(R.id.head_right);
        tv_right.setText("导 出");
        mPreview = findViewById(R.id.preview);
        back = this.findViewById(R.id.activity_head_left);
        tv_finish_video = this.findViewById(R.id.activity_head_right);
        back.setOnClickListener(this);
        tv_finish_video.setOnClickListener(this);
        title = this.findViewById(R.id.activity_head_title);
        title.setText("视频预览");
        mPreview.setVideoPath(url);
        // Calling start again after completion replays the clip from the beginning, so the preview
        // loops until the screen closes.
        mPreview .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                play();
            }
        });
        play();
    }

    private void play() {
        if (mPreview != null) {
            mPreview.start();
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.activity_head_left) {
            // Discarding deletes the file at path before finishing, so the recording does not
            // survive this choice.
            FileUtils.deleteFile(path);
            ToastUtils.showShort("已放弃保存");
            finish();

        } else if (v.getId() == R.id.activity_head_right) {
            daochu();

        }
    }

    private void daochu() {
        ToastUtils.showShort("保存在相册");
        // The scan request makes the existing file visible to media apps such as the gallery;
        // nothing is copied or moved here.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
        finish();

    }

    @Override
    protected void onResume() {
        super.onResume();
        System.out.println("onResume========1");
        // Resumes playback that stopped while the activity was paused; this relies on onCreate
        // having already bound mPreview through init.
        if (!mPreview.isPlaying()) {
            System.out.println("onResume========2");
            mPreview.start();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event of a press is handled (repeat count 0); returning true
        // consumes it, so the default back handling does not also run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {//返回键：放弃保存
            FileUtils.deleteFile(path);
            ToastUtils.showShort("已放弃保存");
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
