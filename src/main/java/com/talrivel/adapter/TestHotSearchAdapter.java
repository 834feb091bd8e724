/*
 * Shows each hot-search entry's name as one row of text, using the base adapter's single-layout
 * constructor and registering no child clicks of its own.
 */
package com.talrivel.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.entity.HotSearchEntity;
import com.talrivel.ningxia.R;

public class TestHotSearchAdapter extends BaseQuickAdapter<HotSearchEntity.EntityBean, BaseViewHolder> {

    public TestHotSearchAdapter() {
        super(R.layout.item_hot_search_list_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotSearchEntity.EntityBean bean) {
        helper.setText(R.id.item_hot_search_tv,bean.getName());
    }
}
