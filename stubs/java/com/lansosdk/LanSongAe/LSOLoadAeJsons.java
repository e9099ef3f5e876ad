/*
 * Stand-in for the Lansong SDK's LSOLoadAeJsons (the SDK is not served): reads an AE data JSON
 * (the "w" and "h" of the animation and the ids of its image assets) into an LSOAeDrawable.
 */
package com.lansosdk.LanSongAe;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashSet;
import java.util.Set;

public final class LSOLoadAeJsons {

    private LSOLoadAeJsons() {
    }

    public static LSOAeDrawable loadSync(String jsonPath) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(jsonPath)) {
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
        try {
            JSONObject json = new JSONObject(out.toString("UTF-8"));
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
