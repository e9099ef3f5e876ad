package com.zaltabex.module_user.activity;

import android.os.Bundle;

import com.blankj.utilcode.util.ToastUtils;
import com.zaltabex.libbasecoreui.mvp.BaseActivity;
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModel;

import me.leefeng.promptlibrary.PromptDialog;

/**
 * Base of the user module's screens: shows the loading state of the screen's view model, toasts
 * and the loading dialog.
 */
public abstract class UserViewModelBaseActivity extends BaseActivity {
    private PromptDialog promptDialog;

    /** The screen's view model; its loading state shows or hides the loading dialog. */
    public abstract BaseViewModel setBaseViewModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseViewModel().loadingStatus.observe(this, loading -> {
            if (loading) {
                showLoadingDialog();
            } else {
                hideLoadingDialog();
            }
        });
    }

    public void showToast(String message) {
        ToastUtils.showShort(message);
    }

    public void showLoadingDialog() {
        if (promptDialog == null) {
            promptDialog = new PromptDialog(this);
        }
        promptDialog.showLoading("加载中...");
    }

    public void hideLoadingDialog() {
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
    }
}
