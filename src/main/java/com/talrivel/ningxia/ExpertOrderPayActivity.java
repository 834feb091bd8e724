/*
 * Shows an expert order's price from intent extras and lets the pay button proceed only once the
 * agreement checkbox is ticked. The box can be ticked by hand, or by UserAgreementActivity
 * returning RESULT_OK, which onActivityResult turns into a checked box. promptly_pay then maps the
 * integer payType to a pay-type string and passes it to PayHelper.payUnavailable.
 */
package com.talrivel.ningxia;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.base.BaseActivity;
import com.talrivel.utils.IToast;
import com.talrivel.wechatpayment.PayHelper;
import com.test.expertlib.UserAgreementActivity;

/**
 * 支付 of an expert-library order, opened by HostUtility.showPaymentActivity for the expert part's
 * ConfirmOrderActivity (request code 0). Extras: "price", "orderId", "orderType" (1 consultation,
 * 2 question), "payType" (1 Alipay, 2 WeChat). The pay SDKs (which would take the order's
 * encryptedInfo) are not here, so the order stays unpaid and no RESULT_OK is returned.
 */
public class ExpertOrderPayActivity extends BaseActivity {
    /**
     * Used by onActivityResult to recognise the result coming back from the agreement screen.
     */
    private static final int REQUEST_AGREEMENT = 1;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.pay_success)
    ImageView paySuccess;
    @BindView(R.id.order_number)
    TextView orderNumber;
    @BindView(R.id.course_price)
    TextView coursePrice;
    @BindView(R.id.accout_money)
    TextView accoutMoney;
    @BindView(R.id.need_pay)
    TextView needPay;
    @BindView(R.id.pay_orderForm)
    LinearLayout payOrderForm;
    @BindView(R.id.promptly_pay)
    TextView promptlyPay;
    @BindView(R.id.agreementCheckbox)
    CheckBox agreementCheckbox;
    @BindView(R.id.payagreement)
    TextView payagreement;

    private float price;
    private long orderId;
    private int orderType;
    private int payType;

    @Override
    protected int initContentView() {
        return R.layout.activity_expert_order_pay;
    }

    @Override
    protected void initComponent() {
        // Defaults are price 0, orderId 0, orderType 1 (consultation title) and payType 2 (mapped
        // to "WEIXIN"), so a bare intent shows "￥0.0" on a consultation order.
        price = getIntent().getFloatExtra("price", 0f);
        orderId = getIntent().getLongExtra("orderId", 0);
        orderType = getIntent().getIntExtra("orderType", 1);
        payType = getIntent().getIntExtra("payType", 2);
        // Any orderType other than 1, such as 2 or 0, gets the question-order title.
        titleText.setText(orderType == 1 ? "咨询订单支付" : "问题订单支付");
        // Both labels show the same float through string concatenation, so 12.5f reads "￥12.5";
        // accoutMoney keeps whatever the layout gives it.
        coursePrice.setText("￥" + price);
        needPay.setText("￥" + price);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {

    }

    @OnClick({R.id.back_layout, R.id.promptly_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.promptly_pay:
                // With the box unticked, only the toast appears and no pay call is made.
                if (!agreementCheckbox.isChecked()) {
                    IToast.show(this, "请先阅读并同意支付协议");
                } else {
                    // payType 1 maps to "ALIPAY"; every other value, including the default 2, maps
                    // to "WEIXIN".
                    PayHelper.payUnavailable(this, payType == 1 ? "ALIPAY" : "WEIXIN");
                }
                break;
        }
    }

    /**
     * 支付协议: read it; agreeing there ticks the box.
     */
    @OnClick(R.id.payagreement)
    public void onViewClicked() {
        // This no-argument overload handles payagreement clicks only; Butter Knife accepts a click
        // method without a View parameter.
        startActivityForResult(new Intent(this, UserAgreementActivity.class), REQUEST_AGREEMENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the agreement screen leaves the box unchanged; only RESULT_OK ticks it, and
        // this code never unticks it.
        if (requestCode == REQUEST_AGREEMENT && resultCode == Activity.RESULT_OK) {
            agreementCheckbox.setChecked(true);
        }
    }
}
