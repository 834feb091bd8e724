/*
 * Shows favourite courses with a name, price, a Glide-loaded image and an edit checkbox. The
 * public isEdit flag, also set through setEdit, decides whether the checkbox is shown, and each
 * entry's selected state decides whether it is checked.
 */
package com.talrivel.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.entity.MyCollectionEntity;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;

/**
 * 我的收藏
 */
public class MyCollectionListAdapter extends BaseQuickAdapter<MyCollectionEntity.EntityBean.FavouriteCoursesBean, BaseViewHolder> {
    public boolean isEdit;

    public MyCollectionListAdapter() {
        super(R.layout.item_my_collection_list_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCollectionEntity.EntityBean.FavouriteCoursesBean item) {
        helper.setText(R.id.item_my_collection_name, item.getName());
        helper.setText(R.id.item_my_collection_price, "¥" + item.getCurrentPrice());
        ImageView mImage = helper.getView(R.id.item_my_collection_image);
        Glide.with(mContext).load(Address.IMAGE_NET + item.getMobileLogo()).into(mImage);
        if (isEdit) {
            // True keeps the checkbox visible and false removes it from the layout; hidden boxes
            // still get their checked state set below.
            helper.setGone(R.id.item_my_collection_edit_cb, true);
        } else {
            helper.setGone(R.id.item_my_collection_edit_cb, false);
        }
        if (item.isSelected()) {
            helper.setChecked(R.id.item_my_collection_edit_cb, true);
        } else {
            helper.setChecked(R.id.item_my_collection_edit_cb, false);
        }
    }

    /**
     * Only stores the flag, so the caller must rebind the list before the rows reflect it.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }
}
