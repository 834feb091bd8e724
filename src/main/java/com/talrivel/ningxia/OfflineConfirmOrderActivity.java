/*
 * Shows the order-confirmation screen for an offline course enrollment and submits that order to
 * the server. The EntityPublic passed under "orderInfo" is loaded first and fills both price
 * labels. Tapping a payment row sets payType and swaps the two selection drawables. Tapping submit
 * posts the enrollment's ids and price, the chosen payType and the userId from shared preferences.
 * A successful response opens OfflinePayActivity with the returned entity and closes this screen;
 * otherwise the server message is shown.
 */
package com.talrivel.ningxia;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.base.BaseActivity;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.utils.Address;
import com.talrivel.utils.ConstantUtils;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.utils.XLog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class OfflineConfirmOrderActivity extends BaseActivity {
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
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
    @BindView(R.id.reality_price)
    TextView realityPrice;
    @BindView(R.id.submitOrder)
    TextView submitOrder;
    @Override
    protected int initContentView() {
        return R.layout.activity_offline_confirm_order;
    }
    @Override
    protected void initComponent() {
        // Must run first: the next two lines dereference publicEntity, which stays null until
        // getIntentMessage sets it, and a missing "orderInfo" extra makes them throw.
        getIntentMessage();
        titleText.setText(getResources().getString(R.string.confirm_order));
        // Both labels show the course's current price, so a currentprice of 120 reads "￥ 120" in
        // each; the amount actually submitted comes from the enrollment's price instead.
        zongPrice.setText("￥ "+publicEntity.getCourse().getCurrentprice());
        realityPrice.setText("￥ "+publicEntity.getCourse().getCurrentprice());
    }
    @Override
    protected void initData() {

    }
    @Override
    protected void addListener() {

    }
    private EntityPublic entityPublic;
    private EntityPublic publicEntity;
    private int userId;
    private void getIntentMessage() {
        Bundle extras = getIntent().getExtras();
        publicEntity = (EntityPublic) extras.getSerializable("orderInfo");
        // Falls back to -1 when no "userId" has been stored; the cast requires the stored value to
        // be an Integer.
        userId=  (int)SharedPreferencesUtils.getParam(this,"userId",-1);
    }

    /**
     * Refreshed from the enrollment on every submit tap, not from the course whose price the
     * labels show.
     */
    private int courseId;
    //支付方式（ALIPAY支付宝支付|WEIXIN微信支付）
    private String payType="ALIPAY";
    /**
     * One handler serves four views, dispatched by id; the binding class routes each of their
     * clicks here.
     */
    @OnClick({R.id.back_layout, R.id.submitOrder, R.id.alipay_layout, R.id.wxpay_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.submitOrder:
                courseId = publicEntity.getEnroll().getCourseId();
                // The enrollment id becomes enrollId, and its price is turned into text with
                // String.valueOf before it is sent as the amount.
                getCreateOrder(userId, courseId, payType,publicEntity.getEnroll().getId(),String.valueOf(publicEntity.getEnroll().getPrice()));
                break;
            case R.id.alipay_layout:
                // payType only ever holds "ALIPAY" or "WEIXIN"; each row tap marks its own
                // indicator selected and clears the other, so exactly one shows as chosen.
                payType = "ALIPAY";
                alipaySelect.setBackgroundResource(R.drawable.pay_selected);
                wxpaySelect.setBackgroundResource(R.drawable.pay_not_selected);
                break;
            case R.id.wxpay_layout: payType = "WEIXIN";
                wxpaySelect.setBackgroundResource(R.drawable.pay_selected);
                alipaySelect.setBackgroundResource(R.drawable.pay_not_selected);
                break;
        }
    }
    /**
   * 创建订单
   * */
   private void getCreateOrder(int userId, int courseId, String payType,int enrollId,String price) {
       // Every form value is sent as a string; enrollType is always 0 on this screen.
       Map<String, String> map = new HashMap<>();
       map.put("userId", String.valueOf(userId));
       map.put("courseId", String.valueOf(courseId));
       map.put("payType", payType);
       // price is already a String, so String.valueOf returns it unchanged, or the text "null" if
       // it is null.
       map.put("amount", String.valueOf(price));
       map.put("enrollType", String.valueOf(0));
       map.put("enrollId", String.valueOf(enrollId));
       // The loading indicator is cancelled in onResponse and onError.
       showLoading(this);
       XLog.i(Address.CREATOFFLINCOURSEORDER + "?" + map + "---------课程详情-------连接网络获取创建订单数据");
       OkHttpUtils.post().params(map).url(Address.CREATOFFLINCOURSEORDER).build().execute(new PublicEntityCallback() {
           @Override
           public void onError(Call call, Exception e, int id) {
               cancelLoading();
               IToast.show(OfflineConfirmOrderActivity.this, "加载失败");
           }
           @Override
           public void onResponse(PublicEntity response, int id) {
               // Only a response whose toString is non-empty is handled; otherwise the loading
               // indicator is left as is.
               if (!TextUtils.isEmpty(response.toString())) {
                   try {
                       cancelLoading();
                       String msg = response.getMessage();
                       if (response.isSuccess()) {
                           Intent intent = new Intent(OfflineConfirmOrderActivity.this, OfflinePayActivity.class);
                           intent.putExtra("publicEntity",response.getEntity());
                           // The price handed to the payment screen comes from the order info's
                           // amount, not from the server response.
                           intent.putExtra("currentPrice",  publicEntity.getAmount());
                           startActivity(intent);
                           // Finishing here means Back from the payment screen does not return to
                           // this one.
                           finish();
                       }else {
                           // Failure keeps the user on this screen with the server's message so
                           // they can retry.
                           ConstantUtils.showMsg(OfflineConfirmOrderActivity.this,msg);
                       }
                   }catch (Exception ignored){
                   }
               }
           }
       });
   }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the stored "isbackPosition" flag to false whenever this screen is destroyed.
        SharedPreferencesUtils.setParam(this, "isbackPosition", false);
    }
}
