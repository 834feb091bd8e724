/*
 * Binds a course from a category list to a row showing its name, its view count as "N人学习", a price
 * and a logo that Glide loads from IMAGE_NET plus the mobile logo path.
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
 * Describe:课程分类列表的adapter
 */
public class CourseCourseListAdapter extends BaseQuickAdapter<RecommendCourseEntity.EntityBean.CourseBean, BaseViewHolder> {
    public CourseCourseListAdapter() {
        super(R.layout.item_course_course_list_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendCourseEntity.EntityBean.CourseBean item) {
        helper.setText(R.id.item_course_title_tv,item.getName());
        helper.setText(R.id.item_course_study_tv,item.getViewcount()+"人学习");
        // Any price above zero shows as ¥ plus the raw number in red, so 9.9 gives ¥9.9; zero or
        // below shows 免费 in color_5dc880.
        if (item.getCurrentprice()>0.00){
            helper.setText(R.id.item_course_price_tv,"¥" + item.getCurrentprice());
            helper.setTextColor(R.id.item_course_price_tv,mContext.getResources().getColor(R.color.red));
        }else {
            helper.setText(R.id.item_course_price_tv,"免费");
            helper.setTextColor(R.id.item_course_price_tv,mContext.getResources().getColor(R.color.color_5dc880));
        }
        Glide.with(mContext).load(Address.IMAGE_NET+item.getMobileLogo()).into((ImageView) helper.getView(R.id.item_course_image));
    }
}
