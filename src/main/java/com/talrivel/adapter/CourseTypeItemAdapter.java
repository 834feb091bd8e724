package com.talrivel.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.ningxia.R;

import java.util.List;

/**
 * Grid cells of names (sub-subjects or experts); a tap on a name reaches the item-child click
 * listener with its position.
 */
public class CourseTypeItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CourseTypeItemAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.course_type_item_name, item);
        helper.addOnClickListener(R.id.course_type_item_name);
    }
}
