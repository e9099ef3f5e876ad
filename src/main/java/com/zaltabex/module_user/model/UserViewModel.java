package com.zaltabex.module_user.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ToastUtils;
import com.zaltabex.lib_data.constants.EventBusConstants;
import com.zaltabex.lib_data.entity.eventbus.EventEntity;
import com.zaltabex.lib_data.entity.goods.GoodsEntity;
import com.zaltabex.lib_data.entity.goods.SignStatusEntity;
import com.zaltabex.libbasecoreui.constants.AppConfigInfo;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModel;
import com.zaltabex.libbasecoreui.viewmodel.data.OtherCodeData;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.List;

import billing.Billing;

/**
 * The VIP purchase: the goods on sale, the payment through billing (its answer comes back as a
 * PAY_SUCCESS or PAY_ERROR event) and the user's VIP state after it.
 */
public class UserViewModel extends BaseViewModel {
    public final MutableLiveData<List<GoodsEntity>> goodsList = new MutableLiveData<>();
    public final MutableLiveData<OtherCodeData> otherStatusData = new MutableLiveData<>();
    public final MutableLiveData<SignStatusEntity> signStatus = new MutableLiveData<>();

    /** The screen selects the first good, so an empty or unreadable list is not handed on. */
    public void getGoodsList(Context context) {
        List<GoodsEntity> goods = null;
        try {
            goods = Billing.listGoods();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        if (goods == null || goods.isEmpty()) {
            ToastUtils.showShort("获取会员商品失败");
            return;
        }
        goodsList.setValue(goods);
    }

    /**
     * Alipay's sign page reopens the screen with its result as the intent's data. Billing tells
     * whether the subscription agreement is signed; a signed one is a completed payment (code 2).
     */
    public void handlerZfbSubscribeResult(Intent intent, Context context, GoodsEntity good) {
        if (intent == null || intent.getData() == null) {
            return;
        }
        SignStatusEntity status = Billing.signStatus();
        signStatus.setValue(status);
        if (status.isSigned()) {
            otherStatusData.setValue(new OtherCodeData(2));
        }
    }

    /**
     * A subscription (vip type above 100) paid through Alipay whose agreement is still signed is
     * not bought twice; any other payment goes to billing with the loading dialog up.
     */
    public void checkIsSubscribeZfbActive(Context context, GoodsEntity good, String payChannel) {
        if (good.getVip_type() > 100 && TextUtils.equals(payChannel, AppConfigInfo.PAY_CHANNEL_ZFB)) {
            SignStatusEntity status = Billing.signStatus();
            signStatus.setValue(status);
            if (status.isSigned()) {
                ToastUtils.showShort("您已订阅，无须重复开通");
                return;
            }
        }
        loadingStatus.setValue(true);
        Billing.pay(good);
    }

    /**
     * After a payment billing's record decides: with a paid order the user is VIP and the screen
     * closes; without one the payment failed.
     */
    public void updateUserInfo(Activity activity, GoodsEntity good) {
        if (Billing.isVip()) {
            UserInfoUtils.getInstance().setVip(true, false);
            ToastUtils.showShort("开通会员成功");
            activity.finish();
        } else {
            EventBus.getDefault().post(new EventEntity(EventBusConstants.PAY_ERROR));
        }
    }
}
