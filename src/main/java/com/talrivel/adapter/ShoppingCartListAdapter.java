/*
 * Binds shopping cart entries to rows showing the nested course's name, current price, image and a
 * checkbox mirroring the entry's selected flag.
 */
package com.talrivel.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.entity.CartListEntity;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;

public class ShoppingCartListAdapter extends BaseQuickAdapter<CartListEntity.EntityBean.ShoppingCartListBean, BaseViewHolder> {

    public ShoppingCartListAdapter() {
        super(R.layout.item_shopping_cart_list_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartListEntity.EntityBean.ShoppingCartListBean bean) {
        helper.setText(R.id.item_cart_list_name,bean.getCourse().getName());
        // The price getter's value is appended to "¥" unchanged, so its formatting is whatever the
        // course supplies.
        helper.setText(R.id.item_cart_list_price,"¥" + bean.getCourse().getCurrentprice());
        Glide.with(mContext)
                .load(Address.IMAGE_NET + bean.getCourse().getMobileLogo())
                .into((ImageView) helper.getView(R.id.item_cart_list_image));
        // The checkbox is set from the bean on every bind, so a recycled row never keeps another
        // item's check state. This adapter registers no listener on it, so toggles reach the bean
        // only through code outside this class.
        if(bean.isSelected()){
            helper.setChecked(R.id.item_cart_list_cb,true);
        }else {
            helper.setChecked(R.id.item_cart_list_cb,false);
        }
    }
}
