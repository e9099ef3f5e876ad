/*
 * Mirrors a video horizontally or vertically. onCreate plays the source from the "path" extra in a
 * VideoView and sets a progress listener that writes the percent into the loading text. Save runs
 * the mirror on the io scheduler and takes the direction from the rb_shuiping radio button.
 * Playback pauses in onPause and resumes in onResume.
 */
package com.torsavel.lansongdemo;

import android.os.Bundle;
import android.view.View;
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

public class LansongJingxiangActivity extends LansongBaseActivity {
    /**
     * Source video from the "path" intent extra; the preview plays it and the mirror call reads
     * it.
     */
    private String path;
    /**
     * Set to a generated output path first, then replaced by the path the mirror returns.
     */
    private String videoPath;
    private VideoEditor videoEditor;
    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lansongjingxiang);

        ((TextView) findViewById(R.id.tv_title)).setText("视频镜像");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Captured by the save listener; its checked state is read when the mirror work runs, not
        // at click time.
        AppCompatRadioButton rbShuiping = findViewById(R.id.rb_shuiping);
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSave(rbShuiping);
            }
        });

        path = getIntent().getStringExtra("path");

        videoPath = FileHelper.generateOutImagePath(this);

        videoEditor = new VideoEditor();
        videoEditor.setOnProgressListener(new onVideoEditorProgressListener() {
            @Override
            public void onProgress(VideoEditor v, final int percent) {
                // Posts to the UI thread. A percent below 100 updates the loading text; the save
                // ends in onSave, once the editor has returned the new file.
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

        // The preview plays only the source; it is not switched to the mirrored file.
        videoView = findViewById(R.id.video_view);

        // 加载视频
        videoView.setVideoPath(path);
    }

    protected void onSave(AppCompatRadioButton rbShuiping) {
        showLoading();
        // Mirroring runs on the io scheduler. The path it returns comes back on the UI thread,
        // which ends loading, asks the media scanner to index the file and closes the screen. A
        // failed mirror (an error, or a null path, which map turns into one) ends loading with a
        // message.
        Observable.just(1).map(new Function<Integer, String>() {
                    @Override
                    public String apply(Integer integer) {
                        // Checked selects the horizontal mirror; any other state, including no
                        // choice, selects the vertical one.
                        if (rbShuiping.isChecked()) {
                            return videoEditor.executeVideoMirrorH(path);
                        } else {
                            return videoEditor.executeVideoMirrorV(path);
                        }
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        // The returned path replaces the generated one before it is announced.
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
        // start is skipped when playback is already running.
        if (!videoView.isPlaying()) {
            videoView.start();
        }
    }

    @Override
    protected void onPause() {
        // Paused rather than stopped, so onResume continues from the same position.
        if (null != videoView) {
            videoView.pause();
        }
        super.onPause();
    }
}
