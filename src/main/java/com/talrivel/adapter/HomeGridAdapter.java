/*
 * Binds each EntityPublic in the caller's list into a course cell and reuses recycled cells
 * through a CourseViewHolder kept in the cell's tag. The cover URL is Address.IMAGE_NET followed
 * by the course's mobile logo path. The price text comes from CourseOnlineAdapter.showPrice.
 */
package com.talrivel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivel.adapter.viewholder.CourseViewHolder;
import com.talrivel.base.BaseAdapter;
import com.talrivel.entity.EntityPublic;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.GlideUtil;

import java.util.List;

/**
 * Course cells of the home page's recommended and hot grids: cover, name, price and view count.
 */
public class HomeGridAdapter extends BaseAdapter<EntityPublic> {

    public HomeGridAdapter(Context context, List<EntityPublic> list) {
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
            // The rating block of the shared item_course_home layout is hidden once, when the cell
            // is made. Recycled cells keep it hidden because nothing here shows it again.
            convertView.findViewById(R.id.pinfen_lin).setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            // A recycled cell already carries the holder set when it was made, so the four
            // findViewById lookups are skipped.
            holder = (CourseViewHolder) convertView.getTag();
        }
        EntityPublic course = getItem(position);
        GlideUtil.loadImage(getContext(), Address.IMAGE_NET + course.getMobileLogo(), holder.courseImage);
        holder.courseName.setText(course.getName());
        CourseOnlineAdapter.showPrice(getContext(), holder.coursePrice, course.getCurrentprice());
        // The view count is followed by the suffix 人观看, so a count of 12 reads "12人观看".
        holder.coursePlayNum.setText(course.getViewcount() + "人观看");
        return convertView;
    }
}
