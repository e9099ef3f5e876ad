package com.torsavel.lansongdemo.util;

import android.content.Context;

import com.lansosdk.videoeditor.VideoEditor;

/**
 * The edits the tool screens run through VideoEditor. Each blocks until the editor is done and
 * returns the output path; progress goes to the editor's listener.
 */
public class DemoFunctions {

    /** Keeps startS to endS (seconds) of the video. */
    public static String demoVideoCut(VideoEditor editor, String srcVideo, float startS, float endS) {
        return editor.executeCutVideo(srcVideo, startS, endS - startS);
    }

    /** Keeps the cropWidth x cropHeight rectangle at x, y (video pixels) of every frame. */
    public static String demoFrameCrop(VideoEditor editor, String srcVideo, int cropWidth, int cropHeight, int x, int y) {
        return editor.executeCropVideoFrame(srcVideo, cropWidth, cropHeight, x, y);
    }

    /** Gives the video the audio file as its sound track. */
    public static String demoAVMerge(Context context, VideoEditor editor, String srcVideo, String srcAudio) {
        return editor.executeVideoMergeAudio(srcVideo, srcAudio);
    }
}
