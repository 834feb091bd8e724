/*
 * Fetches an unpaid course or book order from COURSE_ORDER_DETAILS and lists its course lines in a
 * non-scrolling list. It also shows the total and the amount due, then hands the loaded order with
 * the chosen payType to PayActivity. Butter Knife annotations wire the views and clicks, so
 * addListener stays empty and every tap goes through onViewClicked. courseList is refilled in
 * place and the adapter is notified; the list is never replaced. Submitting before a successful
 * load re-requests the order instead of opening payment.
 */
package com.talrivel.ningxia;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.base.BaseActivity;
import com.talrivel.base.BaseAdapter;
import com.talrivel.entity.EntityCourse;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.utils.Address;
import com.talrivel.utils.Constan;
import com.talrivel.utils.ConstantUtils;
import com.talrivel.utils.GlideUtil;
import com.talrivel.utils.IToast;
import com.talrivel.widget.NoScrollListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 支付订单: pays an unpaid course/book order of My Orders (extra "orderId"). Loads the order and
 * its lines, lets the user pick ALIPAY or WEIXIN and hands the order to PayActivity.
 */
public class PaymentConfirmOrderActivity extends BaseActivity {
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.payment_course_listView)
    NoScrollListView paymentCourseListView;
    @BindView(R.id.alipay_select)
    ImageView alipaySelect;
    @BindView(R.id.alipay_layout)
    LinearLayout alipayLayout;
    @BindView(R.id.view_pay)
    View viewPay;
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
    @BindView(R.id.reality_price)
    TextView realityPrice;
    @BindView(R.id.submitOrder)
    TextView submitOrder;

    /**
     * 0 when no extra is passed; sent to the server unchanged.
     */
    private int orderId;
    /**
     * Null until a successful load. onViewClicked uses it to choose between paying and reloading.
     */
    private EntityPublic order;
    /**
     * The adapter holds this same list instance. It must therefore be changed in place with clear
     * and addAll, followed by notifyDataSetChanged.
     */
    private List<EntityCourse> courseList = new ArrayList<>();
    private BaseAdapter<EntityCourse> adapter;
    //支付方式（ALIPAY支付宝支付|WEIXIN微信支付）
    private String payType = "ALIPAY";

    @Override
    protected int initContentView() {
        return R.layout.activity_payment_confirm_order;
    }

    @Override
    protected void initComponent() {
        titleText.setText(getResources().getString(R.string.confirm_order));
        orderId = getIntent().getIntExtra("orderId", 0);
        // Each row reuses convertView when one is offered and inflates
        // item_order_list_course_layout only when it is null.
        adapter = new BaseAdapter<EntityCourse>(this, courseList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.item_order_list_course_layout, parent, false);
                }
                EntityCourse course = getItem(position);
                ((TextView) convertView.findViewById(R.id.item_order_course_name)).setText(course.getName());
                ((TextView) convertView.findViewById(R.id.item_order_course_price)).setText("¥" + course.getCurrentprice());
                // The image URL is IMAGE_NET with the course's mobile logo path appended directly.
                GlideUtil.loadImage(getContext(), Address.IMAGE_NET + course.getMobileLogo(), (ImageView) convertView.findViewById(R.id.item_order_course_image));
                return convertView;
            }
        };
        paymentCourseListView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getOrder();
    }

    @Override
    protected void addListener() {

    }

    /**
     * 获取订单详情
     */
    private void getOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        params.put("orderId", String.valueOf(orderId));
        showLoading(this);
        OkHttpUtils.post().params(params).url(Address.COURSE_ORDER_DETAILS).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoading();
                IToast.show(PaymentConfirmOrderActivity.this, "加载失败");
            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                cancelLoading();
                if (response.isSuccess()) {
                    order = response.getEntity();
                    // Clearing first means a reload replaces the lines rather than appending a
                    // second copy.
                    courseList.clear();
                    // A null course list leaves the list empty instead of failing.
                    if (order.getCourseList() != null) {
                        courseList.addAll(order.getCourseList());
                    }
                    adapter.notifyDataSetChanged();
                    // zongPrice shows the order total amount, and realityPrice shows the
                    // bankAmount still to pay.
                    zongPrice.setText("￥ " + order.getAmount());
                    realityPrice.setText("￥ " + order.getBankAmount());
                } else {
                    // A failed load leaves order as it was. If it is still null, the next submit
                    // retries.
                    ConstantUtils.showMsg(PaymentConfirmOrderActivity.this, response.getMessage());
                }
            }
        });
    }

    @OnClick({R.id.back_layout, R.id.alipay_layout, R.id.wxpay_layout, R.id.submitOrder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            // The two pay rows are mutually exclusive. Each sets payType and flips both indicators
            // so that only one shows pay_selected.
            case R.id.alipay_layout:
                payType = "ALIPAY";
                alipaySelect.setBackgroundResource(R.drawable.pay_selected);
                wxpaySelect.setBackgroundResource(R.drawable.pay_not_selected);
                break;
            case R.id.wxpay_layout:
                payType = "WEIXIN";
                wxpaySelect.setBackgroundResource(R.drawable.pay_selected);
                alipaySelect.setBackgroundResource(R.drawable.pay_not_selected);
                break;
            case R.id.submitOrder:
                if (order == null) {
                    getOrder();
                    break;
                }
                Intent intent = new Intent(this, PayActivity.class);
                // The order goes under Constan.DATA and the choice under "payType", the keys
                // PayActivity reads. PayActivity prefers this payType over the order's own.
                intent.putExtra(Constan.DATA, order);
                intent.putExtra("payType", payType);
                startActivity(intent);
                // Finishing removes this screen from the back stack once payment takes over.
                finish();
                break;
        }
    }
}
