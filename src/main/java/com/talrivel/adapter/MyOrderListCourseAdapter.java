/*
 * Binds one purchased item per row inside an order's nested list. It shows the shop name, the
 * price with a ¥ sign and an image loaded by Glide from the image host prefix plus the item's
 * image path. Row taps are handled by the listener the order adapter sets on this adapter.
 */
package com.talrivel.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.entity.MyOrderEntity;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;

import java.util.List;

public class MyOrderListCourseAdapter extends BaseQuickAdapter<MyOrderEntity.EntityBean.OrderListBean.OrderDetailsListBean, BaseViewHolder> {
    public MyOrderListCourseAdapter(List<MyOrderEntity.EntityBean.OrderListBean.OrderDetailsListBean> data) {
        super(R.layout.item_order_list_course_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderEntity.EntityBean.OrderListBean.OrderDetailsListBean item) {
        helper.setText(R.id.item_order_course_name,item.getShopName());
        helper.setText(R.id.item_order_course_price,"¥"+item.getPrice());
        ImageView image = helper.getView(R.id.item_order_course_image);
        Glide.with(mContext).load(Address.IMAGE_NET+item.getShopImg()).into(image);
    }
}
