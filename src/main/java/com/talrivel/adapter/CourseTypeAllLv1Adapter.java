/*
 * Binds a child course subject to the second-level book category row layout, showing only its
 * subject name as plain text, without HTML parsing and without selection styling.
 */
package com.talrivel.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.entity.CourseSubjectEntity;
import com.talrivel.ningxia.R;

/**
 * Describe:课程服务所有分类第二级adapter
 */
public class CourseTypeAllLv1Adapter extends BaseQuickAdapter<CourseSubjectEntity.EntityBean.ChildSubjectListBean, BaseViewHolder> {
    public CourseTypeAllLv1Adapter() {
        super(R.layout.item_book_type_lv1);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseSubjectEntity.EntityBean.ChildSubjectListBean item) {
        helper.setText(R.id.item_type_lv1_tv, item.getSubjectName());
    }
}
