/*
 * Shows the order number, amount due and chosen pay method for an order passed as a serializable
 * extra. On Pay Now it either reports that the method is unavailable or confirms the order through
 * PayHelper.paySuccessCall. A pay type in the "payType" extra takes precedence over the one stored
 * on the order. After a successful confirmation it posts PaySuccesEvent on the default EventBus,
 * then replaces itself with PaySuccessActivity, passing the order number and amount.
 */
package com.talrivel.ningxia;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.base.BaseActivity;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.utils.Constan;
import com.talrivel.utils.IToast;
import com.talrivel.utils.PaySuccesEvent;
import com.talrivel.wechatpayment.PayHelper;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Call;

/**
 * 支付: pays a created order (extra Constan.DATA: {requestId order no., bankAmount to pay, payType})
 * with Alipay or WeChat. Constan.PAY_FOR_BOOK marks a gold top-up for a book; "payType" (optional)
 * is the method chosen for an existing order. Only an order with nothing to pay completes
 * (PAYSUCCESS_CALL); a paid order fires PaySuccesEvent and opens PaySuccessActivity.
 */
public class PayActivity extends BaseActivity {

    private LinearLayout backLayout;
    private TextView titleText;
    private TextView payOrderNo;
    private TextView payAmount;
    private TextView payTypeText;
    private TextView payStatus;
    private TextView payNow;
    /**
     * Set once in initComponent from Constan.DATA. Every later step reads requestId and bankAmount
     * from it.
     */
    private EntityPublic order;
    /**
     * Only switches the title between the gold top-up wording and the order payment wording.
     */
    private boolean payForBook;
    private String payType;

    @Override
    protected int initContentView() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initComponent() {
        backLayout = findViewById(R.id.back_layout);
        titleText = findViewById(R.id.title_text);
        payOrderNo = findViewById(R.id.pay_order_no);
        payAmount = findViewById(R.id.pay_amount);
        payTypeText = findViewById(R.id.pay_type);
        payStatus = findViewById(R.id.pay_status);
        payNow = findViewById(R.id.pay_now);
        order = (EntityPublic) getIntent().getSerializableExtra(Constan.DATA);
        payForBook = getIntent().getBooleanExtra(Constan.PAY_FOR_BOOK, false);
        payType = getIntent().getStringExtra("payType");
        // An absent extra falls back to the order's own payType. For example, a WEIXIN order
        // opened without the extra still shows 微信支付.
        if (payType == null) {
            payType = order.getPayType();
        }
        titleText.setText(payForBook ? "金币充值" : "订单支付");
        payOrderNo.setText("订单号：" + order.getRequestId());
        payAmount.setText("应付金额：￥" + order.getBankAmount());
        // Any value other than WEIXIN, including null, is labelled 支付宝支付.
        payTypeText.setText("支付方式：" + ("WEIXIN".equals(payType) ? "微信支付" : "支付宝支付"));
        payStatus.setText("待支付");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {
        backLayout.setOnClickListener(v -> finish());
        payNow.setOnClickListener(v -> pay());
    }

    private void pay() {
        // The free check looks at bankAmount, the amount still due, not at the order total.
        if (!PayHelper.isFree(order.getBankAmount())) {
            PayHelper.payUnavailable(this, payType);
            // The status changes from 待支付 to 未支付, so the user sees the attempt did not go through;
            // no request is sent.
            payStatus.setText("未支付");
            return;
        }
        showLoading(this);
        PayHelper.paySuccessCall(userId, order.getBankAmount(), payType, order.getRequestId(), new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoading();
                IToast.show(PayActivity.this, "加载失败");
            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                cancelLoading();
                // The server message is shown whether or not the confirmation succeeded.
                IToast.show(PayActivity.this, response.getMessage());
                if (response.isSuccess()) {
                    // Posted before the success screen starts, so any registered subscriber learns
                    // of the payment.
                    EventBus.getDefault().post(new PaySuccesEvent(response.getMessage()));
                    Intent intent = new Intent(PayActivity.this, PaySuccessActivity.class);
                    // "orderNo" and "amount" are the keys PaySuccessActivity reads to show the
                    // order details.
                    intent.putExtra("orderNo", order.getRequestId());
                    intent.putExtra("amount", order.getBankAmount());
                    startActivity(intent);
                    finish();
                }
            }
        });
    }
}
