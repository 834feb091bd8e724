/*
 * Binds recommended mentors into a BaseQuickAdapter list whose layout and data come from the
 * caller. Each row gets the mentor's name and a photo that Glide loads from Address.IMAGE_NET plus
 * the entry's picture path.
 */
package com.talrivel.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.entity.EntityPublic;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;

import java.util.List;

/**
 * 推荐导师
 */
public class HomeExpertRecAdapter extends BaseQuickAdapter<EntityPublic, BaseViewHolder> {

    public HomeExpertRecAdapter(int layoutResId, @Nullable List<EntityPublic> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EntityPublic item) {
        ImageView expertImg = helper.getView(R.id.expert_img);
        helper.setText(R.id.expert_tv, item.getName());
        Glide.with(mContext).load(Address.IMAGE_NET + item.getPicPath()).into(expertImg);
    }
}
