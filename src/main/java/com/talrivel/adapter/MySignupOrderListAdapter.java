/*
 * Binds each signup order to a list row: order number, course name, price, creation time, head
 * count and course image are written directly. The transaction status then picks the status
 * badge's text colour, background and label, and whether the cancel and pay buttons show. Both
 * buttons are registered as child clicks, so the host's item-child click listener receives those
 * taps and decides what cancelling or paying does.
 */
package com.talrivel.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.entity.MySignupOrderEntity;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;

public class MySignupOrderListAdapter extends BaseQuickAdapter<MySignupOrderEntity.EntityBean.EnrollOrderListBean, BaseViewHolder> {

    public MySignupOrderListAdapter() {
        super(R.layout.item_my_signup_order_list_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, MySignupOrderEntity.EntityBean.EnrollOrderListBean bean) {
        helper.setText(R.id.item_signup_order_num,"订单号：" + bean.getRequestId());
        helper.setText(R.id.item_signup_order_course_name,bean.getCourseName());
        // An empty or null amount shows "¥ 0.0" (with a space). Otherwise the amount is appended
        // to "¥" exactly as given, so "128" becomes "¥128".
        if(TextUtils.isEmpty(bean.getAmount())){
            helper.setText(R.id.item_signup_order_course_price,"¥ 0.0");
        }else {
            helper.setText(R.id.item_signup_order_course_price,"¥" + bean.getAmount());
        }
        helper.setText(R.id.item_signup_order_time,bean.getCreateTime());
        // Head count uses the same fallback, so an empty value shows 人数：0.
        if(TextUtils.isEmpty(bean.getEnrollNum())){
            helper.setText(R.id.item_signup_order_people,"人数：0");
        }else {
            helper.setText(R.id.item_signup_order_people,"人数：" + bean.getEnrollNum());
        }
        Glide.with(mContext)
                .load(Address.IMAGE_NET + bean.getCoursePic())
                .into((ImageView) helper.getView(R.id.item_signup_order_course_image));
        // In BaseViewHolder, setGone(id, true) makes a view visible and false sets it GONE. INIT
        // orders (awaiting payment) therefore show both the cancel and pay buttons, while CANCEL
        // and SUCCESS orders hide both.
        switch (bean.getTrxStatus()){
            case "INIT"://生成订单 待付款
                helper.setTextColor(R.id.item_signup_order_status,mContext.getResources().getColor(R.color.color_red));
                helper.setBackgroundRes(R.id.item_signup_order_status,R.drawable.solid_fbe6e5_fillet);
                helper.setText(R.id.item_signup_order_status,"待付款");
                helper.setGone(R.id.item_signup_order_cancel,true);
                helper.setGone(R.id.item_signup_order_pay,true);
                break;
            case "CANCEL"://取消订单 已取消
                helper.setTextColor(R.id.item_signup_order_status,mContext.getResources().getColor(R.color.color_99));
                helper.setBackgroundRes(R.id.item_signup_order_status,R.drawable.solid_f5f5f5_fillet);
                helper.setText(R.id.item_signup_order_status,"已取消");
                helper.setGone(R.id.item_signup_order_cancel,false);
                helper.setGone(R.id.item_signup_order_pay,false);
                break;
            case "SUCCESS"://订单完成 已完成
                helper.setTextColor(R.id.item_signup_order_status,mContext.getResources().getColor(R.color.color_3CCD8E));
                helper.setBackgroundRes(R.id.item_signup_order_status,R.drawable.solid_eef9f3_fillet);
                helper.setText(R.id.item_signup_order_status,"已完成");
                helper.setGone(R.id.item_signup_order_cancel,false);
                helper.setGone(R.id.item_signup_order_pay,false);
                break;
        }
        // Registering the ids lets the adapter route taps on these views to its item-child click
        // listener. A hidden button receives no taps.
        helper.addOnClickListener(R.id.item_signup_order_cancel)
                .addOnClickListener(R.id.item_signup_order_pay);
    }
}
