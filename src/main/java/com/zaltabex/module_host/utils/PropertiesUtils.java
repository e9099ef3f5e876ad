package com.zaltabex.module_host.utils;

import android.content.Context;

import java.util.Properties;

public class PropertiesUtils {

    /**
     * Reads market.properties from assets on every call. A missing file or missing key returns
     * null.
     */
    public static String getMarkeyName(Context context, String key){
        Properties properties = new Properties();
        try {
            properties.load(context.getAssets().open("market.properties"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        System.out.println("key============="+key);

        return ((String) properties.get(key));
    }

}
