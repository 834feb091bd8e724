/*
 * Fills the home page course rows using a fixed item layout. Each row shows the title, the view
 * count followed by 人学习, a price label and a cover image that Glide loads from Address.IMAGE_NET
 * plus the course's mobile logo path.
 */
package com.talrivel.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.entity.RecommendCourseEntity;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;

/**
 * 首页课程列表
 */
public class HomeCourseListAdapter extends BaseQuickAdapter<RecommendCourseEntity.EntityBean.CourseBean, BaseViewHolder> {

    public HomeCourseListAdapter() {
        super(R.layout.item_home_list_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendCourseEntity.EntityBean.CourseBean item) {
        helper.setText(R.id.item_course_title_tv, item.getName());
        helper.setText(R.id.item_course_study_tv, item.getViewcount() + "人学习");
        // Only a positive price is shown as an amount, in red; zero or anything below becomes the
        // free label in green. For example, 0 shows 免费 and 25 shows ¥25.
        if (item.getCurrentprice() > 0) {
            helper.setText(R.id.item_course_price_tv, "¥" + item.getCurrentprice());
            helper.setTextColor(R.id.item_course_price_tv, this.mContext.getResources().getColor(R.color.red));
        } else {
            helper.setText(R.id.item_course_price_tv, "免费");
            helper.setTextColor(R.id.item_course_price_tv, this.mContext.getResources().getColor(R.color.color_5dc880));
        }
        ImageView mImage = helper.getView(R.id.item_course_image);
        Glide.with(mContext).load(Address.IMAGE_NET + item.getMobileLogo()).into(mImage);
    }
}
