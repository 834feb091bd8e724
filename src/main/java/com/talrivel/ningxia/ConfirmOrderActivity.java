/*
 * Builds an order-confirmation screen for either one course or a set of cart lines, chosen by the
 * "isShopCart" extra that initComponent reads. initComponent also fixes the displayed price. The
 * two pay-method rows only change the payType field and their selection icons. submitOrder then
 * reads payType and isShopCart in getCreateOrder to post the order. On success it passes the
 * server's entity and the same payType to PayActivity and closes. initComponent must run before
 * any click, because getCreateOrder relies on the cartIds or publicEntity values set there.
 */
package com.talrivel.ningxia;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.base.BaseActivity;
import com.talrivel.entity.CartListEntity.EntityBean.ShoppingCartListBean;
import com.talrivel.entity.EntityCourse;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.utils.Address;
import com.talrivel.utils.Constan;
import com.talrivel.utils.ConstantUtils;
import com.talrivel.utils.GlideUtil;
import com.talrivel.utils.IToast;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 确认订单 for online courses: one course (extra "publicEntity", the course detail; the internal
 * course page sends it as "entity") or the settled cart (isShopCart, price, data = cart lines,
 * cartIds). Submit creates the course order and hands it to PayActivity.
 */
public class ConfirmOrderActivity extends BaseActivity {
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
    @BindView(R.id.shopping_lin)
    LinearLayout shoppingLin;
    @BindView(R.id.shopping_list_view)
    RecyclerView shoppingListView;

    /**
     * Set only in single-course mode, where getCreateOrder reads its course id; in cart mode it
     * stays null and is never read.
     */
    private EntityPublic publicEntity;
    private boolean isShopCart;
    private String cartIds;
    private String price;
    /**
     * The cart RecyclerView adapter is built over this same list, so the rows it renders are
     * whatever this list holds. It starts empty and stays empty when the "data" extra is absent.
     */
    private List<ShoppingCartListBean> cartList = new ArrayList<>();
    //支付方式（ALIPAY支付宝支付|WEIXIN微信支付）
    private String payType = "ALIPAY";

    @Override
    protected int initContentView() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void initComponent() {
        titleText.setText(getResources().getString(R.string.confirm_order));
        // Defaults to false, so an intent without this extra takes the single-course branch.
        isShopCart = getIntent().getBooleanExtra("isShopCart", false);
        if (isShopCart) {
            price = getIntent().getStringExtra("price");
            cartIds = getIntent().getStringExtra("cartIds");
            // Unchecked cast: an extra that is not a List fails here with ClassCastException,
            // while a list holding other element types only fails later, when convert binds a row.
            List<ShoppingCartListBean> data = (List<ShoppingCartListBean>) getIntent().getSerializableExtra("data");
            // A missing list leaves the cart view empty, but the price extra is still shown in
            // both total labels.
            if (data != null) {
                cartList.addAll(data);
            }
            introductionLin.setVisibility(View.GONE);
            shoppingLin.setVisibility(View.VISIBLE);
            shoppingListView.setLayoutManager(new LinearLayoutManager(this));
            // convert runs for each row as it is bound. It shows the course name, the current
            // price prefixed with "¥" and the logo, whose path is appended to Address.IMAGE_NET.
            shoppingListView.setAdapter(new BaseQuickAdapter<ShoppingCartListBean, BaseViewHolder>(R.layout.item_order_list_course_layout, cartList) {
                @Override
                protected void convert(BaseViewHolder helper, ShoppingCartListBean item) {
                    helper.setText(R.id.item_order_course_name, item.getCourse().getName());
                    helper.setText(R.id.item_order_course_price, "¥" + item.getCourse().getCurrentprice());
                    GlideUtil.loadImage(mContext, Address.IMAGE_NET + item.getCourse().getMobileLogo(), helper.getView(R.id.item_order_course_image));
                }
            });
        } else {
            publicEntity = (EntityPublic) getIntent().getSerializableExtra("publicEntity");
            if (publicEntity == null) {
                publicEntity = (EntityPublic) getIntent().getSerializableExtra("entity");
            }
            EntityCourse course = publicEntity.getCourse();
            // Here the price comes from the course itself through String.valueOf; for a double
            // current price of 99.0 the labels read "￥ 99.0". The cart branch shows the "price"
            // extra exactly as it was passed.
            price = String.valueOf(course.getCurrentprice());
            courseName.setText(course.getName());
            playNum.setText("购买量 : " + course.getBuycount());
            GlideUtil.loadImage(this, Address.IMAGE_NET + course.getMobileLogo(), courseImage);
            introductionLin.setVisibility(View.VISIBLE);
            shoppingLin.setVisibility(View.GONE);
        }
        // Both labels get the same string because no deduction is applied on this screen. String
        // concatenation prints a missing price extra as "￥ null".
        zongPrice.setText("￥ " + price);
        realityPrice.setText("￥ " + price);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {

    }

    @OnClick({R.id.back_layout, R.id.alipay_layout, R.id.wxpay_layout, R.id.submitOrder})
    public void onViewClicked(View view) {
        // Only the four ids in the annotation are routed here by the Butter Knife binding.
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.alipay_layout:
                // No request is sent on selection; submitOrder reads whatever payType holds at the
                // moment of the tap, which is "ALIPAY" if the user never picks.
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
                getCreateOrder();
                break;
        }
    }

    /**
     * 创建课程订单: from the cart lines (cartIds) or for the one course (courseId).
     */
    private void getCreateOrder() {
        Map<String, String> params = new HashMap<>();
        // userId is the field inherited from BaseActivity, sent in its string form.
        params.put("userId", String.valueOf(userId));
        // Exactly one of cartIds or courseId is sent, matching the mode chosen in initComponent.
        if (isShopCart) {
            params.put("cartIds", cartIds);
        } else {
            params.put("courseId", String.valueOf(publicEntity.getCourse().getId()));
        }
        params.put("payType", payType);
        // orderForm labels the order's client platform with the fixed value "Android".
        params.put("orderForm", "Android");
        // Both callbacks call cancelLoading first, so the indicator is cleared on success, server
        // failure and network error alike.
        showLoading(this);
        OkHttpUtils.post().params(params).url(Address.CREATE_COURSE_ORDER).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoading();
                IToast.show(ConfirmOrderActivity.this, "下单失败");
            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                cancelLoading();
                // On success the response entity is forwarded unchanged under Constan.DATA and
                // this screen finishes, so going back from PayActivity skips the confirmation. On
                // failure the server message is shown and the user can submit again.
                if (response.isSuccess()) {
                    Intent intent = new Intent(ConfirmOrderActivity.this, PayActivity.class);
                    intent.putExtra(Constan.DATA, response.getEntity());
                    intent.putExtra("payType", payType);
                    startActivity(intent);
                    finish();
                } else {
                    ConstantUtils.showMsg(ConfirmOrderActivity.this, response.getMessage());
                }
            }
        });
    }
}
