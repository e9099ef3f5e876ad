/*
 * Stand-in for the Lansong video SDK's VideoEditor (the SDK is not served). A plain stand-in: it
 * does no video processing. Each execute call logs the operation it stands for, writes a new
 * output file in the SDK's box folder from its input video, reports the copy's progress up to 100
 * through the listener, and returns the output path (null when the input can't be read).
 */
package com.lansosdk.videoeditor;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoEditor {
    private static final String TAG = "LanSongSDK";
    private final Context context = LanSoEditor.getContext();
    private onVideoEditorProgressListener listener;

    public void setOnProgressListener(onVideoEditorProgressListener listener) {
        this.listener = listener;
    }

    public String executeVideoReverse(String videoFile) {
        return execute("reverse", videoFile);
    }

    public String executeAdjustVideoSpeed(String videoFile, float speed) {
        return execute("speed=" + speed, videoFile);
    }

    public String executeVideoMirrorH(String videoFile) {
        return execute("mirror=horizontal", videoFile);
    }

    public String executeVideoMirrorV(String videoFile) {
        return execute("mirror=vertical", videoFile);
    }

    public String executeOverLayVideoFrame(String videoFile, String pngPath, int x, int y) {
        return execute("overlay=" + pngPath + " at " + x + "," + y, videoFile);
    }

    public String executeCutVideo(String videoFile, float startS, float durationS) {
        return execute("cut start=" + startS + "s duration=" + durationS + "s", videoFile);
    }

    public String executeCropVideoFrame(String videoFile, int cropWidth, int cropHeight, int x, int y) {
        return execute("crop=" + cropWidth + "x" + cropHeight + " at " + x + "," + y, videoFile);
    }

    public String executeVideoMergeAudio(String videoFile, String audioFile) {
        return execute("audio=" + audioFile, videoFile);
    }

    private String execute(String operation, String videoFile) {
        Log.i(TAG, operation + " on " + videoFile);
        File dir = new File(context.getExternalFilesDir(null), "lansongBox");
        dir.mkdirs();
        File out = new File(dir, System.nanoTime() + ".mp4");
        File in = new File(videoFile);
        long total = Math.max(1, in.length());
        long done = 0;
        int reported = -1;
        try (InputStream input = new FileInputStream(in); OutputStream output = new FileOutputStream(out)) {
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = input.read(buffer)) > 0) {
                output.write(buffer, 0, n);
                done += n;
                int percent = (int) (done * 99 / total);
                if (percent != reported && listener != null) {
                    listener.onProgress(this, percent);
                }
                reported = percent;
            }
        } catch (IOException e) {
            Log.e(TAG, operation + " failed", e);
            out.delete();
            return null;
        }
        if (listener != null) {
            listener.onProgress(this, 100);
        }
        return out.getAbsolutePath();
    }
}
