/*
 * Lists cities by area name, one per row, through the base adapter's single-layout constructor.
 * The adapter adds no click handling of its own.
 */
package com.talrivel.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.entity.CityEntity;
import com.talrivel.ningxia.R;

public class SelectCityListAdapter extends BaseQuickAdapter<CityEntity.EntityBean, BaseViewHolder> {

    public SelectCityListAdapter() {
        super(R.layout.item_city_list_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityEntity.EntityBean bean) {
        helper.setText(R.id.item_city_name_tv,bean.getAreaName());
    }
}
