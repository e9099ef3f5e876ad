/*
 * Finds which app-store apps are installed and opens an app's detail page in a store.
 * queryInstalledMarketPkgs asks the system for stores directly, while filterInstalledPkgs checks a
 * caller's candidate list, such as the constants here, against installed packages; either result
 * can supply the marketPkg that launchAppDetail pins its intent to.
 */
package com.zaltabex.module_host.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class MarketUtils {
    // 360手机助手
    public static final String marketPkg360 = "com.qihoo.appstore";
    // 安智市场
    public static final String marketPkganzhi = "cn.goapk.market";
    // 安卓市场
    public static final String marketPkganzhuo = "com.hiapk.marketpho";
    // 百度
    public static final String marketPkgbd = "com.baidu.appsearch";
    // 应用宝
    public static final String marketPkgyyb = "com.tencent.android.qqdownloader";
    // 魅族
    public static final String marketPkgmz = "com.meizu.mstore";
    // 淘宝
    public static final String marketPkgtb = "com.taobao.appcenter";
/**
     * 查询当前手机中已安装的应用市场应用包名列表<br>
     *
     * @param context
     * @return
     */
    public static ArrayList<String> queryInstalledMarketPkgs(Context context) {
        // Every path returns this fresh list, so callers never get null; a null context gives it
        // empty.
        ArrayList<String> pkgs = new ArrayList<String>();
        if (context == null) {
            return pkgs;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_APP_MARKET);

        PackageManager pManager = context.getPackageManager();
        List<ResolveInfo> infos = pManager.queryIntentActivities(intent, 0);
        if (infos != null && infos.size() != 0) {
            // A package with several matching activities is added once per activity, since
            // duplicates are not removed.
            for (int i = 0, j = infos.size(); i < j; i++) {
                String pkgName = "";
                // An entry whose package cannot be read leaves pkgName empty, and the emptiness
                // check skips it.
                try {
                    pkgName = infos.get(i).activityInfo.packageName;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(pkgName)) {
                    pkgs.add(pkgName);
                }
            }
        }
        return pkgs;
    }

    /**
     * 过滤未安装的包名<br>
     *
     * @param context
     * @param sourcePkgs
     *            待过滤的包名列表
     * @return 已安装的包名列表
     */
    public static ArrayList<String> filterInstalledPkgs(Context context,
                                                        ArrayList<String> sourcePkgs) {
        ArrayList<String> resultPkgs = new ArrayList<String>();
        // A null context or a null or empty candidate list returns an empty list without querying
        // packages.
        if (context != null && sourcePkgs != null && sourcePkgs.size() != 0) {
            List<PackageInfo> infos = context.getPackageManager().getInstalledPackages(0);
            int mlen = infos.size();
            int slen = sourcePkgs.size();
            // Each candidate is scanned against installed packages until the first match, so
            // results keep candidate order: candidates A, B with only B installed give just B.
            for (int i = 0; i < slen; i++) {
                for (int j = 0; j < mlen; j++) {
                    String pkg = sourcePkgs.get(i);
                    String target = "";
                    try {
                        target = infos.get(j).applicationInfo.packageName;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(target) && target.equals(pkg)) {
                        resultPkgs.add(target);
                        break;
                    }
                }
            }
        }
        return resultPkgs;
    }


    /**
     * 跳转到某个市场的应用详情界面<br>
     *
     * @param context
     * @param appPkg
     *            要查看的应用包名
     * @param marketPkg
     *            应用市场包名，为null或"", 则所有符合条件的市场选择对话框，由用户自行选择
     */
    public static void launchAppDetail(Activity context, String appPkg, String marketPkg) {
        try {
            // A null or empty app package returns without launching anything.
            if (TextUtils.isEmpty(appPkg)) {
                return;
            }
            System.out.println("launchAppDetail");
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Without a store package the intent stays open, so the system resolves it or lets the
            // user pick a store.
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
