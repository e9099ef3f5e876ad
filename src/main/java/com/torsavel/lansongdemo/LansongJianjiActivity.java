/*
 * Trims a video to a range picked on a strip of thumbnails. onCreate reads the source path and its
 * duration. Once the strip has been laid out, onCreate pulls eight frames off the UI thread and
 * adds them as equal squares. Dragging either handle view moves it over the strip; on release,
 * calculateRange maps the handle centres to startMs and endMs, and play loops the preview over
 * that span with a timer that seeks back to startMs. Save cuts the chosen seconds on the io
 * scheduler, and editor progress updates the loading text.
 */
package com.torsavel.lansongdemo;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.lansosdk.videoeditor.VideoEditor;
import com.lansosdk.videoeditor.onVideoEditorProgressListener;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLVideoFrame;
import com.torsavel.lansongdemo.util.DemoFunctions;
import com.torsavel.lansongdemo.util.FileHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class LansongJianjiActivity extends LansongBaseActivity {
    private static final String TAG = "LansongJianjiActivity";

    /**
     * Number of thumbnails, and of equal segments the strip width is split into; it also sets the
     * points in time where frames are sampled.
     */
    private static final int SLICE_COUNT = 8;

    /**
     * Source video from the "path" intent extra; it is what the preview plays, the frames come
     * from and the cut reads.
     */
    private String path;
    /**
     * Starts as a generated output path and is replaced by the path the cut returns.
     */
    private String videoPath;
    private VideoEditor videoEditor;
    private VideoView videoView;
    private PLMediaFile plMediaFile;
    private View vLeft;
    private View vRight;

    /**
     * Range start and end in milliseconds, copied from startMs and endMs in calculateRange; both
     * stay 0 until a handle is first released, so saving before then fails the check in onSave.
     */
    private float start;
    private float stop;

    /**
     * startMs and endMs drive the preview loop, while start and stop feed the cut.
     */
    private long durationMs;
    private long startMs;
    private long endMs;
    /**
     * Strip width actually covered by thumbnails, eight times the truncated slice edge; handle
     * positions are measured against this, not the full strip width.
     */
    private int contentLayoutLength;
    private LinearLayout layoutList;
    /**
     * Preview loop timer, null when stopped. framesDisposable belongs to the thumbnail job, which
     * also polls it to stop early.
     */
    private Disposable disposable;
    private Disposable framesDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lansongjianji);

        ((TextView) findViewById(R.id.tv_title)).setText("视频剪辑");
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

        videoPath = FileHelper.generateOutVideoPath(this);

        videoEditor = new VideoEditor();
        videoEditor.setOnProgressListener(new onVideoEditorProgressListener() {
            @Override
            public void onProgress(VideoEditor v, final int percent) {
                // The callback moves to the UI thread before it touches the loading view.
                Observable.just(1).subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Integer>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Integer integer) {
                                // A value below 100 updates the loading text; completion comes
                                // in onSave, once the cut has returned the new file.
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

        // Opened once and kept for the activity's life; onDestroy releases it under the same lock
        // the frame job takes.
        plMediaFile = new PLMediaFile(path);
        durationMs = plMediaFile.getDurationMs();
        // Full duration by default, so the first preview loop spans the whole video.
        endMs = durationMs;
        ((TextView) findViewById(R.id.duration)).setText("时长: " + formatTime(durationMs));

        // 加载视频
        videoView.setVideoPath(path);

        layoutList = findViewById(R.id.layout_list);

        vLeft = findViewById(R.id.v_left);
        vRight = findViewById(R.id.v_right);
        vLeft.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                // Finger position in parent coordinates: the handle's current x plus the touch
                // offset inside it. The left edge follows it, held between 0 and the point where
                // its right edge meets the right handle.
                float vLeftX = v.getX() + event.getX();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vLeft.getLayoutParams();
                if (vLeft.getWidth() + vLeftX > vRight.getX()) {
                    params.leftMargin = (int) (vRight.getX() - vLeft.getWidth());
                } else if (vLeftX < 0) {
                    params.leftMargin = 0;
                } else {
                    params.leftMargin = (int) vLeftX;
                }
                vLeft.setLayoutParams(params);
                // The handle moves on every event, but the range and preview change only when the
                // finger lifts.
                if (action == MotionEvent.ACTION_UP) {
                    calculateRange();
                }
                return true;
            }
        });
        vRight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                float vRightX = v.getX() + event.getX();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vRight.getLayoutParams();
                // The right handle's parent rule is swapped from right-aligned to left-aligned, so
                // leftMargin places it the same way as the left handle.
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                // Held no further left than the left handle's right edge, and no further right
                // than where its centre meets the end of the thumbnails (layoutList x plus
                // contentLayoutLength).
                if (vRightX < vLeft.getX() + vLeft.getWidth()) {
                    params.leftMargin = (int) (vLeft.getX() + vLeft.getWidth());
                } else if ((vRightX + vRight.getWidth() / 2f) > (layoutList.getX() + contentLayoutLength)) {
                    params.leftMargin = (int) (layoutList.getX() + contentLayoutLength - vRight.getWidth() / 2);
                } else {
                    params.leftMargin = (int) (vRightX);
                }
                vRight.setLayoutParams(params);
                if (action == MotionEvent.ACTION_UP) {
                    calculateRange();
                }
                return true;
            }
        });

        layoutList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once, so the strip is built only on the first layout, when its width
                // is known.
                layoutList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Truncated: a 1083 px strip gives sliceEdge 135 and contentLayoutLength 1080,
                // which leaves 3 px at the end with no thumbnail.
                final int sliceEdge = (int) (layoutList.getWidth() / (SLICE_COUNT * 1.0f));
                contentLayoutLength = sliceEdge * SLICE_COUNT;

                // 采集图片
                Observable.just(1).subscribeOn(Schedulers.computation())
                        .map(new Function<Integer, List<PLVideoFrame>>() {
                            @Override
                            public List<PLVideoFrame> apply(Integer integer) throws Exception {
                                // Filled in sampling order; after an early break it holds only the
                                // frames read so far.
                                List<PLVideoFrame> list = new ArrayList<>();
                                for (int i = 0; i < SLICE_COUNT; i++) {
                                    // Frame i is taken at i/SLICE_COUNT of the duration. For 80000
                                    // ms that is 0, 10000 … 70000, so the last frame is at 7/8,
                                    // not the end. Once the screen is gone (onDestroy disposes,
                                    // then releases the file under the same lock) none is read.
                                    synchronized (plMediaFile) {
                                        // framesDisposable is assigned in onSubscribe, which runs
                                        // before the scheduled work starts, so it is set by the
                                        // time this check runs.
                                        if (framesDisposable.isDisposed()) {
                                            break;
                                        }
                                        list.add(plMediaFile.getVideoFrameByTime((long) (((i * 1.0f) / SLICE_COUNT) * durationMs), true, sliceEdge, sliceEdge));
                                    }
                                }
                                return list;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<List<PLVideoFrame>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // Stored so onDestroy can dispose it and the extraction loop can
                                // see that.
                                framesDisposable = d;
                                // 显示加载进度
                                showLoading();
                            }

                            @Override
                            public void onNext(List<PLVideoFrame> plVideoFrames) {
                                // One square view per frame, added left to right in sampling
                                // order; each image is turned by the rotation its frame reports.
                                for (int i = 0; i < plVideoFrames.size(); i++) {
                                    PLVideoFrame plVideoFrame = plVideoFrames.get(i);
                                    View view = LayoutInflater.from(LansongJianjiActivity.this).inflate(R.layout.item_lansong_jianji, null);
                                    int rotation = plVideoFrame.getRotation();
                                    ImageView ivThumb = view.findViewById(R.id.iv_thumb);
                                    ivThumb.setImageBitmap(plVideoFrame.toBitmap());
                                    ivThumb.setRotation(rotation);
                                    // 添加到列表
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(sliceEdge, sliceEdge);
                                    layoutList.addView(view, layoutParams);
                                }
                                // Loading is hidden only after every thumbnail has been added.
                                cancelLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed extraction hides loading and shows the exception text;
                                // no thumbnails are added.
                                cancelLoading();
                                showMessage(e.getMessage());
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        });
    }

    protected void onSave() {
        // Equal values include the untouched state, where both are 0, and two handles that map to
        // the same time.
        if (stop <= start) {
            showMessage("时间选择错误");
        } else {
            showLoading();
            // The cut runs on the io scheduler. Its path comes back on the UI thread, which hides
            // loading, asks the media scanner to index the file, then closes the screen. A failed
            // cut (an error, or a null path, which map turns into one) hides loading with a
            // message.
            Observable.just(1).map(new Function<Integer, String>() {
                        @Override
                        public String apply(Integer integer) {
                            // The millisecond range is passed as seconds: 12000 to 30000 becomes
                            // 12.0 to 30.0.
                            return DemoFunctions.demoVideoCut(videoEditor, path, start / 1000f, stop / 1000f);
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {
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
    }

    @Override
    protected void onDestroy() {
        // Stops the thumbnails, then releases the media file opened in onCreate, once no frame is
        // being read from it.
        if (framesDisposable != null) {
            framesDisposable.dispose();
        }
        if (plMediaFile != null) {
            synchronized (plMediaFile) {
                plMediaFile.release();
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume restarts from startMs and re-arms the loop timer.
        play();
    }

    @Override
    protected void onPause() {
        // The timer is stopped first, so no seek fires against the paused player.
        stopPlayTimer();
        if (null != videoView) {
            videoView.pause();
        }
        super.onPause();
    }

    private void play() {
        if (null != videoView) {
            videoView.seekTo((int) startMs);
            videoView.start();
            startPlayTimer();
        }
    }

    private void stopPlayTimer() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Clearing the field makes repeat calls harmless; startPlayTimer relies on this when it
        // calls it first.
        disposable = null;
    }

    private void startPlayTimer() {
        stopPlayTimer();
        // The period equals the range length, so the player is sent back to startMs each time it
        // would pass endMs: for a 2000 to 5000 ms range, the first seek comes 3000 ms after start.
        long interval = endMs - startMs;
        disposable = Observable.interval(interval, interval, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        videoView.seekTo((int) startMs);
                    }
                });
    }

    private void calculateRange() {
        // Each handle centre measured from the strip's left edge, as a share of
        // contentLayoutLength. With the strip at x 40, length 800, and a 40 px handle at x 140,
        // (140 + 20 - 40) / 800 = 0.15, which for an 80000 ms video gives 12000 ms.
        float startFraction = ((vLeft.getX() + vLeft.getWidth() / 2 - layoutList.getX()) * 1f / contentLayoutLength);
        float stopFraction = ((vRight.getX() + vRight.getWidth() / 2 - layoutList.getX()) * 1f / contentLayoutLength);
        // Clamped, so a centre outside the thumbnails maps to the strip's start or end instead of
        // a negative or over-length time.
        startFraction = clamp(startFraction);
        stopFraction = clamp(stopFraction);
        startMs = (long) (startFraction * durationMs);
        endMs = (long) (stopFraction * durationMs);
        this.start = startMs;
        this.stop = endMs;
        Log.i(TAG, "new range: " + startMs + "-" + endMs);
        ((TextView) findViewById(R.id.range)).setText("范围: " + formatTime(startMs) + " - " + formatTime(endMs));
        // Restarts the preview at the new start, with a timer sized to the new range.
        play();
    }

    private String formatTime(long ms) {
        // Minutes do not wrap at 60, and seconds are truncated: 125900 ms gives "02:05", and
        // 3725000 ms gives "62:05".
        return String.format(Locale.CHINA, "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(ms),
                TimeUnit.MILLISECONDS.toSeconds(ms) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(ms)));
    }

    /**
     * Bounds a strip fraction to 0 to 1; for example, -0.05 becomes 0 and 1.02 becomes 1.
     */
    private float clamp(float value) {
        if (value < 0) {
            return 0;
        }
        if (value > 1) {
            return 1;
        }
        return value;
    }
}
