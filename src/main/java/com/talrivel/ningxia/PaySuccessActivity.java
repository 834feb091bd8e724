/*
 * Confirmation screen that shows the order number and amount when an "orderNo" extra is given, or
 * a generic paid message when that extra is missing or empty. Both the back button and the finish
 * button simply close it.
 */
package com.talrivel.ningxia;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.base.BaseActivity;

/**
 * 支付成功: shown after an order was confirmed paid. The order number and amount ("orderNo",
 * "amount") are shown when the caller passes them.
 */
public class PaySuccessActivity extends BaseActivity {

    private LinearLayout backLayout;
    private TextView titleText;
    private TextView paySuccessOrder;
    private TextView paySuccessFinish;

    @Override
    protected int initContentView() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initComponent() {
        backLayout = findViewById(R.id.back_layout);
        titleText = findViewById(R.id.title_text);
        paySuccessOrder = findViewById(R.id.pay_success_order);
        paySuccessFinish = findViewById(R.id.pay_success_finish);
        titleText.setText("支付成功");
        String orderNo = getIntent().getStringExtra("orderNo");
        String amount = getIntent().getStringExtra("amount");
        // The choice rests on orderNo alone. For example, orderNo "A1" with amount "9.90" gives
        // two lines, 订单号：A1 and 支付金额：￥9.90.
        if (TextUtils.isEmpty(orderNo)) {
            paySuccessOrder.setText("订单已支付成功");
        } else {
            paySuccessOrder.setText("订单号：" + orderNo + "\n支付金额：￥" + amount);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {
        backLayout.setOnClickListener(v -> finish());
        paySuccessFinish.setOnClickListener(v -> finish());
    }
}
