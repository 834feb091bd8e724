/*
 * Renders a list of EntityPublic records in RecyclerView rows through BaseQuickAdapter. The base
 * adapter inflates the given row layout and calls convert once per item, which copies the author
 * nickname, creation time, title and content into four TextViews.
 */
package com.talrivel.community.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.entity.EntityPublic;
import com.talrivel.ningxia.R;

import java.util.List;

public class HotspotAdapter extends BaseQuickAdapter<EntityPublic, BaseViewHolder> {

    public HotspotAdapter(@LayoutRes int layoutResId, @Nullable List<EntityPublic> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EntityPublic item) {
        helper.setText(R.id.name,item.getNickName());
        helper.setText(R.id.time,item.getCreateTime());
        helper.setText(R.id.title,item.getTitle());
        helper.setText(R.id.content,item.getContent());
    }
}
