/*
 * Shows a consultation order's number, its price, the part already covered and the remainder to
 * pay. Orders with nothing left to pay are confirmed through PayHelper.paySuccessCall. Paying is
 * gated by the agreement checkbox, which the user ticks by hand or which gets ticked when
 * UserAgreementActivity returns RESULT_OK. A paid state, whether already SUCCESS on arrival or
 * confirmed here, shows the success image and hides the pay button. Views and clicks come from
 * Butter Knife annotations, so addListener stays empty.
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
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.utils.IToast;
import com.talrivel.utils.MathUtils;
import com.talrivel.utils.PaySuccesEvent;
import com.talrivel.wechatpayment.PayHelper;
import com.test.expertlib.UserAgreementActivity;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Call;

/**
 * 咨询支付 of a teacher consultation. Extras: "publicEntity" the ADDPAYTEACHERORDER response, whose
 * entity is the order (requestId order no., amount, bankAmount to pay, payType), "currentPrice" the
 * consultation price. Only an order with nothing to pay completes.
 */
public class PayConsultationEndActivity extends BaseActivity {
    /**
     * Request code that matches the agreement result in onActivityResult to this launch.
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

    /**
     * Taken from the PublicEntity extra in initComponent. The extra is required, because every
     * display line reads from this order.
     */
    private EntityPublic order;
    /**
     * The full consultation price as a string. The covered part shown in accoutMoney is this price
     * minus bankAmount.
     */
    private String currentPrice;
    private String payType;

    @Override
    protected int initContentView() {
        return R.layout.activity_pay_consultation_end;
    }

    @Override
    protected void initComponent() {
        order = ((PublicEntity) getIntent().getSerializableExtra("publicEntity")).getEntity();
        currentPrice = getIntent().getStringExtra("currentPrice");
        payType = order.getPayType();
        titleText.setText("咨询支付");
        orderNumber.setText("订单号：" + order.getRequestId());
        coursePrice.setText("￥" + currentPrice);
        // The covered part is currentPrice minus bankAmount, each converted by PayHelper.money and
        // subtracted by MathUtils.subtract with 2 as the last argument. For example, a price of
        // 100 with 30 still due gives 70.
        accoutMoney.setText("￥" + MathUtils.subtract(PayHelper.money(currentPrice), PayHelper.money(order.getBankAmount()), 2));
        needPay.setText("￥" + order.getBankAmount());
        // An order whose trxStatus is already SUCCESS opens directly in the paid state, so it
        // cannot be confirmed twice from this screen.
        if ("SUCCESS".equals(order.getTrxStatus())) {
            paid();
        }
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
                // Checks run in order: the agreement first, then whether anything remains to pay.
                // Only a free order reaches the server call.
                if (!agreementCheckbox.isChecked()) {
                    IToast.show(this, "请先阅读并同意支付协议");
                } else if (PayHelper.isFree(order.getBankAmount())) {
                    getPaysuccessCall();
                } else {
                    // A non-free order only gets the unavailable notice for its payType; nothing
                    // is sent.
                    PayHelper.payUnavailable(this, payType);
                }
                break;
        }
    }

    /**
     * 支付协议: read it; agreeing there ticks the box.
     */
    @OnClick(R.id.payagreement)
    public void onViewClicked() {
        startActivityForResult(new Intent(this, UserAgreementActivity.class), REQUEST_AGREEMENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the agreement screen ticks the box; cancelling leaves it unchanged.
        if (requestCode == REQUEST_AGREEMENT && resultCode == Activity.RESULT_OK) {
            agreementCheckbox.setChecked(true);
        }
    }

    /**
     * 免费订单确认支付
     */
    private void getPaysuccessCall() {
        showLoading(this);
        PayHelper.paySuccessCall(userId, order.getBankAmount(), payType, order.getRequestId(), new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoading();
                IToast.show(PayConsultationEndActivity.this, "加载失败");
            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                cancelLoading();
                IToast.show(PayConsultationEndActivity.this, response.getMessage());
                if (response.isSuccess()) {
                    // The event goes out before the view switches to paid, and this screen stays
                    // open.
                    EventBus.getDefault().post(new PaySuccesEvent(response.getMessage()));
                    paid();
                }
            }
        });
    }

    /**
     * Hiding the pay button is what prevents a second confirmation after success.
     */
    private void paid() {
        paySuccess.setVisibility(View.VISIBLE);
        promptlyPay.setVisibility(View.GONE);
    }
}
