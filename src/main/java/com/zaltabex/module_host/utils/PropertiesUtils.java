package com.zaltabex.module_host.utils;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

public class PropertiesUtils {

    /**
     * Reads market.properties from assets on every call, closing it again. A missing file or
     * missing key returns null.
     */
    public static String getMarkeyName(Context context, String key){
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open("market.properties")) {
            properties.load(in);
        } catch (Exception e) {
            e.printStackTrace();
        }

        System.out.println("key============="+key);

        return (String) properties.get(key);
    }

}
