/*
 * Describes one AE template in two ways: by its object key prefix in the bucket and by its local
 * folder. Each getXKey and getXPath pair names the same file, so a download can fetch getXKey into
 * getXPath. The text getters read config.json from the local folder on every call and fall back to
 * the name, the category or 1 when the file or field is absent.
 */
package com.torsavel.lansongdemo.data;

import com.blankj.utilcode.util.ConvertUtils;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.Serializable;

/**
 * One AE template of the bucket: the folder "category/name/" and the local folder its files are
 * saved in. Title, info and the number of images come from the item's config.json once it has
 * been downloaded.
 */
public class Kadian implements Serializable {
    /**
     * These file names are shared by the key and the path of each pair.
     */
    private static final String THUMBNAIL = "thumbnail.png";
    private static final String CONFIG = "config.json";
    private static final String PREVIEW = "preview.mp4";
    private static final String DATA = "data.json";
    private static final String MP3 = "music.mp3";
    private static final String MV_COLOR = "mv_color.mp4";
    private static final String MV_MASK = "mv_mask.mp4";

    /**
     * Always ends with "/", so appending a file name gives prefix/file.
     */
    private final String key;
    private final String category;
    private final String name;
    private final String dir;

    public Kadian(String key, String category, String name, String dir) {
        // For example, "a/b" becomes "a/b/", and "a/b/" is kept unchanged.
        this.key = key.endsWith("/") ? key : key + "/";
        this.category = category;
        this.name = name;
        this.dir = dir;
    }

    /**
     * With key "a/b/", key("thumbnail.png") gives "a/b/thumbnail.png".
     */
    private String key(String file) {
        return key + file;
    }

    /**
     * The same file name resolved inside the local folder, as an absolute path.
     */
    private String path(String file) {
        return new File(dir, file).getAbsolutePath();
    }

    public String getThumbnailKey() {
        return key(THUMBNAIL);
    }

    public String getThumbnailPath() {
        return path(THUMBNAIL);
    }

    public String getConfigKey() {
        return key(CONFIG);
    }

    public String getConfigPath() {
        return path(CONFIG);
    }

    public String getPreviewKey() {
        return key(PREVIEW);
    }

    public String getPreviewPath() {
        return path(PREVIEW);
    }

    public String getDataKey() {
        return key(DATA);
    }

    public String getDataPath() {
        return path(DATA);
    }

    public String getMp3Key() {
        return key(MP3);
    }

    public String getMp3Path() {
        return path(MP3);
    }

    public String getMvColorKey() {
        return key(MV_COLOR);
    }

    public String getMvColorPath() {
        return path(MV_COLOR);
    }

    public String getMvMaskKey() {
        return key(MV_MASK);
    }

    public String getMvMaskPath() {
        return path(MV_MASK);
    }

    /** The config's title; the item's name while no config is on disk. */
    public String getTitle() {
        return readConfig().optString("title", name);
    }

    public String getInfo() {
        // Falls back to the category when the config has no info.
        return readConfig().optString("info", category);
    }

    public int getImageCount() {
        // A template counts as having one image when the config does not say.
        return readConfig().optInt("imageCount", 1);
    }

    /**
     * Any failure, such as a missing file, a read error or invalid JSON, gives an empty object, so
     * each getter returns its default. Nothing is cached: every getter call reads the file again.
     */
    private JSONObject readConfig() {
        try (FileInputStream in = new FileInputStream(getConfigPath())) {
            return new JSONObject(ConvertUtils.inputStream2String(in, "UTF-8"));
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
