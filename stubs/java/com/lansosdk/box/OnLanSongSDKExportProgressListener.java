/*
 * Stand-in for the Lansong SDK's OnLanSongSDKExportProgressListener (the SDK is not served): told
 * the time written so far and the percentage of an export.
 */
package com.lansosdk.box;

public interface OnLanSongSDKExportProgressListener {
    void onLanSongSDKExportProgress(long currentTimeUs, int progress);
}
