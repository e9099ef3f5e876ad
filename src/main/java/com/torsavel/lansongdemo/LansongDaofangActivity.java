package com.torsavel.lansongdemo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.lansosdk.videoeditor.VideoEditor;
import com.lansosdk.videoeditor.onVideoEditorProgressListener;
import com.torsavel.lansongdemo.util.FileHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Plays the video passed in the "path" extra and saves a reversed copy when tv_save is clicked.
 */
public class LansongDaofangActivity extends LansongBaseActivity {
    //视频控件
    private VideoView videoView;
    //媒体处理文件地址
    private String path;
    //保存视频路径
    private String videoPath;
    //执行视频处理
    private VideoEditor videoEditor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lansongdaofang);
        ((TextView)findViewById(R.id.tv_title)).setText("视频倒放");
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

        //获取视频地址
        path = getIntent().getStringExtra("path");
        // This preset path is replaced by the return value of executeVideoReverse in onSave, which
        // the media-scan broadcast then uses.
        videoPath= FileHelper.generateOutImagePath(this);
        //生成对应的处理类
        videoEditor = new VideoEditor();
        videoEditor.setOnProgressListener(new onVideoEditorProgressListener() {
            @Override
            public void onProgress(VideoEditor v, final int percent) {
                //通知UI更新相应的进度信息。
                Observable.just(1).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Integer>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Integer integer) {
                                // A value below 100 updates the dialog text. The save ends in
                                // onSave, once the editor has returned the new file.
                                if (percent < 100) {
                                    showLoading("加载中..."+percent+"%");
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
     * 保存视频
     */
    protected void onSave() {
        //显示进度
        showLoading();
        // executeVideoReverse blocks until done, so it runs on the io scheduler. Progress arrives
        // through the listener set in onCreate. The path it returns comes back on the main thread,
        // where the file is announced to the media scanner and the activity closes. A failed
        // reverse (an error, or a null path, which map turns into one) closes the dialog with a
        // message.
        Observable.just(1).map(new Function<Integer, String>() {
            @Override
            public String apply(Integer integer) {
                return videoEditor.executeVideoReverse(path);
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
        // onResume also runs right after onCreate, which is what starts playback the first time.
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
}
