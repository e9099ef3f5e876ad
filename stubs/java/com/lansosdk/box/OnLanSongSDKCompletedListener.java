/*
 * Stand-in for the Lansong SDK's OnLanSongSDKCompletedListener (the SDK is not served): told the
 * path of the file a composition has written.
 */
package com.lansosdk.box;

public interface OnLanSongSDKCompletedListener {
    void onLanSongSDKCompleted(String path);
}
