/*
 * Stand-in for billing: the goods server and the Alipay and WeChat pay SDKs, which can't be had
 * here. It lists the goods of stubs/server/goods.json and answers every payment unpaid (PAY_ERROR
 * on EventBus). Only test code may set it to answer paid; a paid order is kept (one account, no
 * expiry) and makes the user's VIP record.
 */
package billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltabex.lib_data.constants.EventBusConstants;
import com.zaltabex.lib_data.entity.eventbus.EventEntity;
import com.zaltabex.lib_data.entity.goods.GoodsEntity;
import com.zaltabex.lib_data.entity.goods.SignStatusEntity;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import stubserver.StubServer;

public final class Billing {
    private static final File GOODS = new File(StubServer.DATA, "goods.json");
    private static final String KEY_PAID_VIP_TYPE = "paidVipType";
    /** Unpaid always; only test code (billing.TestBilling, among the tests) sets it to paid. */
    static boolean answerPaid;

    private Billing() {
    }

    public static List<GoodsEntity> listGoods() throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(GOODS), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, new TypeToken<List<GoodsEntity>>() {
            }.getType());
        }
    }

    /** Answers on the main thread after the call returns, as a pay SDK's callback does. */
    public static void pay(GoodsEntity good) {
        boolean paid = answerPaid;
        if (paid) {
            orders().edit().putInt(KEY_PAID_VIP_TYPE, good.getVip_type()).apply();
        }
        new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(new EventEntity(
                paid ? EventBusConstants.PAY_SUCCESS : EventBusConstants.PAY_ERROR)));
    }

    /** Whether the user has a paid order. */
    public static boolean isVip() {
        return orders().contains(KEY_PAID_VIP_TYPE);
    }

    /** Signed when the paid order is a subscription (vip type above 100). */
    public static SignStatusEntity signStatus() {
        return new SignStatusEntity(orders().getInt(KEY_PAID_VIP_TYPE, 0) > 100);
    }

    private static SharedPreferences orders() {
        return Utils.getApp().getSharedPreferences("billing", Context.MODE_PRIVATE);
    }
}
