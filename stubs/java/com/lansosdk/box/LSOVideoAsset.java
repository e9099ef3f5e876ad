/*
 * Stand-in for the Lansong SDK's video asset (com.lansosdk.box.LSOVideoAsset): the video that
 * replaces a layer of an AE template; the code only hands it on.
 */
package com.lansosdk.box;

public class LSOVideoAsset {
}
