/*
 * Plays the video passed in the "path" extra and lets the user choose a playback speed with four
 * radio buttons (0.5x, 1x, 2x, 4x). The chosen speed is kept in a field that onSave reads when it
 * asks the editor for a re-encode, which runs off the main thread. The editor's progress updates
 * the loading dialog on the main thread, and the returned output path becomes videoPath.
 */
package com.torsavel.lansongdemo;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.lansosdk.videoeditor.VideoEditor;
import com.lansosdk.videoeditor.onVideoEditorProgressListener;
import com.torsavel.lansongdemo.util.FileHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class LansongSpeedActivity extends LansongBaseActivity {

    private VideoEditor videoEditor;
    private String path;
    private String videoPath;
    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lansongspeed);

        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("视频变速");

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSave();
            }
        });


        ((AppCompatRadioButton) findViewById(R.id.rb_1)).setOnCheckedChangeListener(onCheckedChangeListener);
        ((AppCompatRadioButton) findViewById(R.id.rb_2)).setOnCheckedChangeListener(onCheckedChangeListener);
        ((AppCompatRadioButton) findViewById(R.id.rb_3)).setOnCheckedChangeListener(onCheckedChangeListener);
        ((AppCompatRadioButton) findViewById(R.id.rb_4)).setOnCheckedChangeListener(onCheckedChangeListener);

        // Source video; the VideoView plays it and the speed change reads it as its input.
        path = getIntent().getStringExtra("path");
        videoPath = FileHelper.generateOutImagePath(this);
        videoEditor = new VideoEditor();
        // Same main-thread hop as the watermark screen. A value below 100 updates the dialog
        // text; the save ends in onSave, once the editor has returned the new file.
        videoEditor.setOnProgressListener(new onVideoEditorProgressListener() {
            @Override
            public void onProgress(VideoEditor v, final int percent) {
                Observable.just(1).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        if (percent < 100) {
                            showLoading("加载中..." + percent + "%");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        });

        videoView = findViewById(R.id.video_view);
        videoView.setVideoPath(path);
    }

    /**
     * No precondition check; saving with the default speed of 1 still runs a full re-encode. The
     * work runs on the io scheduler; the path it returns comes back on the main thread, where the
     * dialog closes, the output is scanned, and the screen finishes. A failed re-encode (an
     * error, or a null path, which map turns into one) closes the dialog with a message.
     */
    protected void onSave() {
        showLoading();
        Observable.just(1).map(new Function<Integer, String>() {
            @Override
            public String apply(Integer integer) {
                // Reads speed when this runs on the io thread, so the value used is whatever was
                // last checked before the work starts.
                return videoEditor.executeAdjustVideoSpeed(path, speed);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                videoPath = s;
                cancelLoading();
                announceSaved(videoPath);
            }

            @Override
            public void onError(Throwable e) {
                cancelLoading();
                showMessage("保存失败");
            }

            @Override
            public void onComplete() {

            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Playback is restarted on every return to the screen, because onPause pauses it.
        if (!videoView.isPlaying()) {
            videoView.start();
        }

    }

    @Override
    protected void onPause() {
        if (videoView != null) {
            videoView.pause();
        }
        super.onPause();
    }

    /**
     * Speed factor passed to the editor, 1 until a button is checked: rb_1 gives 0.5, rb_3 gives
     * 2.
     */
    private float speed = 1f;


    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Calls with isChecked false, such as for a button losing its check, are ignored, so
            // speed follows only the newly checked button. An id not matched below leaves speed
            // unchanged.
            if (isChecked) {
                int id = buttonView.getId();
                if (id == R.id.rb_1) {
                    speed = 0.5f;
                } else if (id == R.id.rb_2) {
                    speed = 1f;
                } else if (id == R.id.rb_3) {
                    speed = 2f;
                } else if (id == R.id.rb_4) {
                    speed = 4f;
                }
            }
        }
    };
}
