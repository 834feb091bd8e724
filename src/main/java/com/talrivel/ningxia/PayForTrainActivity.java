/*
 * Shows a training-class order built from Intent extras, lets the user pick Alipay or WeChat Pay,
 * and creates the order on the server when Pay is tapped. initComponent fills the summary views
 * and the fields the pay flow later reads. The two checkboxes are kept mutually exclusive, both by
 * their own listeners and by the row clicks in onViewClicked. The Pay click sets payType and calls
 * getCreateOrder. Its response opens OfflinePayActivity for a priced order, or for a zero price
 * goes straight to getPaysuccessCall and then PaySuccessActivity.
 */
package com.talrivel.ningxia;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.base.BaseActivity;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.utils.Address;
import com.talrivel.utils.ConstantUtils;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.utils.XLog;
import com.talrivel.wechatpayment.MD5;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;

/**
 * 作用：培训班
 */
public class PayForTrainActivity extends BaseActivity {
    @BindView(R.id.train_order_name)
    TextView trainOrderName;
    @BindView(R.id.train_order_price)
    TextView trainOrderPrice;
    @BindView(R.id.train_order_info)
    TextView trainOrderInfo;
    @BindView(R.id.train_order_alipay_cb)
    CheckBox trainOrderAlipayCb;
    @BindView(R.id.train_order_wechatpay_cb)
    CheckBox trainOrderWechatpayCb;
    private String courseName;
    private String price;
    private String unit;
    private String num;
    private String hotel;
    private int courseId;
    private String enrollId;
    /**
     * Set from the checkbox state on each Pay click, before it is passed to getCreateOrder.
     */
    private String payType = "ALIPAY";

    @Override
    protected int initContentView() {
        return R.layout.activity_pay_for_train;
    }

    @Override
    protected void initComponent() {
        // Missing extras leave courseId at 0 and the strings null, and String.format prints a null
        // as the text "null": price "199" shows "¥199", while a missing price shows "¥null".
        courseId = getIntent().getIntExtra("courseId", 0);
        enrollId = getIntent().getStringExtra("enrollIds");
        price = getIntent().getStringExtra("amount");
        courseName = getIntent().getStringExtra("courseName");
        unit = getIntent().getStringExtra("unit");
        num = getIntent().getStringExtra("num");
        hotel = getIntent().getStringExtra("hotel");
        trainOrderName.setText(courseName);
        trainOrderPrice.setText(String.format("¥%s", price));
        trainOrderInfo.setText(String.format("%s · %s · %s人", unit, hotel, num));
        Log.e("xxxxx", unit + "---" + hotel + "----" + num);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {
        // Clicking either checkbox forces it on and the other off, so the pair acts like radio
        // buttons and tapping the checked one cannot leave both unchecked.
        trainOrderAlipayCb.setOnClickListener(view -> {
            trainOrderWechatpayCb.setChecked(false);
            trainOrderAlipayCb.setChecked(true);
        });

        trainOrderWechatpayCb.setOnClickListener(view -> {
            trainOrderAlipayCb.setChecked(false);
            trainOrderWechatpayCb.setChecked(true);
        });

    }

    /**
     * 获取支付宝/微信支付信息
     */
    private void getCreateOrder(int course, String payType, String enrollIds, String price) {
        Map<String, String> params = new HashMap<>();
        // userId comes from preferences with 0 as default; enrollNum uses the num field from the
        // Intent, not a parameter, and enrollType is fixed at 1.
        params.put("userId", String.valueOf(SharedPreferencesUtils.getParam(this, "userId", 0)));
        params.put("courseId", String.valueOf(course));
        params.put("payType", payType);
        params.put("amount", price);
        params.put("enrollType", String.valueOf(1));
        params.put("enrollIds", enrollIds);
        params.put("enrollNum", num);
        showLoading(PayForTrainActivity.this);
        XLog.i(Address.CREATOFFLINCOURSEORDER + "?" + params + "--------培训班创建订单");
        OkHttpUtils.post().params(params).url(Address.CREATOFFLINCOURSEORDER).build().execute(new PublicEntityCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoading();
                IToast.show(PayForTrainActivity.this, "加载失败");
            }

            @Override
            public void onResponse(PublicEntity pEntity, int id) {
                // Only a response whose string form is non-empty is processed.
                if (!TextUtils.isEmpty(pEntity.toString())) {
                    try {
                        cancelLoading();
                        String message = pEntity.getMessage();
                        if (pEntity.isSuccess()) {
                            // A free order is detected by exact string match, so "0", "0.0" and
                            // "0.00" skip the payment screen, while "0.000" or "0.5" go to
                            // OfflinePayActivity. price and payType here are the method parameters
                            // captured by the callback.
                            if (price.equals("0") || price.equals("0.0") || price.equals("0.00")) {
                                // For a free order the server's bankAmount and requestId are
                                // reported straight back as paid, with a fresh local trade number;
                                // the cast expects userId to be stored as an Integer.
                                getPaysuccessCall((Integer) SharedPreferencesUtils.getParam(PayForTrainActivity.this, "userId", 0), pEntity.getEntity().getBankAmount() + "", genOutTradNo(), payType, pEntity.getEntity().getRequestId() + "");
                            } else {
                                Intent intent = new Intent(PayForTrainActivity.this, OfflinePayActivity.class);
                                intent.putExtra("publicEntity", pEntity.getEntity());
                                intent.putExtra("currentPrice", price);
                                intent.putExtra("newTrain", true);
                                startActivity(intent);
                                // Finishing after the start removes this screen from the back
                                // stack.
                                finish();
                            }
                        } else {
                            // A failed order shows the server message and leaves the user here to
                            // retry.
                            ConstantUtils.showMsg(PayForTrainActivity.this, message);
                        }
                    } catch (Exception e) {
                    }
                }
            }

        });
    }

    /**
     * Hashes "<current millis>-<random long>", so two calls in the same millisecond still differ
     * unless the random values match.
     */
    private String genOutTradNo() {
        Random random = new Random();
        return MD5.getMessageDigest((System.currentTimeMillis() + "-" + random.nextLong()).getBytes());
    }

    /**
     * 支付成功后回调
     */
    private void getPaysuccessCall(int userId, String totalFee, String outTradeNo, String payType, String orderNo) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        params.put("totalFee", totalFee);
        params.put("outTradeNo", outTradeNo);
        params.put("payType", payType);
        params.put("orderNo", orderNo);
        // orderNo carries the server requestId that getCreateOrder passed in.
        params.put("payForm", "Android");
        showLoading(PayForTrainActivity.this);
        OkHttpUtils.post().params(params).url(Address.PAYSUCCESS_CALL).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoading();
                IToast.show(PayForTrainActivity.this, "加载失败");
            }

            @Override
            public void onResponse(PublicEntity pEntity, int id) {
                // isSuccess is not read here: any response with a non-empty string form closes
                // this screen, shows the server message and opens PaySuccessActivity.
                if (!TextUtils.isEmpty(pEntity.toString())) {
                    try {
                        cancelLoading();
                        String message = pEntity.getMessage();
                        finish();
                        IToast.show(PayForTrainActivity.this, message);
                        Intent intent = new Intent(PayForTrainActivity.this, PaySuccessActivity.class);
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    @OnClick({R.id.train_order_back, R.id.train_order_alipay, R.id.train_order_wechatpay, R.id.train_order_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.train_order_back:
                finish();
                break;
            case R.id.train_order_alipay:
                trainOrderAlipayCb.setChecked(true);
                trainOrderWechatpayCb.setChecked(false);
                break;
            case R.id.train_order_wechatpay:
                trainOrderWechatpayCb.setChecked(true);
                trainOrderAlipayCb.setChecked(false);
                break;
            case R.id.train_order_pay:
                // The payment type follows the Alipay box alone, so when it is unchecked the order
                // is sent as WEIXIN.
                if (trainOrderAlipayCb.isChecked()) {
                    payType = "ALIPAY";
                } else
                    payType = "WEIXIN";
                getCreateOrder(courseId, payType, enrollId, price);
                break;
            default:
                break;
        }
    }
}
