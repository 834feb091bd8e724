/*
 * Binds a top-level subject to a row of the first filter column, showing its subject name. A
 * selected subject shows the lv1_title_tag marker on a color_f9 background, while the others hide
 * the marker with setVisible, which keeps its space, and use white.
 */
package com.talrivel.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.entity.CourseListTypeEntity;
import com.talrivel.ningxia.R;

public class CourseListTypeLv1Adapter extends BaseQuickAdapter<CourseListTypeEntity.EntityBean.AllSubjectListBean, BaseViewHolder> {
    public CourseListTypeLv1Adapter() {
        super(R.layout.item_course_list_type_lv1_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseListTypeEntity.EntityBean.AllSubjectListBean item) {
        helper.setText(R.id.lv1_title_tv, item.getSubjectName());
        if (item.isSelected()) {
            helper.setVisible(R.id.lv1_title_tag, true);
            helper.setBackgroundColor(R.id.lv1_title_tv, mContext.getResources().getColor(R.color.color_f9));
        } else {
            helper.setVisible(R.id.lv1_title_tag, false);
            helper.setBackgroundColor(R.id.lv1_title_tv, mContext.getResources().getColor(com.just.library.R.color.white));
        }
    }
}
