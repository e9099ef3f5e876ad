/*
 * Stand-in for the Lansong SDK's LSOLoadAeJsons (the SDK is not served): reads an AE data JSON
 * (the "w" and "h" of the animation and the ids of its image assets) into an LSOAeDrawable.
 */
package com.lansosdk.LanSongAe;

import com.blankj.utilcode.util.FileIOUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

public final class LSOLoadAeJsons {

    private LSOLoadAeJsons() {
    }

    public static LSOAeDrawable loadSync(String jsonPath) throws IOException {
        String text = FileIOUtils.readFile2String(jsonPath, "UTF-8");
        if (text == null) {
            throw new IOException("can't read " + jsonPath);
        }
        try {
            JSONObject json = new JSONObject(text);
            Set<String> imageIds = new LinkedHashSet<>();
            JSONArray assets = json.optJSONArray("assets");
            for (int i = 0; assets != null && i < assets.length(); i++) {
                JSONObject asset = assets.getJSONObject(i);
                if (asset.has("p")) {
                    imageIds.add(asset.getString("id"));
                }
            }
            return new LSOAeDrawable(json.getInt("w"), json.getInt("h"), imageIds);
        } catch (JSONException e) {
            throw new IOException("not an AE json: " + jsonPath, e);
        }
    }
}
