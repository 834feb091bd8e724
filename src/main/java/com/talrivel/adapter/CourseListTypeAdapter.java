/*
 * Binds a course-list filter option to a row of the lv2 layout, showing its name and marking
 * selection by text color alone: red when selected, color_33 otherwise. Its binding is the same as
 * CourseListSortAdapter's.
 */
package com.talrivel.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.entity.ListSortEntity;
import com.talrivel.ningxia.R;

/**
 * Describe:课程列表的adapter
 */
public class CourseListTypeAdapter extends BaseQuickAdapter<ListSortEntity, BaseViewHolder> {
    public CourseListTypeAdapter() {
        super(R.layout.item_course_list_type_lv2_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListSortEntity item) {
        helper.setText(R.id.lv2_title_tv, item.getName());
        if (item.isSelected()) {
            helper.setTextColor(R.id.lv2_title_tv, mContext.getResources().getColor(R.color.red));
        } else {
            helper.setTextColor(R.id.lv2_title_tv, mContext.getResources().getColor(R.color.color_33));
        }
    }
}
