package com.zaltabex.module_host;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.zaltabex.libbasecoreui.utils.MmkvUtils;
import com.zaltabex.module_host.activity.MusicMovieActivity;

/**
 * Sets up, before the first screen: toasts and the other utilcode helpers, the key-value store,
 * the database and the route table.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        MmkvUtils.init(this);
        ARouter.init(this);
        registerRoutes();
    }

    private void registerRoutes() {
        ARouter.addRoute("/videoedit/FRAGMENT_VIDEO_MV", MusicMovieActivity.class);
    }
}
