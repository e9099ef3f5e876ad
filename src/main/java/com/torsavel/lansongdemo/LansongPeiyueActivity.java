/*
 * Adds a music track to a video. The user picks one audio file through a gallery picker opened
 * with REQUEST_XUANYINYUE, and onActivityResult stores its path in audioPath and shows its file
 * name. Save requires that path, then merges it with the source video on the io scheduler, with
 * editor progress shown in the loading text. The preview plays the source video and pauses with
 * the activity.
 */
package com.torsavel.lansongdemo;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.lansosdk.videoeditor.VideoEditor;
import com.lansosdk.videoeditor.onVideoEditorProgressListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.torsavel.lansongdemo.util.DemoFunctions;
import com.torsavel.lansongdemo.util.FileHelper;
import com.zaltabex.module_host.utils.GlideEngine;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class LansongPeiyueActivity extends LansongBaseActivity {
    private static final String TAG = "LansongPeiyueActivity";
    /**
     * Request code for the audio picker; onActivityResult acts only on results that carry it.
     */
    private static final int REQUEST_XUANYINYUE = 1;

    /**
     * Source video from the "path" intent extra; the preview plays it and the merge reads it.
     */
    private String path;
    private String videoPath;
    /**
     * Picked audio file path; it is null until a pick returns, and until then saving is refused.
     */
    private String audioPath;
    private VideoEditor videoEditor;
    private VideoView videoView;
    /**
     * Shows the picked track's file name.
     */
    private TextView tvPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lansongpeiyue);

        tvPath = findViewById(R.id.tv_path);
        ((TextView) findViewById(R.id.tv_title)).setText("视频配乐");
        findViewById(R.id.tv_suanze).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Single-selection picker limited to audio, with three items per row; its result
                // comes back to onActivityResult under REQUEST_XUANYINYUE.
                PictureSelector.create(LansongPeiyueActivity.this).openGallery(PictureMimeType.ofAudio())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .isAndroidQTransform(true)
                        .imageSpanCount(3)
                        .previewEggs(false)
                        .selectionMode(PictureConfig.SINGLE)
                        .forResult(REQUEST_XUANYINYUE);
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSave();
            }
        });

        path = getIntent().getStringExtra("path");

        // Generated output path, replaced by the merged file's path on success.
        videoPath = FileHelper.generateOutImagePath(this);

        videoEditor = new VideoEditor();
        videoEditor.setOnProgressListener(new onVideoEditorProgressListener() {
            @Override
            public void onProgress(VideoEditor v, final int percent) {
                // Posts to the UI thread. A percent below 100 updates the loading text; the save
                // ends in onSave, once the merge has returned the new file.
                Observable.just(1).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Integer>() {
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

        // 加载视频
        videoView.setVideoPath(path);
    }

    protected void onSave() {
        // An empty string counts as no pick, the same as null.
        if (TextUtils.isEmpty(audioPath)) {
            showMessage("请选择音频");
        } else {
            // Loading shows before the merge starts; progress updates then change its text.
            showLoading();
            Observable.just(1).map(new Function<Integer, String>() {
                        @Override
                        public String apply(Integer integer) {
                            // The merge runs on the io scheduler. A null path (a failed merge)
                            // becomes an error in map.
                            return DemoFunctions.demoAVMerge(LansongPeiyueActivity.this, videoEditor, path, audioPath);
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String s) {
                            // Back on the UI thread: hide loading, ask the media scanner to index
                            // the merged file and close the screen.
                            videoPath = s;
                            cancelLoading();
                            announceSaved(videoPath);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any failure, including a null result, ends with the same generic
                            // message.
                            cancelLoading();
                            showMessage("保存失败");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback starts only when it is not already running.
        if (!videoView.isPlaying()) {
            videoView.start();
        }
    }

    @Override
    protected void onPause() {
        if (null != videoView) {
            videoView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code leaves audioPath and the label unchanged.
        if (requestCode == REQUEST_XUANYINYUE && resultCode == RESULT_OK) {
            if (null != data) {
                // The picker returns its selection as a list, even in single mode.
                List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                // Only the first item is taken; an empty list leaves audioPath unchanged. From API 29
                // on, the file copy that isAndroidQTransform makes stands for the picked track.
                for (LocalMedia media : medias) {
                    audioPath = media.getPath();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        audioPath = media.getAndroidQToPath();
                    }
                    String fileName = media.getFileName();
                    // Only the name is shown, while audioPath keeps the full path used by the
                    // merge.
                    tvPath.setText(fileName);
                    break;
                }
            }
        }
    }
}
