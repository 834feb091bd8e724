/*
 * Binds a sort option to a one-line row of the shared lv2 layout, showing its name in red when
 * selected and in color_33 otherwise.
 */
package com.talrivel.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.entity.ListSortEntity;
import com.talrivel.ningxia.R;

/**
 * Describe:课程列表排序adapter
 */
public class CourseListSortAdapter extends BaseQuickAdapter<ListSortEntity, BaseViewHolder> {
    public CourseListSortAdapter() {
        super(R.layout.item_course_list_type_lv2_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListSortEntity item) {
        helper.setText(R.id.lv2_title_tv, item.getName());
        // Each branch sets a color, so a recycled row drops an old highlight.
        if (item.isSelected()) {
            helper.setTextColor(R.id.lv2_title_tv, mContext.getResources().getColor(R.color.red));
        } else {
            helper.setTextColor(R.id.lv2_title_tv, mContext.getResources().getColor(R.color.color_33));
        }
    }
}
