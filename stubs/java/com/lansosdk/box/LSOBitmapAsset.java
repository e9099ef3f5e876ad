/*
 * Stand-in for the Lansong SDK's picture asset (com.lansosdk.box.LSOBitmapAsset): holds the
 * bitmap that replaces a picture of an AE template.
 */
package com.lansosdk.box;

import android.graphics.Bitmap;

public class LSOBitmapAsset {
    private final Bitmap bitmap;

    public LSOBitmapAsset(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
