/*
 * Shows the enrollment details carried in the "orderInfo" EntityPublic and, on submit, hands the
 * same object on to OfflineConfirmOrderActivity. initData fills the text views from the entity's
 * enrollment. The submit tap re-wraps the entity under the same key, opens the confirmation screen
 * and finishes this one.
 */
package com.talrivel.ningxia;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.base.BaseActivity;
import com.talrivel.entity.Enroll;
import com.talrivel.entity.EntityPublic;

public class OfflineCourseCreateActivity extends BaseActivity {
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.orderInfoTitle)
    LinearLayout orderInfoTitle;
    @BindView(R.id.name_edit)
    TextView nameEdit;
    @BindView(R.id.phone_edit)
    TextView phoneEdit;
    @BindView(R.id.zhiwu_edit)
    TextView zhiwuEdit;
    @BindView(R.id.danwei_edit)
    TextView danweiEdit;
    @BindView(R.id.beizhu_edit)
    TextView beizhuEdit;
    @BindView(R.id.order_price)
    TextView order_price;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.submitLayout)
    LinearLayout submitLayout;
    private EntityPublic entityPublic;
    @Override
    protected int initContentView() {
        return R.layout.activity_offline_course_confir;
    }
    @Override
    protected void initComponent() {
        titleText.setText("确认报名信息");


    }
    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        // Requires the "orderInfo" extra; without it the cast yields null and getEnroll throws.
        entityPublic = (EntityPublic) extras.getSerializable("orderInfo");
        Enroll enroll = entityPublic.getEnroll();
        nameEdit.setText(enroll.getName());
        phoneEdit.setText(enroll.getMobile());
        zhiwuEdit.setText(enroll.getPosition());
        danweiEdit.setText(enroll.getUnit());
        beizhuEdit.setText(enroll.getDescription());
        // The price is shown as plain text from String.valueOf, without the "￥ " prefix used on
        // the next screen.
        order_price.setText(String.valueOf(enroll.getPrice()));
    }

    @Override
    protected void addListener() {

    }
    @OnClick({ R.id.submitLayout})
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        // The key must stay "orderInfo" because OfflineConfirmOrderActivity reads that key in
        // getIntentMessage.
        bundle.putSerializable("orderInfo", entityPublic);
        openActivity(OfflineConfirmOrderActivity.class, bundle);
        // Finishing here means Back from the confirmation screen skips this page.
        finish();
    }
}
