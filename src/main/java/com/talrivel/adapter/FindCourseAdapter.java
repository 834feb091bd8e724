/*
 * Shows a sectioned course-finder list: header items use item_find_course_header and show their
 * header text, and the other items use item_find_course_list and show the subject name of their
 * wrapped entry t.
 */
package com.talrivel.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.entity.FindCourseSection;
import com.talrivel.ningxia.R;

import java.util.List;

/**
 * Describe:找课程分组列表adapter
 */
public class FindCourseAdapter extends BaseSectionQuickAdapter<FindCourseSection, BaseViewHolder> {

    public FindCourseAdapter(List<FindCourseSection> data) {
        super(R.layout.item_find_course_list, R.layout.item_find_course_header, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, FindCourseSection item) {
        helper.setText(R.id.item_section_tv, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindCourseSection item) {
        // Only non-header items reach this method, and t has to be set on each of them, because
        // its subject name is read without a check.
        helper.setText(R.id.item_name_tv,item.t.getSubjectName());
    }
}
