/*
 * Binds a first-level course subject to the same row layout the book category column uses, showing
 * its subject name on white when checked and on color_f5f7f9 otherwise.
 */
package com.talrivel.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.entity.CourseSubjectEntity;
import com.talrivel.ningxia.R;

/**
 * Describe:课程服务所有分类第一级adapter
 */
public class CourseTypeAllLv0Adapter extends BaseQuickAdapter<CourseSubjectEntity.EntityBean, BaseViewHolder> {
    public CourseTypeAllLv0Adapter() {
        super(R.layout.item_book_type_lv0);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseSubjectEntity.EntityBean item) {
        helper.setText(R.id.item_type_lv0_tv, item.getSubjectName());
        // The flag read here is isChecked, whereas the book category entity uses isCheck.
        if (!item.isChecked()){
            helper.setBackgroundColor(R.id.item_type_lv0_tv,mContext.getResources().getColor(R.color.color_f5f7f9));
        }else {
            helper.setBackgroundColor(R.id.item_type_lv0_tv,mContext.getResources().getColor(com.just.library.R.color.white));
        }
    }
}
