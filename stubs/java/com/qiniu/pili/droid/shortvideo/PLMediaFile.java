/*
 * Stand-in for Qiniu's short-video SDK PLMediaFile (the SDK is not served): a media file's
 * duration and its video frames, read through the platform's MediaMetadataRetriever.
 */
package com.qiniu.pili.droid.shortvideo;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import java.io.IOException;

public class PLMediaFile {
    private static final String TAG = "PLMediaFile";
    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    public PLMediaFile(String path) {
        try {
            retriever.setDataSource(path);
        } catch (RuntimeException e) {
            // Like the SDK, a file that can't be read gives a zero duration and no frames.
            Log.e(TAG, "can't open " + path, e);
        }
    }

    public long getDurationMs() {
        String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        return duration == null ? 0 : Long.parseLong(duration);
    }

    /** The frame at timeMs (the nearest key frame when keyFrame), scaled to width x height. */
    public PLVideoFrame getVideoFrameByTime(long timeMs, boolean keyFrame, int width, int height) {
        Bitmap frame = retriever.getFrameAtTime(timeMs * 1000,
                keyFrame ? MediaMetadataRetriever.OPTION_CLOSEST_SYNC : MediaMetadataRetriever.OPTION_CLOSEST);
        if (frame != null) {
            frame = Bitmap.createScaledBitmap(frame, width, height, true);
        }
        // The platform hands frames out already turned upright, so none needs a further turn.
        return new PLVideoFrame(frame, 0);
    }

    public void release() {
        try {
            retriever.release();
        } catch (IOException e) {
            Log.e(TAG, "release", e);
        }
    }
}
