/*
 * Stand-in for the Lansong SDK's scale types (com.lansosdk.box.LSOScaleType): how a video fills
 * a layer; only the type the code names.
 */
package com.lansosdk.box;

public enum LSOScaleType {
    VIDEO_SCALE_TYPE
}
