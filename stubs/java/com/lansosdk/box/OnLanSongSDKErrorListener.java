/*
 * Stand-in for the Lansong SDK's OnLanSongSDKErrorListener (the SDK is not served): told the code
 * of an error that stopped a composition.
 */
package com.lansosdk.box;

public interface OnLanSongSDKErrorListener {
    void onLanSongSDKError(int what);
}
