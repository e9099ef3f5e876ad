/*
 * Builds the profile screen, where seven rows send a tap to account or VIP screens, privacy,
 * feedback, about, customer service, or a cache wipe. initView looks up the rows and shows the
 * cache size once, and onResume hides the first two rows whenever the pay switch is off. A cache
 * wipe is started from the main thread, runs on a new worker thread, and reports back through
 * mHandler. The handler's two message codes open the loading dialog, then close it and reset the
 * label to 0B. promptDialog and tv_cache are set in initView, so the handler can only work after
 * onCreateView.
 */
package com.zaltabex.module_host.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils;
import com.zaltabex.libbasecoreui.feedback.OneFeedbackActivity;
import com.zaltabex.libbasecoreui.feedback.TwoFeedbackActivity;
import com.zaltabex.libbasecoreui.ui.CustomerServiceActivity;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.libbasecoreui.utils.JumpActivityUtils;
import com.zaltabex.module_host.R;
import com.zaltabex.module_host.utils.CacheUtil;
import com.zaltabex.module_host.utils.DataCleanManager;

import me.leefeng.promptlibrary.PromptDialog;

public class MineFragment extends Fragment implements View.OnClickListener {
    /**
     * newInstance writes and onCreate reads under this same key, so changing one side alone loses
     * the text.
     */
    private static final String ARG_SHOW_TEXT = "text";
    private String mContentText;

    private LinearLayout layout1;
    private LinearLayout layout2;
    private LinearLayout layout3;
    private LinearLayout layout4;
    private LinearLayout layout5;
    private LinearLayout layout6;
    private LinearLayout layout_kefu;
    private PromptDialog promptDialog;
    private TextView tv_cache;
    private FrameLayout mExpressContainer;
    private boolean loginState = false;
    private Context mContext;
    private boolean mHasShowDownloadActive = false;
    private long startTime = 0;

    public MineFragment() {
    }

    /**
     * CLEAN_START and LOADING share 10010, and CLEAN_SUCESS and LOADED share 10011, so the
     * handler's two cases serve both pairs of names. A new code needs a value of its own or it
     * will fall into an existing case.
     */
    private static final int CLEAN_START = 10010;
    private static final int CLEAN_SUCESS = 10011;
    private static final int LOADED = 10011;
    private static final int LOADING = 10010;

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the fragment, and
     * handleMessage changes the dialog and label only safely if that is the main thread. Codes
     * other than the two cases are ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CLEAN_START:
                    promptDialog.showLoading("清理中...");
                    break;
                case LOADED:
                    promptDialog.dismiss();
                    tv_cache.setText("0B");
                    ToastUtils.showShort("清理完成");
                    break;
            }
        }
    };

    /**
     * The framework keeps fragment arguments across recreation, unlike constructor parameters, so
     * the text travels in a Bundle.
     */
    public static MineFragment newInstance(String text) {
        MineFragment fragment = new MineFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_SHOW_TEXT, text);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mContentText = getArguments().getString(ARG_SHOW_TEXT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        initView(view);
        return view;
    }

    /**
     * All seven rows share this fragment as listener, so onClick tells them apart by view id.
     */
    private void initView(View view) {
        layout1 = view.findViewById(R.id.layout_mine_1);
        layout2 = view.findViewById(R.id.layout_mine_2);
        layout3 = view.findViewById(R.id.layout_mine_3);
        layout4 = view.findViewById(R.id.layout_mine_4);
        layout5 = view.findViewById(R.id.layout_mine_5);
        layout6 = view.findViewById(R.id.layout_mine_6);
        layout_kefu = view.findViewById(R.id.layout_mine_kefu);
        layout1.setOnClickListener(this);
        layout2.setOnClickListener(this);
        layout3.setOnClickListener(this);
        layout4.setOnClickListener(this);
        layout5.setOnClickListener(this);
        layout6.setOnClickListener(this);
        layout_kefu.setOnClickListener(this);

        tv_cache = view.findViewById(R.id.tv_cache);
        // If computing the size throws, cacheSize stays null and the label is given null instead
        // of a size.
        String cacheSize = null;
        try {
            cacheSize = CacheUtil.getTotalCacheSize(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_cache.setText(cacheSize);

        mContext = getActivity();
        promptDialog = new PromptDialog(getActivity());
        mExpressContainer = view.findViewById(R.id.banner_container);
        promptDialog = new PromptDialog(getActivity());

    }


    /**
     * This runs on every resume, so the rows follow the pay switch after the user returns from
     * another screen. GONE also frees the space the rows took.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(SwitchKeyUtils.getPayStatus()){
            layout1.setVisibility(View.VISIBLE);
            layout2.setVisibility(View.VISIBLE);
        }else {
            layout1.setVisibility(View.GONE);
            layout2.setVisibility(View.GONE);
        }


    }

    @Override
    public void onClick(View view) {
        // Rows one and two send a signed-out user to the login route instead of the target screen.
        if (view.getId() == R.id.layout_mine_1) {
            if (UserInfoUtils.getInstance().isLogin()) {
                ARouter.getInstance().build("/usermodule/route/USER_INFO_ACTIVITY").navigation();
            } else {
                ARouter.getInstance().build("/usermodule/route/USER_LOGIN").navigation();
            }
        } else if (view.getId() == R.id.layout_mine_2) {
            if (UserInfoUtils.getInstance().isLogin()) {
                ARouter.getInstance().build("/usermodule/route/USER_OPEN_VIP_ACTIVITY").navigation();
            } else {
                ARouter.getInstance().build("/usermodule/route/USER_LOGIN").navigation();
            }
        } else if (view.getId() == R.id.layout_mine_3) {
            clean();
        } else if (view.getId() == R.id.layout_mine_4) {
            ARouter.getInstance().build("/PermissionCenter/route/PRIVACY_SETTING_ACTIVITY").navigation();
        } else if (view.getId() == R.id.layout_mine_5) {
            // A feedback type of 1 or 2 picks the screen, and any other value makes the tap do
            // nothing.
            if (SwitchKeyUtils.getFeedbackType() == 1) {
                JumpActivityUtils.goNormalActivity(getContext(), OneFeedbackActivity.class);
            } else if (SwitchKeyUtils.getFeedbackType() == 2) {
                JumpActivityUtils.goNormalActivity(getContext(), TwoFeedbackActivity.class);
            }
        } else if (view.getId() == R.id.layout_mine_6) {
            JumpActivityUtils.goAboutUsActivity(getContext());
        } else if (view.getId() == R.id.layout_mine_kefu) {
            CustomerServiceActivity.start(getContext());
        }
    }

    /**
     * Cleaning runs on a worker thread, so the start message shows the dialog meanwhile. The
     * dialog closes and the toast shows 2000 ms after the clean is done. The size computed below
     * is not read.
     */
    private void clean() {
        mHandler.sendEmptyMessage(CLEAN_START);
        // getActivity() is read once on the main thread, because it returns null after detach and
        // the worker should not call it later.
        final Context context = getActivity();
        new Thread() {
            @Override
            public void run() {
                DataCleanManager.cleanInternalCache(context);
                try {
                    DataCleanManager.getTotalCacheSize(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The message goes through mHandler, so the dialog and label change on the
                // handler's thread rather than on this worker.
                mHandler.sendEmptyMessageDelayed(LOADED, 2000);
            }
        }.start();
    }
}
