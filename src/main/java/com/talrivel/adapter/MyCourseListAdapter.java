/*
 * Shows one enrolled course per row: its name, learning progress as both a percentage and a
 * progress bar, current price, and a cover image loaded by Glide from the image host prefix joined
 * with the relative logo path.
 */
package com.talrivel.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.entity.MyCourseEntity;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;

/**
 * @description 我的课程列表
 */
public class MyCourseListAdapter extends BaseQuickAdapter<MyCourseEntity.EntityBean, BaseViewHolder> {
    public MyCourseListAdapter() {
        super(R.layout.item_my_course_list_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCourseEntity.EntityBean item) {
        helper.setText(R.id.item_my_course_name,item.getName());
        helper.setText(R.id.item_my_course_progressTv,item.getLearningProgress()+"%");
        helper.setText(R.id.item_my_course_price,"¥"+item.getCurrentprice());
        // If the progress carries a fraction, such as 45.7, the text keeps it while the cast fills
        // the bar only to 45.
        helper.setProgress(R.id.item_my_course_progressbar, (int)item.getLearningProgress());
        ImageView image = helper.getView(R.id.item_my_course_image);
        Glide.with(mContext).load(Address.IMAGE_NET+item.getMobileLogo()).into(image);
    }
}
