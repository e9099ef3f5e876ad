/*
 * Stand-in for the Lansong SDK's LSOAeDrawable (the SDK is not served): an AE animation loaded by
 * LSOLoadAeJsons, with its size and its image slots ("image_0", ...), each of which can be given
 * a picture file.
 */
package com.lansosdk.LanSongAe;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class LSOAeDrawable {
    private final int jsonWidth;
    private final int jsonHeight;
    private final Map<String, String> images = new LinkedHashMap<>();

    LSOAeDrawable(int jsonWidth, int jsonHeight, Set<String> imageIds) {
        this.jsonWidth = jsonWidth;
        this.jsonHeight = jsonHeight;
        for (String id : imageIds) {
            images.put(id, null);
        }
    }

    public int getJsonWidth() {
        return jsonWidth;
    }

    public int getJsonHeight() {
        return jsonHeight;
    }

    /** Puts the picture at path into the slot id; ids the animation does not hold are ignored. */
    public void updateBitmap(String id, String path) {
        if (images.containsKey(id)) {
            images.put(id, path);
        }
    }
}
