/*
 * Runs the app-wide setup once per process in a fixed order: utilcode, then MMKV, the DBFlow
 * database, ARouter with its hand-registered routes, and the user module's provider. MMKV is ready
 * before anything here reads it, and ARouter.init runs before registerRoutes adds to it.
 */
package com.zaltabex.module_host;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.ijianji.module_play_video.VideoListPlayActivity;
import com.sy.module_permission_center_hmy.ui.PrivacySettingActivity;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder;
import com.zaltabex.lib_provider.ProviderManager;
import com.zaltabex.libbasecoreui.utils.MmkvUtils;
import com.zaltabex.module_user.activity.vip.OpenVipActivity;
import com.zaltabex.module_user.provider.UserModuleProviderImpl;
import com.zaltabex.module_host.activity.MusicMovieActivity;

/**
 * Sets up, before the first screen: toasts and the other utilcode helpers, the key-value store,
 * the database, the route table and the modules' providers.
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
        // After this line, other modules find the user module through ProviderManager; before it,
        // getUserModuleProvider returns null.
        ProviderManager.getInstance().setUserModuleProvider(new UserModuleProviderImpl());
    }

    private void registerRoutes() {
        // Each path maps to a screen so that modules can navigate by string, as PublicFunction
        // does for login and the VIP screen. A path with no entry here has no screen to open.
        ARouter.addRoute("/usermodule/route/USER_LOGIN", signin.LoginActivity.class);
        ARouter.addRoute("/usermodule/route/USER_INFO_ACTIVITY", signin.UserInfoActivity.class);
        ARouter.addRoute("/PermissionCenter/route/PRIVACY_SETTING_ACTIVITY", PrivacySettingActivity.class);
        ARouter.addRoute("/usermodule/route/USER_OPEN_VIP_ACTIVITY", OpenVipActivity.class);
        ARouter.addRoute("/playvideo/route/ACTIVITY_VIDEO_LIST_PLAY", VideoListPlayActivity.class);
        ARouter.addRoute("/videoedit/FRAGMENT_VIDEO_MV", MusicMovieActivity.class);
    }
}
