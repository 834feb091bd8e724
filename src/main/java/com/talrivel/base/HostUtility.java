package com.talrivel.base;

import android.app.Activity;
import android.content.Intent;

import com.talrivel.ningxia.ExpertOrderPayActivity;
import com.test.expertlib.IUtillity;

/**
 * The app's side of the expert library (HttpUtil.paymentDelegate): opens the app's pay screen for
 * an expert order.
 */
public class HostUtility implements IUtillity {

    @Override
    public void showPaymentActivity(Activity context, float orderPrice, long expertId, long orderId, int orderType, String encryptedInfo, int payType) {
        Intent intent = new Intent(context, ExpertOrderPayActivity.class);
        intent.putExtra("price", orderPrice);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderType", orderType);
        intent.putExtra("payType", payType);
        // The expert ConfirmOrderActivity passes a RESULT_OK of request 0 on to its caller.
        context.startActivityForResult(intent, 0);
    }
}
