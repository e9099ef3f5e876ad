/*
 * Stand-in for the Lansong SDK's onDrawPadSizeChangedListener (the SDK is not served): told the
 * view size that fits a new draw pad size.
 */
package com.lansosdk.box;

public interface onDrawPadSizeChangedListener {
    void onSizeChanged(int viewWidth, int viewHeight);
}
