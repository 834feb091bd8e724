/*
 * Binds a child subject to a row of the lv2 layout, showing its subject name in red when selected
 * and in color_33 otherwise.
 */
package com.talrivel.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.entity.CourseListTypeEntity;
import com.talrivel.ningxia.R;

/**
 * Describe:课程列表二级adapter
 */
public class CourseListTypeLv2Adapter extends BaseQuickAdapter<CourseListTypeEntity.EntityBean.AllSubjectListBean.ChildSubjectListBean,BaseViewHolder> {
    public CourseListTypeLv2Adapter() {
        super(R.layout.item_course_list_type_lv2_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseListTypeEntity.EntityBean.AllSubjectListBean.ChildSubjectListBean item) {
        helper.setText(R.id.lv2_title_tv,item.getSubjectName());
        // Every child whose flag is set is drawn red, so having a single highlight depends on the
        // caller clearing the other flags and refreshing.
        if (item.isSelected()){
            helper.setTextColor(R.id.lv2_title_tv,mContext.getResources().getColor(R.color.red));
        }else {
            helper.setTextColor(R.id.lv2_title_tv,mContext.getResources().getColor(R.color.color_33));
        }
    }

}
