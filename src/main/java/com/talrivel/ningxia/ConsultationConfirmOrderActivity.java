/*
 * Confirms an order for an expert consultation. It shows the item passed in the launching intent,
 * lets the user pick one of two payment types, and on submit posts the user id, the consultation
 * id and the payment type to the order endpoint. A successful reply opens
 * PayConsultationEndActivity with the returned entity and the item's amount, then closes this
 * screen. A refused reply shows the server's message instead. The user id comes from shared
 * preferences, not from the intent.
 */
package com.talrivel.ningxia;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.base.BaseActivity;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.utils.Address;
import com.talrivel.utils.ConstantUtils;
import com.talrivel.utils.GlideUtil;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SharedPreferencesUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 专家咨询订单确认
 */
public class ConsultationConfirmOrderActivity extends BaseActivity {


    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.courseImage)
    ImageView courseImage;
    @BindView(R.id.courseName)
    TextView courseName;
    @BindView(R.id.playNum)
    TextView playNum;
    @BindView(R.id.alipay_select)
    ImageView alipaySelect;
    @BindView(R.id.alipay_layout)
    LinearLayout alipayLayout;
    @BindView(R.id.wxpay_select)
    ImageView wxpaySelect;
    @BindView(R.id.wxpay_layout)
    LinearLayout wxpayLayout;
    @BindView(R.id.Payment)
    TextView Payment;
    @BindView(R.id.zong_price)
    TextView zongPrice;
    @BindView(R.id.total)
    LinearLayout total;
    @BindView(R.id.view_one)
    View viewOne;
    @BindView(R.id.coupon_cancel)
    LinearLayout couponCancel;
    @BindView(R.id.coupon_zong_layout)
    RelativeLayout couponZongLayout;
    @BindView(R.id.reality_price)
    TextView realityPrice;
    @BindView(R.id.submitOrder)
    TextView submitOrder;
    @BindView(R.id.introduction_lin)
    LinearLayout introductionLin;


    /**
     * The item shown on screen, read from the "publicEntity" extra. It must be present, because
     * initComponent and the submit path both dereference it.
     */
    private EntityPublic publicEntity;
    private EntityPublic entityPublic;
    private String couponCode = "";//优惠券兑换展示的 兑换码
    /**
     * Starts as ALIPAY and changes only through the two payment rows; the value is sent to the
     * server unchanged.
     */
    private String payType = "ALIPAY";// 支付方式
    /**
     * Holds -1 when no user id is stored in preferences.
     */
    private int userId;
    private int courseId;
    /**
     * Holds 0 when the launching intent has no "tconId" extra.
     */
    private int tconId;     // 专家咨询id
    private boolean isCoupon; //是否可用优惠券


    @Override
    protected void initComponent() {
        // Must run first, because the lines below read publicEntity.
        getIntentMessage();
        courseName.setText(publicEntity.getName());
        titleText.setText(getResources().getString(R.string.confirm_order));
        playNum.setText("播放量 : " + publicEntity.getCourseNum());
        // The total and the payable amount show the same price, since this screen applies no
        // coupon.
        zongPrice.setText("￥ " + publicEntity.getPrice());
        realityPrice.setText("￥ " + publicEntity.getPrice());
        GlideUtil.loadImage(this, Address.IMAGE_NET + publicEntity.getMobileLogo(), courseImage);
    }

    private boolean isConsultation;

    private void getIntentMessage() {
        publicEntity = (EntityPublic) getIntent().getSerializableExtra("publicEntity");
        tconId = getIntent().getIntExtra("tconId", 0);
        userId = (int) SharedPreferencesUtils.getParam(ConsultationConfirmOrderActivity.this, "userId", -1);
    }

    @OnClick({R.id.back_layout, R.id.alipay_layout, R.id.wxpay_layout, R.id.submitOrder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.alipay_layout:
                payType = "ALIPAY";
                // Each choice marks its own icon as selected and the other as not selected, so
                // only one row appears chosen.
                alipaySelect.setBackgroundResource(R.drawable.pay_selected);
                wxpaySelect.setBackgroundResource(R.drawable.pay_not_selected);
                break;
            case R.id.wxpay_layout:
                payType = "WEIXIN";
                wxpaySelect.setBackgroundResource(R.drawable.pay_selected);
                alipaySelect.setBackgroundResource(R.drawable.pay_not_selected);
                break;
            case R.id.submitOrder:
                courseId = publicEntity.getId();
                // The order uses the stored user id and whichever payment type is current at the
                // moment of the tap.
                getCreateOrder(userId,payType);
                break;
        }
    }

    @Override
    protected void addListener() {

    }

    /**
     * 生成 专家咨询 订单
     *
     * @param userId
     * @param payType
     */
    private void getCreateOrder(int userId, String payType) {
        Map<String, String> strMap = new HashMap<>();
        strMap.put("userId", String.valueOf(userId));
        // The ordered consultation is identified by the id from the intent, not by the item's own
        // id.
        strMap.put("teacherConsultId", tconId + "");
        strMap.put("payType", payType);
        //送往服务器数据
        showLoading(this);
        OkHttpUtils.post().params(strMap).tag("个人中心-我的-咨询记录-添加订单").url(Address.ADDPAYTEACHERORDER).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoading();
                IToast.show(ConsultationConfirmOrderActivity.this, "加载失败");
            }

            @Override
            public void onResponse(PublicEntity Entity, int id) {
                if (!TextUtils.isEmpty(Entity.toString())) {
                    try {
                        // Loading is cancelled before the success check, so it ends on both
                        // outcomes.
                        cancelLoading();
                        String msg = Entity.getMessage();
                        if (Entity.isSuccess()) {
                            Intent intentAlipay = new Intent(ConsultationConfirmOrderActivity.this, PayConsultationEndActivity.class);
                            // The server's reply entity is forwarded whole, and the item's amount
                            // from the intent is passed as currentPrice.
                            intentAlipay.putExtra("publicEntity", Entity);
                            intentAlipay.putExtra("currentPrice", publicEntity.getAmount());
                            startActivity(intentAlipay);
                            // Closing this screen means that going back from the payment screen
                            // does not return here.
                            ConsultationConfirmOrderActivity.this.finish();
                        } else {
                            ConstantUtils.showMsg(ConsultationConfirmOrderActivity.this, msg);
                        }
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int initContentView() {
        return R.layout.activity_consultation_confirm_order;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared "isbackPosition" flag to false whenever this screen is destroyed,
        // whichever path closed it.
        SharedPreferencesUtils.setParam(ConsultationConfirmOrderActivity.this, "isbackPosition", false);
    }
}
