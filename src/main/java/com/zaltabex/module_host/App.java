package com.zaltabex.module_host;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder;
import com.zaltabex.libbasecoreui.utils.MmkvUtils;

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
        FlowManager.init(new FlowConfig.Builder(this).addDatabaseHolder(GeneratedDatabaseHolder.class).build());
        ARouter.init(this);
        registerRoutes();
    }

    private void registerRoutes() {
    }
}
