/*
 * Binds saved address rows showing the receiver, phone and address. It registers the default, edit
 * and delete views as child-click targets, which the adapter's item child click listener handles.
 * setDefault styles the default marker from the entry's isFirst value.
 */
package com.talrivel.adapter;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.entity.AddressListEntity;
import com.talrivel.ningxia.R;

public class MyAddressListAdapter extends BaseQuickAdapter<AddressListEntity.EntityBean.UserAddressListBean, BaseViewHolder> {

    public MyAddressListAdapter() {
        super(R.layout.item_my_address_list_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressListEntity.EntityBean.UserAddressListBean item) {
        helper.setText(R.id.item_my_address_name, item.getReceiver());
        helper.setText(R.id.item_my_address_phone, item.getMobile());
        helper.setText(R.id.item_my_address_detail, item.getAddress());
        // These registrations run on every bind, so recycled rows keep passing taps on the three
        // buttons to the child click listener.
        helper.addOnClickListener(R.id.item_my_address_default);
        helper.addOnClickListener(R.id.item_my_address_edit);
        helper.addOnClickListener(R.id.item_my_address_del);
        setDefault((TextView) helper.getView(R.id.item_my_address_default), item.getIsFirst());
    }

    /**
     * A value of 1 gives color_red text with the selected icon; any other value gives color_66
     * text with the unselected icon.
     */
    private void setDefault(TextView textView, int bol) {
        if (bol == 1) {
            textView.setTextColor(mContext.getResources().getColor(R.color.color_red));
            Drawable drawable = ContextCompat.getDrawable(mContext, com.test.expertlib.R.drawable.pay_book_selected);
            // setCompoundDrawables only draws drawables that have bounds, so each drawable is
            // first given its minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.color_66));
            Drawable drawable = ContextCompat.getDrawable(mContext, com.test.expertlib.R.drawable.pay_book_select);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
        }

    }
}
