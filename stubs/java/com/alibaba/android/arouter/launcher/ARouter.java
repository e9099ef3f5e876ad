/*
 * Stand-in for ARouter (com.alibaba:arouter-api). The served library finds its routes by scanning
 * the APK's dex files, which this host lacks, so here the Application registers each route path
 * with its activity and navigation() starts that activity with the extras.
 */
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;

import java.util.HashMap;
import java.util.Map;

public final class ARouter {
    private static final ARouter INSTANCE = new ARouter();
    private static final Map<String, Class<?>> ROUTES = new HashMap<>();
    private static Context context;

    private ARouter() {
    }

    public static void init(Application application) {
        context = application;
    }

    public static ARouter getInstance() {
        return INSTANCE;
    }

    /** Adds a path to the route table; the Application calls this for every route at start. */
    public static void addRoute(String path, Class<?> destination) {
        ROUTES.put(path, destination);
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    /** Starts the activity registered for the postcard's path; null when no route matches. */
    public Object navigation(Context from, Postcard postcard) {
        Class<?> destination = ROUTES.get(postcard.getPath());
        if (destination == null) {
            Log.w("ARouter", "There is no route matched, path = " + postcard.getPath());
            return null;
        }
        Context starter = from != null ? from : context;
        Intent intent = new Intent(starter, destination);
        intent.putExtras(postcard.getExtras());
        if (!(starter instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        starter.startActivity(intent);
        return null;
    }
}
