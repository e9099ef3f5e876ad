/*
 * Displays a web page from the "url" extra, titled by the "name" extra, and hands that page a JSON
 * text through its localStorage. initData builds {"permissionDescription": [two notice texts]}
 * into data before the WebViewClient is installed, and every onPageFinished writes data under the
 * key 'privacyKey'. The WebView keeps link clicks inside itself, prefers cached content over the
 * network, and has DOM, app-cache and database storage turned on. JavaScript is switched on in
 * onResume and off in onPause, so page scripts run only while the screen is in the foreground.
 */
package com.zaltabex.module_host.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zaltabex.libbasecoreui.utils.MyStatusBarUtils;
import com.zaltabex.module_host.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebActivity extends Activity {
    WebView web;
    TextView tvTitle;
    /**
     * JSON text injected into each finished page; it stays null if building it fails.
     */
    String data;
    /**
     * Last URL that has had its one extra reload on devices below KitKat.
     */
    String reloadedUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web);
        MyStatusBarUtils.setStatusBar(this, "#00000000");

        web = findViewById(R.id.web);
        tvTitle = findViewById(R.id.title);


        findViewById(R.id.left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();

            }
        });

        // Must run before any page finishes, since onPageFinished reads data.
        initData();

        web.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//设置 缓存模式
// 开启 DOM storage API 功能
        web.getSettings().setDomStorageEnabled(true);
        //开启 Application Caches 功能
        web.getSettings().setAppCacheEnabled(true);

        web.getSettings().setBlockNetworkImage(false);

        String cacheDirPath = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        web.getSettings().setAppCachePath(cacheDirPath);
        // 5 * 1024 * 1024 = 5,242,880 bytes.
        web.getSettings().setAppCacheMaxSize(5 * 1024 * 1024);//设置缓存大小，我们设置为5M

        // 开启 database storage API 功能
        web.getSettings().setDatabaseEnabled(true);
        String databaseDirPath = getApplicationContext().getDir("db", Context.MODE_PRIVATE).getPath();
        web.getSettings().setDatabasePath(databaseDirPath);

        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // data is placed between single quotes, so it must hold no unescaped single quote
                // for the script to parse; if initData failed, the concatenation stores the text
                // "null".
                String js = "window.localStorage.setItem('privacyKey','" + data
                        + "');";
                String js2 = "javascript:(function(){ var localStorage = window.localStorage; localStorage.setItem('privacyKey','" + data
                        + "') })()";
                // From API 19, evaluateJavascript runs in the current page. Older versions go
                // through a javascript: URL followed by one reload of that page, whose own finish
                // writes the key again but reloads no more.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    view.evaluateJavascript(js, null);
                } else {
                    view.loadUrl(js2);
                    if (!url.equals(reloadedUrl)) {
                        reloadedUrl = url;
                        view.reload();
                    }
                }

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading every requested URL here and returning true keeps navigation inside this
                // WebView instead of handing links to another app.
                view.loadUrl(url);
                return true;
            }
        });
        Intent intent = getIntent();
        if (intent != null) {
            String name = intent.getStringExtra("name");
            tvTitle.setText(name);
            String url = intent.getStringExtra("url");
            // JavaScript is still off at this point; it is enabled in onResume, which follows
            // onCreate.
            web.loadUrl(url);
        }

    }

    private void initData() {
        JSONObject permissionMap = new JSONObject();
        JSONArray permissionArray = new JSONArray();
        try {
            // Indexes 0 and 1 are set explicitly, giving a two-element array in that order.
            permissionArray.put(0, "获取软件安装列表权限说明：我们需要获取您的手机的软件安装列表信息，用于在需要调起微信和支付宝时判断是否有安装微信和支付宝；如您不授权此项权限，将无法使用本款产品的部分功能及其相关服务；授权该权限后，您也可以随时在手机的应用权限管理中心中取消该授权。");
            permissionArray.put(1, "储存权限说明（读取相册权限也可以用这条）：我们需要获取访问您的手机存储的权限，用于保存或导入您所需要的文件，存储您从本款产品下载的内容或导入需要编辑的内容为本款产品的基础功能；无此项权限，本款产品软件部分功能可能无法正常使用，如您不同意此项权限，将无法使用本款产品部分功能及其相关服务。");

            permissionMap.put("permissionDescription", permissionArray);
            data = permissionMap.toString();
            System.out.println("data=========" + data);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Enabled here rather than once in onCreate, so that each pause can turn it off and each
        // return turn it back on.
        web.getSettings().setJavaScriptEnabled(true);

    }

    @Override
    protected void onPause() {
        super.onPause();
        web.getSettings().setJavaScriptEnabled(false);

    }


}
