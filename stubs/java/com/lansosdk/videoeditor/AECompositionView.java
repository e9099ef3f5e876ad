/*
 * Stand-in for the Lansong SDK's AECompositionView (the SDK is not served): the view that holds
 * an AE composition (background video, AE layer, overlay colour and mask videos, music), previews
 * it and exports it. It renders nothing: the export writes the background video to a new file in
 * the app's movie folder, reporting progress on the main thread, then the file's path.
 */
package com.lansosdk.videoeditor;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.FileUtils;
import com.lansosdk.LanSongAe.LSOAeDrawable;
import com.lansosdk.box.LSOAudioAsset;
import com.lansosdk.box.OnLanSongSDKCompletedListener;
import com.lansosdk.box.OnLanSongSDKErrorListener;
import com.lansosdk.box.OnLanSongSDKExportProgressListener;
import com.lansosdk.box.onDrawPadSizeChangedListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class AECompositionView extends FrameLayout {
    /** Error code: export asked for without a valid composition. */
    public static final int ERROR_LAYOUT = 1;
    /** Error code: the output file could not be written. */
    public static final int ERROR_WRITE = 2;
    private static final int PROGRESS_STEP = 20;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int padWidth;
    private int padHeight;
    private String backgroundPath;
    private LSOAeDrawable aeDrawable;
    private String mvColorPath;
    private String mvMaskPath;
    private LSOAudioAsset audioAsset;
    private boolean previewLooping;
    private boolean previewRunning;
    private boolean exportRunning;
    private int exportProgress;
    private long exportStartUs;
    private OnLanSongSDKErrorListener errorListener;
    private OnLanSongSDKExportProgressListener progressListener;
    private OnLanSongSDKCompletedListener completedListener;

    public AECompositionView(Context context) {
        super(context);
    }

    public AECompositionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the composition's size and tells the listener the view size that fits it. */
    public void setDrawPadSize(int width, int height, final onDrawPadSizeChangedListener listener) {
        padWidth = width;
        padHeight = height;
        int viewWidth = getWidth() > 0 ? getWidth() : width;
        int viewHeight = getHeight() > 0 ? getHeight() : height;
        if ((long) viewWidth * height > (long) viewHeight * width) {
            viewWidth = viewHeight * width / height;
        } else {
            viewHeight = viewWidth * height / width;
        }
        final int fitWidth = viewWidth;
        final int fitHeight = viewHeight;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSizeChanged(fitWidth, fitHeight);
            }
        });
    }

    public void addFirstLayer(String videoPath) throws IOException {
        if (!new File(videoPath).isFile()) {
            throw new FileNotFoundException(videoPath);
        }
        backgroundPath = videoPath;
    }

    public void addSecondLayer(LSOAeDrawable drawable) {
        aeDrawable = drawable;
    }

    public void addThirdLayer(String colorPath, String maskPath) {
        mvColorPath = colorPath;
        mvMaskPath = maskPath;
    }

    public void addAeModuleAudio(LSOAudioAsset asset) {
        audioAsset = asset;
    }

    public void setPreviewLooping(boolean looping) {
        previewLooping = looping;
    }

    public void setOnLanSongSDKErrorListener(OnLanSongSDKErrorListener listener) {
        errorListener = listener;
    }

    public void setOnLanSongSDKExportProgressListener(OnLanSongSDKExportProgressListener listener) {
        progressListener = listener;
    }

    public void setOnLanSongSDKCompletedListener(OnLanSongSDKCompletedListener listener) {
        completedListener = listener;
    }

    /** A composition can run once it has a draw pad size and a background video. */
    public boolean isLayoutValid() {
        return padWidth > 0 && padHeight > 0 && backgroundPath != null;
    }

    public void startPreview() {
        previewRunning = isLayoutValid();
    }

    public boolean isExportRunning() {
        return exportRunning;
    }

    public void startExport() {
        if (!isLayoutValid()) {
            reportError(ERROR_LAYOUT);
            return;
        }
        previewRunning = false;
        exportRunning = true;
        exportProgress = 0;
        exportStartUs = SystemClock.elapsedRealtime() * 1000;
        handler.post(exportStep);
    }

    private final Runnable exportStep = new Runnable() {
        @Override
        public void run() {
            if (!exportRunning) {
                return;
            }
            exportProgress += PROGRESS_STEP;
            if (progressListener != null) {
                progressListener.onLanSongSDKExportProgress(
                        SystemClock.elapsedRealtime() * 1000 - exportStartUs, exportProgress);
            }
            if (exportProgress < 100) {
                handler.post(this);
                return;
            }
            File dir = getContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES);
            File output = new File(dir != null ? dir : getContext().getFilesDir(),
                    "ae_" + System.currentTimeMillis() + ".mp4");
            if (!FileUtils.copy(new File(backgroundPath), output)) {
                exportRunning = false;
                reportError(ERROR_WRITE);
                return;
            }
            if (completedListener != null) {
                completedListener.onLanSongSDKCompleted(output.getAbsolutePath());
            }
            exportRunning = false;
        }
    };

    private void reportError(int what) {
        if (errorListener != null) {
            errorListener.onLanSongSDKError(what);
        }
    }

    /** Stops a running preview or export. */
    public void cancel() {
        previewRunning = false;
        exportRunning = false;
        handler.removeCallbacks(exportStep);
    }

    /** Stops and drops every layer, the music and the listeners. */
    public void release() {
        cancel();
        backgroundPath = null;
        aeDrawable = null;
        mvColorPath = null;
        mvMaskPath = null;
        audioAsset = null;
        errorListener = null;
        progressListener = null;
        completedListener = null;
    }
}
