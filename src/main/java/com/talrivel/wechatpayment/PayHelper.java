package com.talrivel.wechatpayment;

import android.content.Context;

import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.utils.Address;
import com.talrivel.utils.IToast;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Stands in for the Alipay / WeChat pay SDK calls of the pay screens. The SDKs are not here, so a
 * payment never goes through and the order stays unpaid (INIT). An order with nothing to pay is
 * confirmed the way PayForTrainActivity confirms a free class: PAYSUCCESS_CALL with a client-made
 * outTradeNo.
 */
public class PayHelper {

    /** The amount as a number; 0 when empty or not a number. */
    public static double money(String amount) {
        try {
            return Double.parseDouble(amount);
        } catch (Exception e) {
            return 0;
        }
    }

    /** True only for an amount that reads as zero ("0", "0.0", "0.00"); never for an empty one. */
    public static boolean isFree(String amount) {
        try {
            return Double.parseDouble(amount) == 0;
        } catch (Exception e) {
            return false;
        }
    }

    /** Tells the user the chosen pay method is not available; nothing is paid. */
    public static void payUnavailable(Context context, String payType) {
        IToast.show(context, ("WEIXIN".equals(payType) ? "微信" : "支付宝") + "支付暂不可用，订单未支付");
    }

    /** Confirms a free order as paid on the server. */
    public static void paySuccessCall(int userId, String totalFee, String payType, String orderNo, PublicEntityCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        params.put("totalFee", totalFee);
        params.put("outTradeNo", MD5.getMessageDigest((System.currentTimeMillis() + "-" + new Random().nextLong()).getBytes()));
        params.put("payType", payType);
        params.put("orderNo", orderNo);
        params.put("payForm", "Android");
        OkHttpUtils.post().params(params).url(Address.PAYSUCCESS_CALL).build().execute(callback);
    }
}
