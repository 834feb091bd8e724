/*
 * Fills one expert consultation order per row from a fixed layout: consult time, lecturer,
 * question, address, price, the consultation form and a coloured status badge. The form comes from
 * the order type and the badge from the payment status string; no clicks are registered here.
 */
package com.talrivel.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.entity.MyExpertOrderEntity;
import com.talrivel.ningxia.R;

/**
 * @description 我的专家订单
 */
public class MyExpertOrderListAdapter extends BaseQuickAdapter<MyExpertOrderEntity.EntityBean.TeacherConsultListBean, BaseViewHolder> {
    public MyExpertOrderListAdapter() {
        super(R.layout.item_my_expert_order_list_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyExpertOrderEntity.EntityBean.TeacherConsultListBean item) {
        helper.setText(R.id.item_order_time,item.getConsultTime());
        helper.setText(R.id.item_order_teacher_name,"讲师："+item.getTeacherName());
        helper.setText(R.id.item_order_qus,"关于："+item.getQuestion());
        helper.setText(R.id.item_order_address,"预约地址："+item.getAddress());
        helper.setText(R.id.item_order_price,"¥"+item.getPrice());
        // Type 1 is face-to-face; any other value, 0 included, is shown as video.
        if (item.getType() == 1){
            helper.setText(R.id.item_order_type,"形式：面对面咨询");
        }else {
            helper.setText(R.id.item_order_type,"形式：视频咨询");
        }
        // Each known status sets the text colour, rounded background and label together: SUCCESS
        // is completed, INIT is awaiting payment and CANCEL is cancelled. Any other string matches
        // no case and leaves the badge untouched.
        switch (item.getTrxStatus()){
            //已完成
            case "SUCCESS":
                helper.setTextColor(R.id.item_order_status,mContext.getResources().getColor(R.color.color_3CCD8E));
                helper.setBackgroundRes(R.id.item_order_status,R.drawable.solid_eef9f3_fillet);
                helper.setText(R.id.item_order_status,"已完成");
                break;
            //待付款
            case "INIT":
                helper.setTextColor(R.id.item_order_status,mContext.getResources().getColor(R.color.color_red));
                helper.setBackgroundRes(R.id.item_order_status,R.drawable.solid_fbe6e5_fillet);
                helper.setText(R.id.item_order_status,"待付款");
                break;
            //已取消
            case "CANCEL":
                helper.setTextColor(R.id.item_order_status,mContext.getResources().getColor(R.color.color_99));
                helper.setBackgroundRes(R.id.item_order_status,R.drawable.solid_f5f5f5_fillet);
                helper.setText(R.id.item_order_status,"已取消");
                break;
        }
    }
}
