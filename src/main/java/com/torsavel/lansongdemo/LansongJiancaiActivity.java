/*
 * Plays a chosen video looped under a crop frame and, on save, crops the video to the frame's area
 * and registers the new file. onPrepared records the video's pixel size and stretches the view to
 * 1080 px wide at the same aspect ratio. onSave turns the frame's edges, as fractions of the frame
 * view, into a pixel rectangle of the video, runs the crop off the main thread, and closes the
 * screen when the crop returns a path. Editor progress updates the loading dialog text.
 */
package com.torsavel.lansongdemo;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansosdk.videoeditor.VideoEditor;
import com.lansosdk.videoeditor.onVideoEditorProgressListener;
import com.torsavel.lansongdemo.util.DemoFunctions;
import com.torsavel.lansongdemo.util.FileHelper;
import com.torsavel.lansongdemo.view.CutView;
import com.torsavel.lansongdemo.view.MyVideoView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class LansongJiancaiActivity extends LansongBaseActivity {
    private static final String TAG = LansongJiancaiActivity.class.getSimpleName();
    private MyVideoView videoView;
    private CutView cutView;
    //传入的剪裁路径
    private String path;
    private VideoEditor videoEditor;
    /**
     * videoWidth and videoHeight stay 0 until onPrepared sets them.
     */
    private int videoWidth;
    private int videoHeight;
    /**
     * width, height, x and y are overwritten by each save from the crop frame.
     */
    private int width=1080,height=1920,x,y;
    private String videoPath;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lansongjiancai);
        ((TextView)findViewById(R.id.tv_title)).setText("视频剪裁");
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
        //定义保存视频路径地址
        videoPath = FileHelper.generateOutImagePath(this);
        //生成对应的处理类
        videoEditor = new VideoEditor();
        videoEditor.setOnProgressListener(new onVideoEditorProgressListener() {
            @Override
            public void onProgress(VideoEditor v, final int percent) {
                // The dialog update is scheduled on the main thread rather than run on the thread
                // that reports progress.
                Observable.just(1).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Integer>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Integer integer) {
                                // A value below 100 updates the loading text; the save ends in
                                // onSave, once demoFrameCrop has returned the new file.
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
        cutView = findViewById(R.id.cut_view);
        videoView.setVideoPath(path);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoView.setLooping(true);
                videoView.start();
                videoWidth = videoView.getVideoWidth();
                videoHeight = videoView.getVideoHeight();

                // For a 1920x1080 video the ratio is about 1.778, so the 1080 px wide view gets a
                // height of 1080 / 1.778 = 607 px.
                float ratio = videoWidth * 1.0f / videoHeight;
                ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
                layoutParams.width=1080;
                layoutParams.height=(int)(layoutParams.width/ratio);
                videoView.setLayoutParams(layoutParams);
            }
        });

    }

    /**
     * 保存视频
     */
    protected void onSave() {
        showLoading();
        // The crop runs on the io scheduler; its output path comes back on the main thread, where
        // it is announced to the media scanner. A failed crop (an error, or a null path, which map
        // turns into one) closes the dialog with a message.
        Observable.just(1).map(new Function<Integer, String>() {
            @Override
            public String apply(Integer integer) {
                float[] data = cutView.getCutArr();
                //剪裁框在父容器中左上右下的位置
                float l = data[0];
                float t = data[1];
                float r = data[2];
                float b = data[3];
                //父容器的宽度和高度
                int cutWidth = cutView.getRectWidth();
                int cutHeight = cutView.getRectHeight();
                // rl and rt are the frame's left and top edges as fractions of the frame view's
                // width and height.
                float rl = l / cutWidth;
                float rt = t / cutHeight;
                // The crop size is the frame's fractional width or height times the video size.
                // With a 1080 px wide view, l = 270 and r = 810 give 0.75 − 0.25 = 0.5, so a 1920
                // px wide video yields width 960. Before onPrepared, videoWidth is 0, so width is
                // 0 and the crop is skipped.
                width = (int) (videoWidth * (r / cutWidth - rl));
                height = (int) (videoHeight * (b / cutHeight - rt));
                // The offset uses the same fraction. In the example, 0.25 × 1920 gives x = 480.
                x = (int) (rl * videoView.getVideoWidth());
                y = (int) (rt * videoView.getVideoHeight());
                // A zero-width or zero-height selection skips the crop and only closes the dialog:
                // its empty path saves nothing.
                if (width != 0 && height != 0) {
                    //视频剪裁并获取输出路径
                    return DemoFunctions.demoFrameCrop(videoEditor, path, width, height, x, y);
                }else{
                    return "";
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                cancelLoading();
                // After a skipped crop the dialog closes and the screen stays open.
                if (!s.isEmpty()) {
                    videoPath = s;
                    announceSaved(videoPath);
                }
            }

            @Override
            public void onError(Throwable e) {
                // On error nothing is announced and the screen stays open, so the user can adjust
                // the frame and save again.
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
        // Playback restarts when the screen returns to the front. In onPrepared, looping is set
        // and playback starts once the video is ready.
        if (!videoView.isPlaying()) {
            videoView.start();
        }
    }
    @Override
    protected void onPause() {
        // onPause pauses playback.
        if (videoView != null) {
            videoView.pause();
        }
        super.onPause();
    }
}
