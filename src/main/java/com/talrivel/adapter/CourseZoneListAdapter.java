/*
 * Binds a course in the zone list to a row showing its name, its play count as "播放量：N", a rating
 * bar set from gradeAvg, a price label and a logo loaded from IMAGE_NET plus the mobile logo path.
 */
package com.talrivel.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.entity.CourseListEntity;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;

/**
 * Describe:课程专区列表Adapter
 */
public class CourseZoneListAdapter extends BaseQuickAdapter<CourseListEntity.EntityBean.CourseListBean, BaseViewHolder> {
    public CourseZoneListAdapter() {
        super(R.layout.item_course_zone_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseListEntity.EntityBean.CourseListBean item) {
        helper.setText(R.id.item_course_zone_name_tv, item.getName());
        helper.setText(R.id.item_course_zone_playNum, "播放量：" + item.getViewcount());
        helper.setRating(R.id.item_course_zone_rating, item.getGradeAvg());
        // Only an exact zero counts as free and shows 免费 in color_5dc880; every other value, such
        // as 19.9, shows as ¥19.9 in red.
        if (item.getCurrentprice() == 0.00) {
            helper.setText(R.id.item_course_zone_price, "免费");
            helper.setTextColor(R.id.item_course_zone_price, mContext.getResources().getColor(R.color.color_5dc880));
        } else {
            helper.setText(R.id.item_course_zone_price, "¥" + item.getCurrentprice());
            helper.setTextColor(R.id.item_course_zone_price, mContext.getResources().getColor(R.color.red));
        }
        // Glide loads into the row's ImageView with no placeholder set here.
        Glide.with(mContext).load(Address.IMAGE_NET+item.getMobileLogo()).into((ImageView) helper.getView(R.id.item_course_zone_image));
    }
}
