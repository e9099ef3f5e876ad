/*
 * Stand-in for the Lansong SDK's AE picture layer (com.lansosdk.LanSongAe.layer.AeImageLayer):
 * the picture's id, its size in the template and the size of the picture put in.
 */
package com.lansosdk.LanSongAe.layer;

public class AeImageLayer {
    public String imageId;
    public int width;
    public int height;
    public int pixelWidth;
    public int pixelHeight;
}
