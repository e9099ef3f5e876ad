/*
 * Shows the VIP goods for a logged-in user, lets them pick one, and starts payment through a
 * bottom sheet offering Alipay and WeChat. onCreate inflates the page and registers on EventBus
 * and the view-model observers, then asks the view model for the goods list. The first item of
 * each emitted list becomes the selection. The pay button opens the sheet, and tapping a channel
 * icon checks that app is installed, records payChannel and hands the good to the view model.
 * Success can come from an EventBus PAY_SUCCESS event, an otherStatusData code of 2, or onResume
 * after a payment attempt. Each of these routes through handlerPaySuccess.
 */
package com.zaltabex.module_user.activity.vip;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zaltabex.lib_data.constants.EventBusConstants;
import com.zaltabex.lib_data.entity.eventbus.EventEntity;
import com.zaltabex.lib_data.entity.goods.GoodsEntity;
import com.zaltabex.lib_data.entity.goods.SignStatusEntity;
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils;
import com.zaltabex.libbasecoreui.constants.AppConfigInfo;
import com.zaltabex.libbasecoreui.ui.PrivacyWebActivity;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.libbasecoreui.utils.CommonUtils;
import com.zaltabex.libbasecoreui.utils.CustomItemDecoration;
import com.zaltabex.libbasecoreui.utils.PrivacyConstantsUtils;
import com.zaltabex.libbasecoreui.utils.QuickClickUtils;
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModel;
import com.zaltabex.libbasecoreui.viewmodel.data.OtherCodeData;
import com.zaltabex.module_user.R;
import com.zaltabex.module_user.activity.UserViewModelBaseActivity;
import com.zaltabex.module_user.adapter.VipPriceAdapter;
import com.zaltabex.module_user.databinding.ActivityOpenVipBinding;
import com.zaltabex.module_user.databinding.LibLoginPayChannelBinding;
import com.zaltabex.module_user.dialog.SubscribeDialog;
import com.zaltabex.module_user.model.UserViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OpenVipActivity extends UserViewModelBaseActivity implements View.OnClickListener {

    ActivityOpenVipBinding binding;

    LibLoginPayChannelBinding payBind;
    /**
     * Selected good, null until the goods observer fires or an item is tapped; onClick ignores
     * taps while it is null.
     */
    private GoodsEntity currentGood;
    private List<GoodsEntity> goodsEntityList;
    private VipPriceAdapter vipPriceAdapter;
    private BottomSheetDialog payDialog;
    int funType = 0;
    int parameterFrom = 0;
    /**
     * Channel code passed to the view model; onClick writes "2" for Alipay and "1" for WeChat, and
     * initData overwrites the initial "-1" with the Alipay constant.
     */
    private String payChannel = "-1";
    private int payChannelType = 1;//1是两个都要,2是微信,3是支付宝

    private final UserViewModel userViewModel = new UserViewModel();

    @Override
    public BaseViewModel setBaseViewModel() {
        return userViewModel;
    }

    /**
     * Set just before a payment is handed to the view model and cleared on every onResume, so a
     * return from the payment app can count as success once.
     */
    public boolean isPay = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOpenVipBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);
        binding.back.setOnClickListener(view -> onBackPressed());
        binding.tvXuzhi.setOnClickListener(view -> PrivacyWebActivity.start(OpenVipActivity.this, PrivacyConstantsUtils.ProtocolType.BUY_PROTOCOL));
        registerObserver();
        initData();
        if (userViewModel != null) {
            // Handles an Alipay subscription result carried by the launching intent; currentGood
            // is still null here because only the goods observer or an item click sets it.
            userViewModel.handlerZfbSubscribeResult(getIntent(), this, currentGood);
        }
        // Runs after initData, so payBind is null during initData; the observers that touch
        // payBind get data only once the activity is started, by which point this has run.
        initPayDialog();
        // Applied last, so the configured channel type decides the final icon visibility over what
        // checkWechatPayOpen set.
        payChannelshow();
    }

    private void initData() {
        // A user who is not logged in gets a toast and the activity finishes without loading
        // goods.
        if (UserInfoUtils.getInstance().isLogin()) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            binding.rclGoods.setLayoutManager(linearLayoutManager);
            CustomItemDecoration itemDecoration = new CustomItemDecoration(this, ConvertUtils.dp2px(2), ConvertUtils.dp2px(6));
            binding.rclGoods.addItemDecoration(itemDecoration);
            goodsEntityList = new ArrayList<>();
            // The adapter starts on an empty list and is refilled by refreshData when the goods
            // observer fires.
            vipPriceAdapter = new VipPriceAdapter(this, (ArrayList<GoodsEntity>) goodsEntityList);
            vipPriceAdapter.setOnItemClick((position, entity) -> {
                this.currentGood = entity;
                binding.payPrice.setText("立即支付  ¥" + currentGood.getGoods_price());
                initSubscribeText();
            });
            binding.rclGoods.setAdapter(vipPriceAdapter);
            userViewModel.getGoodsList(this);
        } else {
            ToastUtils.showShort("未登录");
            finish();
        }
        binding.payConfirm.setOnClickListener(this);
        // Alipay is the default channel until a channel icon is tapped.
        btnPayWayChecked(AppConfigInfo.PAY_CHANNEL_ZFB, true);
    }

    private void payChannelshow() {
        payChannelType = SwitchKeyUtils.getPayChannelType();
        System.out.println("payChannelType==========" + payChannelType);
        // Any value other than 2 or 3 shows both channels, the same as 1; INVISIBLE keeps the
        // hidden icon's space in the sheet layout.
        if (payChannelType == 1) {
            payBind.ivAliPay.setVisibility(View.VISIBLE);
            payBind.tvAlipay.setVisibility(View.VISIBLE);
            payBind.ivWeChatPay.setVisibility(View.VISIBLE);
            payBind.tvWechatPay.setVisibility(View.VISIBLE);
        } else if (payChannelType == 2) {
            payBind.ivAliPay.setVisibility(View.INVISIBLE);
            payBind.tvAlipay.setVisibility(View.INVISIBLE);
            payBind.ivWeChatPay.setVisibility(View.VISIBLE);
            payBind.tvWechatPay.setVisibility(View.VISIBLE);
        } else if (payChannelType == 3) {
            payBind.ivAliPay.setVisibility(View.VISIBLE);
            payBind.tvAlipay.setVisibility(View.VISIBLE);
            payBind.ivWeChatPay.setVisibility(View.INVISIBLE);
            payBind.tvWechatPay.setVisibility(View.INVISIBLE);
        } else {
            payBind.ivAliPay.setVisibility(View.VISIBLE);
            payBind.tvAlipay.setVisibility(View.VISIBLE);
            payBind.ivWeChatPay.setVisibility(View.VISIBLE);
            payBind.tvWechatPay.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View view) {
        // Debounces repeated taps so one payment is not started twice.
        if (QuickClickUtils.isFastClick()) {
            return;
        }
        if (currentGood == null) {
            return;
        }

        // These two ids belong to the pay sheet's icons, whose listeners initPayDialog points at
        // this activity.
        if (view.getId() == R.id.ivAliPay) {
            if (!CommonUtils.checkAliPayInstalled(this)) {
                showToast("请先安装支付宝客户端！");
                return;
            }
            payChannel = "2";
            checkUserIsSubscribeActive();
        } else if (view.getId() == R.id.ivWeChatPay) {
            if (!CommonUtils.isWeixinAvilible(this)) {
                showToast("请先安装微信客户端！");
                return;
            }
            payChannel = "1";
            checkUserIsSubscribeActive();
        } else if (view.getId() == R.id.pay_confirm) {
            // The confirm button only opens the channel sheet; the payment starts from an icon tap
            // inside it.
            payDialog.show();
        }
    }

    /**
     * Only stores the channel; isChecked is not read.
     */
    private void btnPayWayChecked(String payWay, boolean isChecked) {
        payChannel = payWay;
    }

    /**
     * Same installed-app check as onClick, keyed on the stored channel: the Alipay constant needs
     * Alipay and any other value needs WeChat.
     */
    private void checkPay() {
        if (TextUtils.equals(payChannel, AppConfigInfo.PAY_CHANNEL_ZFB)) {
            if (!CommonUtils.checkAliPayInstalled(this)) {
                showToast("请先安装支付宝客户端！");
                return;
            }
        } else {
            if (!CommonUtils.isWeixinAvilible(this)) {
                showToast("请先安装微信客户端！");
                return;
            }
        }
        checkUserIsSubscribeActive();
    }

    private void checkWechatPayOpen() {
        // A WeChat pay type of 2 always shows WeChat; otherwise it is hidden while either WeChat
        // credential string starts with "xxxx".
        if (SwitchKeyUtils.getWechatPayType() == 2) {
            payBind.ivWeChatPay.setVisibility(View.VISIBLE);
            payBind.tvWechatPay.setVisibility(View.VISIBLE);
        } else {
            if (AppConfigInfo.WECHAT_APP_ID.startsWith("xxxx") || AppConfigInfo.WECHAT_APP_SECRET.startsWith("xxxx")) {
                payBind.ivWeChatPay.setVisibility(View.INVISIBLE);
                payBind.tvWechatPay.setVisibility(View.INVISIBLE);
            } else {
                payBind.ivWeChatPay.setVisibility(View.VISIBLE);
                payBind.tvWechatPay.setVisibility(View.VISIBLE);
            }
        }
        payChannelshow();
    }

    @Override
    protected void onNewIntent(@NonNull Intent intent) {
        // Alipay subscription results that arrive while this activity already exists come through
        // here instead of onCreate.
        super.onNewIntent(intent);
        if (userViewModel != null) {
            userViewModel.handlerZfbSubscribeResult(intent, this, currentGood);
        }
    }

    /**
     * A permanent VIP is stopped with a toast before any payment state changes.
     */
    private void checkUserIsSubscribeActive() {
        //检测支付宝授权是否过期
        if (UserInfoUtils.getInstance().isForeverVip()) {
            ToastUtils.showLong("您已是永久会员，无须再开通！");
            return;
        }
        if (userViewModel != null) {
            // Marked before the view model call so onResume can treat the next return to this
            // screen as a completed payment.
            isPay = true;
            userViewModel.checkIsSubscribeZfbActive(this, currentGood, payChannel);
        }
    }

    /**
     * 是否显示订阅文案
     */
    private void initSubscribeText() {
        // A vip_type above 100 marks a subscription good: it shows the auto-renew line, hides
        // WeChat and forces the Alipay channel.
        if (currentGood.getVip_type() > 100) {
            binding.tvSubscribe.setVisibility(View.VISIBLE);
            payBind.ivWeChatPay.setVisibility(View.INVISIBLE);
            payBind.tvWechatPay.setVisibility(View.INVISIBLE);
            payChannel = AppConfigInfo.PAY_CHANNEL_ZFB;
            btnPayWayChecked(AppConfigInfo.PAY_CHANNEL_ZFB, true);

            // The text shows the renewal price and ends with the clickable terms title.
            String text = "到期自动续费：¥" + currentGood.getRenew_price() + "  可随时取消 《订阅须知》";
            SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
            ClickableSpan clickableSpan = new ClickableSpan() {

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(OpenVipActivity.this, R.color.vipCenterSubTextColor));
                    ds.setUnderlineText(false); //去掉下划线
                }

                @Override
                public void onClick(@NonNull View widget) {
                    SubscribeDialog dialog = new SubscribeDialog(OpenVipActivity.this);
                    dialog.show();
                }
            };
            // The last 6 characters are exactly 《订阅须知》, so only the title is clickable and opens
            // SubscribeDialog.
            spannableString.setSpan(clickableSpan, text.length() - 6, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            binding.tvSubscribe.setText(spannableString);
            // LinkMovementMethod is needed for the ClickableSpan to receive taps.
            binding.tvSubscribe.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            binding.tvSubscribe.setVisibility(View.INVISIBLE);
            payBind.ivWeChatPay.setVisibility(View.VISIBLE);
            payBind.tvWechatPay.setVisibility(View.VISIBLE);
            // Re-checks the WeChat switch and credentials after making WeChat visible, so a
            // non-subscription good does not show WeChat unconditionally.
            checkWechatPayOpen();
        }
    }


    /**
     * Runs on the main thread because it touches the loading dialog and views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventEntity eventEntity) {
        // A payment error only closes the loading dialog; the user stays on the page to retry.
        if (eventEntity.getCode() == EventBusConstants.PAY_ERROR) {
            hideLoadingDialog();
        }
        if (eventEntity.getCode() == EventBusConstants.PAY_SUCCESS) {
            handlerPaySuccess();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoadingDialog();
        // Balances the register in onCreate so the bus holds no reference to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    private void registerObserver() {
        userViewModel.goodsList.observe(this, new Observer<List<GoodsEntity>>() {
            @Override
            public void onChanged(List<GoodsEntity> goodsEntities) {
                // Replaces the list reference with the emitted list and takes its first item as
                // the default selection, refreshing price, subscribe text and adapter.
                OpenVipActivity.this.goodsEntityList = goodsEntities;
                currentGood = goodsEntityList.get(0);
                binding.payPrice.setText("立即支付  ¥" + currentGood.getGoods_price());
                initSubscribeText();
                if (vipPriceAdapter != null) {
                    vipPriceAdapter.refreshData(goodsEntityList);
                }
            }
        });
        userViewModel.otherStatusData.observe(OpenVipActivity.this, new Observer<OtherCodeData>() {
            @Override
            public void onChanged(OtherCodeData otherCodeData) {
                // A status code of 2 from the view model is handled as a successful payment.
                if (otherCodeData.getCode() == 2) {
                    handlerPaySuccess();
                }
            }
        });

        userViewModel.signStatus.observe(this, new Observer<SignStatusEntity>() {
            @Override
            public void onChanged(SignStatusEntity signStatusEntity) {

            }
        });

    }

    /**
     * Shows the loading dialog, then refreshes user info after 1000 ms on the main thread through
     * the pay button's handler, using whatever currentGood holds when the delay ends.
     */
    private void handlerPaySuccess() {
        showLoadingDialog();
        binding.payConfirm.postDelayed(() -> userViewModel.updateUserInfo(OpenVipActivity.this, currentGood), 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With WeChat pay type 2, coming back after a payment attempt counts as success without
        // waiting for an event.
        if (isPay && SwitchKeyUtils.getWechatPayType() == 2) {
            handlerPaySuccess();
        }
        isPay = false;
    }


    private void initPayDialog() {
        // Inflated without a parent because the BottomSheetDialog hosts the view.
        payBind = LibLoginPayChannelBinding.inflate(getLayoutInflater(), null, false);
        payDialog = new BottomSheetDialog(this, R.style.TransparentBottomSheetStyle);
        payDialog.setContentView(payBind.getRoot());

        payBind.ivAliPay.setOnClickListener(this);
        payBind.ivWeChatPay.setOnClickListener(this);
        // Sets WeChat visibility from the switch and credentials, then applies the channel-type
        // rules.
        checkWechatPayOpen();
    }

}
