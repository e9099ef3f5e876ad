/*
 * Stand-in for the Lansong video SDK's onVideoEditorProgressListener (the SDK is not served): how
 * VideoEditor reports the progress of a running execute call, in percent up to 100.
 */
package com.lansosdk.videoeditor;

public interface onVideoEditorProgressListener {
    void onProgress(VideoEditor v, int percent);
}
