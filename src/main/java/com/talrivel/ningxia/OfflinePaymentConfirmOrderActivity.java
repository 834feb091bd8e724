/*
 * Loads an existing enrolment order by id from ENROLL_ORDER_DETAILS and fills in the course name,
 * order number, head count, image and the two prices. The pay option the user picks is kept in
 * payType. The submit button forwards the loaded order, its amount and payType to
 * OfflinePayActivity and closes this screen. Until a response has stored order, submit re-requests
 * the order instead. getOrder relies on orderId having been read in initComponent, so that hook
 * must run before initData.
 */
package com.talrivel.ningxia;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.base.BaseActivity;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.utils.Address;
import com.talrivel.utils.ConstantUtils;
import com.talrivel.utils.GlideUtil;
import com.talrivel.utils.IToast;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 支付报名订单: pays an unpaid offline-course / training sign-up order (extra "orderId", the
 * enrolment order id). Loads the order, lets the user pick ALIPAY or WEIXIN and hands it to
 * OfflinePayActivity, as OfflineConfirmOrderActivity does for a new order.
 */
public class OfflinePaymentConfirmOrderActivity extends BaseActivity {

    private LinearLayout backLayout;
    private TextView titleText;
    private ImageView courseImage;
    private TextView courseName;
    private TextView orderInfo;
    private ImageView alipaySelect;
    private LinearLayout alipayLayout;
    private ImageView wxpaySelect;
    private LinearLayout wxpayLayout;
    private TextView zongPrice;
    private TextView realityPrice;
    private TextView submitOrder;
    /**
     * Enrolment order id from the "orderId" extra. It is 0 when the extra is absent and is sent to
     * the server unchanged.
     */
    private int orderId;
    /**
     * Stays null until a successful ENROLL_ORDER_DETAILS response. Submit checks it to decide
     * between opening payment and reloading.
     */
    private EntityPublic order;
    //支付方式（ALIPAY支付宝支付|WEIXIN微信支付）
    private String payType = "ALIPAY";

    @Override
    protected int initContentView() {
        return R.layout.activity_offline_payment_confirm_order;
    }

    @Override
    protected void initComponent() {
        backLayout = findViewById(R.id.back_layout);
        titleText = findViewById(R.id.title_text);
        courseImage = findViewById(R.id.offline_pay_course_image);
        courseName = findViewById(R.id.offline_pay_course_name);
        orderInfo = findViewById(R.id.offline_pay_order_info);
        alipaySelect = findViewById(R.id.alipay_select);
        alipayLayout = findViewById(R.id.alipay_layout);
        wxpaySelect = findViewById(R.id.wxpay_select);
        wxpayLayout = findViewById(R.id.wxpay_layout);
        zongPrice = findViewById(R.id.zong_price);
        realityPrice = findViewById(R.id.reality_price);
        submitOrder = findViewById(R.id.submitOrder);
        titleText.setText(getResources().getString(R.string.confirm_order));
        orderId = getIntent().getIntExtra("orderId", 0);
    }

    @Override
    protected void initData() {
        getOrder();
    }

    @Override
    protected void addListener() {
        backLayout.setOnClickListener(v -> finish());
        // Each pay row sets payType and swaps both indicator drawables, so exactly one shows
        // pay_selected. The last tap wins.
        alipayLayout.setOnClickListener(v -> {
            payType = "ALIPAY";
            alipaySelect.setBackgroundResource(R.drawable.pay_selected);
            wxpaySelect.setBackgroundResource(R.drawable.pay_not_selected);
        });
        wxpayLayout.setOnClickListener(v -> {
            payType = "WEIXIN";
            wxpaySelect.setBackgroundResource(R.drawable.pay_selected);
            alipaySelect.setBackgroundResource(R.drawable.pay_not_selected);
        });
        submitOrder.setOnClickListener(v -> {
            // A null order means the load failed or has not answered yet. Tapping again retries
            // the request rather than opening payment with no order.
            if (order == null) {
                getOrder();
                return;
            }
            Intent intent = new Intent(this, OfflinePayActivity.class);
            // currentPrice receives amount, the order total, although the screen shows bankAmount
            // as the real price. The extra key names must match the ones the receiving activity
            // reads.
            intent.putExtra("publicEntity", order);
            intent.putExtra("currentPrice", order.getAmount());
            intent.putExtra("payType", payType);
            startActivity(intent);
            // Finishing here means Back from the payment screen does not return to this
            // confirmation.
            finish();
        });
    }

    /**
     * 获取报名订单详情
     */
    private void getOrder() {
        Map<String, String> params = new HashMap<>();
        // userId comes from BaseActivity. Both ids go out as decimal strings, so an orderId of 57
        // is sent as "57".
        params.put("userId", String.valueOf(userId));
        params.put("orderId", String.valueOf(orderId));
        // Each callback branch calls cancelLoading, so the dialog also closes when the request
        // fails.
        showLoading(this);
        OkHttpUtils.post().params(params).url(Address.ENROLL_ORDER_DETAILS).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoading();
                IToast.show(OfflinePaymentConfirmOrderActivity.this, "加载失败");
            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                cancelLoading();
                if (response.isSuccess()) {
                    order = response.getEntity();
                    courseName.setText(order.getName());
                    // Order number and sign-up count share one TextView, split over two lines.
                    orderInfo.setText("订单号：" + order.getRequestId() + "\n报名人数：" + order.getNum());
                    GlideUtil.loadImage(OfflinePaymentConfirmOrderActivity.this, Address.IMAGE_NET + order.getMobileLogo(), courseImage);
                    // zongPrice shows amount and realityPrice shows bankAmount, each concatenated
                    // as returned after "￥ ".
                    zongPrice.setText("￥ " + order.getAmount());
                    realityPrice.setText("￥ " + order.getBankAmount());
                } else {
                    // On a business failure order keeps its previous value, so while it is still
                    // null a later submit retries the load.
                    ConstantUtils.showMsg(OfflinePaymentConfirmOrderActivity.this, response.getMessage());
                }
            }
        });
    }
}
