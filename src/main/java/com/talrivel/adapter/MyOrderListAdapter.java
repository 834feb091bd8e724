/*
 * Shows one order per row with its number, time, a nested list of the items it contains, a
 * coloured status badge and up to four action buttons. Each bind builds a fresh inner adapter over
 * the order's detail list, and tapping an inner item opens the course details screen for that
 * item's data id. The order state string decides the badge and which of cancel, pay, returns and
 * refund are visible. All four buttons are registered as child clicks, so the adapter's
 * child-click listener handles them.
 */
package com.talrivel.adapter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.course.CourseDetailsActivity;
import com.talrivel.entity.MyOrderEntity;
import com.talrivel.ningxia.R;

/**
 * @description 我的订单
 */
public class MyOrderListAdapter extends BaseQuickAdapter<MyOrderEntity.EntityBean.OrderListBean, BaseViewHolder> {
    public MyOrderListAdapter() {
        super(R.layout.item_my_order_list_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderEntity.EntityBean.OrderListBean item) {
        helper.setText(R.id.item_order_num,item.getOrderNo());
        helper.setText(R.id.item_order_time,item.getCreateTime());

        RecyclerView recyclerView = helper.getView(R.id.item_order_course_list_view);
        // A new layout manager and adapter are created on every bind, so a reused row shows only
        // the current order's items. Nested scrolling is turned off so the inner list does not
        // scroll on its own inside the outer one.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);
        MyOrderListCourseAdapter courseListAdapter = new MyOrderListCourseAdapter(item.getOrderDetailsList());
        recyclerView.setAdapter(courseListAdapter);
        courseListAdapter.setOnItemClickListener((adapter, view, position) -> {
            MyOrderEntity.EntityBean.OrderListBean.OrderDetailsListBean orderDetailsListBean = (MyOrderEntity.EntityBean.OrderListBean.OrderDetailsListBean) adapter.getItem(position);
            // Null items are skipped, so no details screen is opened without a course id.
            if (orderDetailsListBean != null){
                Intent intent = new Intent();
                intent.setClass(mContext, CourseDetailsActivity.class);
                intent.putExtra("courseId",orderDetailsListBean.getDataId());
                mContext.startActivity(intent);
            }
        });
        switch (item.getOrderState()){
            //已完成
            case "SUCCESS":
                // setGone here takes a visible flag, so true shows the view. Only an order whose
                // sell type list equals exactly "#BOOK#" shows returns and refund; a mixed list
                // such as "#COURSE#BOOK#" takes the else branch. Book orders with mail status 1
                // are labelled awaiting shipment, and other mail statuses are labelled completed.
                if ("#BOOK#".equals(item.getSellTypeList())){
                    helper.setGone(R.id.item_order_returns,true);
                    helper.setGone(R.id.item_order_refund,true);
                    if (item.getMailStatus() == 1){
                        helper.setTextColor(R.id.item_order_status,mContext.getResources().getColor(R.color.color_FFAE00));
                        helper.setBackgroundRes(R.id.item_order_status,R.drawable.solid_fef7e7_fillet);
                        helper.setText(R.id.item_order_status,"待发货");
                    }else {
                        helper.setTextColor(R.id.item_order_status,mContext.getResources().getColor(R.color.color_3CCD8E));
                        helper.setBackgroundRes(R.id.item_order_status,R.drawable.solid_eef9f3_fillet);
                        helper.setText(R.id.item_order_status,"已完成");
                    }
                }else {
                    helper.setGone(R.id.item_order_returns,false);
                    helper.setGone(R.id.item_order_refund,false);
                    helper.setTextColor(R.id.item_order_status,mContext.getResources().getColor(R.color.color_3CCD8E));
                    helper.setBackgroundRes(R.id.item_order_status,R.drawable.solid_eef9f3_fillet);
                    helper.setText(R.id.item_order_status,"已完成");
                }
                // Completed orders never offer cancel or pay.
                helper.setGone(R.id.item_order_cancel,false);
                helper.setGone(R.id.item_order_pay,false);
                break;
            //待付款
            case "INIT":
                // Unpaid orders show only the cancel and pay buttons.
                helper.setTextColor(R.id.item_order_status,mContext.getResources().getColor(R.color.color_red));
                helper.setBackgroundRes(R.id.item_order_status,R.drawable.solid_fbe6e5_fillet);
                helper.setText(R.id.item_order_status,"待付款");
                helper.setGone(R.id.item_order_returns,false);
                helper.setGone(R.id.item_order_refund,false);
                helper.setGone(R.id.item_order_cancel,true);
                helper.setGone(R.id.item_order_pay,true);
                break;
            //已取消
            case "CANCEL":
                // Cancelled orders show none of the four buttons; a state outside the three cases
                // changes neither the badge nor the buttons.
                helper.setTextColor(R.id.item_order_status,mContext.getResources().getColor(R.color.color_99));
                helper.setBackgroundRes(R.id.item_order_status,R.drawable.solid_f5f5f5_fillet);
                helper.setText(R.id.item_order_status,"已取消");
                helper.setGone(R.id.item_order_returns,false);
                helper.setGone(R.id.item_order_refund,false);
                helper.setGone(R.id.item_order_cancel,false);
                helper.setGone(R.id.item_order_pay,false);
                break;
        }

        helper.addOnClickListener(R.id.item_order_cancel)
                .addOnClickListener(R.id.item_order_pay)
                .addOnClickListener(R.id.item_order_returns)
                .addOnClickListener(R.id.item_order_refund);
    }
}
