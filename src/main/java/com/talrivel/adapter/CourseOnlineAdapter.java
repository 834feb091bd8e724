/*
 * Fills course rows in the course zone, reusing a holder kept in each row's tag so view lookups
 * happen only when a row is first inflated. Each bind loads the cover from Address.IMAGE_NET plus
 * the course's mobile logo, sets the name, formats the price through showPrice, and picks the last
 * line by sell type.
 */
package com.talrivel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivel.adapter.viewholder.CourseViewHolder;
import com.talrivel.base.BaseAdapter;
import com.talrivel.entity.EntityCourse;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.GlideUtil;

import java.math.BigDecimal;
import java.util.List;

/**
 * Course rows of the course zone: cover, name, price ("免费" when 0) and, for an offline training
 * class (LINEDOWN), its start time and place instead of the buyer count.
 */
public class CourseOnlineAdapter extends BaseAdapter<EntityCourse> {

    public CourseOnlineAdapter(Context context, List<EntityCourse> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CourseViewHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_course_home, parent, false);
            holder = new CourseViewHolder();
            holder.courseImage = (ImageView) convertView.findViewById(R.id.courseImage);
            holder.courseName = (TextView) convertView.findViewById(R.id.courseName);
            holder.coursePrice = (TextView) convertView.findViewById(R.id.coursePrice);
            holder.coursePlayNum = (TextView) convertView.findViewById(R.id.coursePlayNum);
            // The rating block is hidden once at inflation; nothing here shows it again, so
            // recycled rows keep it hidden.
            convertView.findViewById(R.id.pinfen_lin).setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (CourseViewHolder) convertView.getTag();
        }
        EntityCourse course = getItem(position);
        GlideUtil.loadImage(getContext(), Address.IMAGE_NET + course.getMobileLogo(), holder.courseImage);
        holder.courseName.setText(course.getName());
        showPrice(getContext(), holder.coursePrice, course.getCurrentprice());
        // For an offline class a null start time becomes empty, and the address is appended after
        // a space only when present, so a class with neither shows a blank line.
        if ("LINEDOWN".equals(course.getSellType())) {
            String time = course.getCourseStartTime() == null ? "" : course.getCourseStartTime();
            holder.coursePlayNum.setText(TextUtils.isEmpty(course.getAddress()) ? time : time + " " + course.getAddress());
        } else {
            holder.coursePlayNum.setText(course.getBuycount() + "人购买");
        }
        return convertView;
    }

    /**
     * A positive price as "￥ 9.90" in red, zero or less as a green "免费".
     */
    public static void showPrice(Context context, TextView priceView, double price) {
        // NaN, zero and negatives all fail this test and show as free.
        if (price > 0) {
            priceView.setTextColor(context.getResources().getColor(R.color.col_e66179));
            // The double is rounded half-up to two places, so 9.9 prints as 9.90.
            priceView.setText("￥ " + new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP));
        } else {
            priceView.setTextColor(context.getResources().getColor(R.color.color_5dc880));
            priceView.setText("免费");
        }
    }
}
