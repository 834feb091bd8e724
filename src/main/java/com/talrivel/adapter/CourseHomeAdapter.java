/*
 * Feeds an AdapterView with course cells built from item_course_home, reusing inflated cells
 * through the convertView and ViewHolder pattern. Each getView call reads the course at the given
 * position, loads its logo, sets name, price and view count, and then shows or hides the rating
 * area according to the type string given at construction. The list is kept by reference, so
 * changes to it appear only after the adapter is notified.
 */
package com.talrivel.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mob.MobSDK;
import com.talrivel.entity.EntityPublic;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;

import java.math.BigDecimal;
import java.util.List;

/**
 * 课程adapter
 *
 */
public class CourseHomeAdapter extends BaseAdapter {
    private Context context;
    private List<EntityPublic> courseList;
    /**
     * Set once at construction; getView compares it with caini, jingpin, jigou and gangwei to
     * decide whether the rating row is shown.
     */
    private String type;

    public CourseHomeAdapter(Context context, List<EntityPublic> courseList, String type) {
        this.context = context;
        this.courseList = courseList;
        this.type = type;
    }

    @Override
    public int getCount() {
        return courseList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the EntityPublic at that position, so a caller wanting
        // the course has to read it from its own list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new cell caches its looked-up child views in the tag, so a recycled cell skips
        // findViewById entirely.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_course_home, null);
            holder.img = (ImageView) convertView.findViewById(R.id.courseImage);
            holder.title = (TextView) convertView.findViewById(R.id.courseName);
            holder.price = (TextView) convertView.findViewById(R.id.coursePrice);
            holder.playNum = (TextView) convertView.findViewById(R.id.coursePlayNum);
            holder.course_rating = (RatingBar) convertView.findViewById(R.id.course_rating);
            holder.pinfen_lin = (LinearLayout) convertView.findViewById(R.id.pinfen_lin);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Log.i("adapterlog", "getChildView:-----" + position);
        // The image load and the price colors use MobSDK.getContext() instead of the context
        // passed to the constructor.
        Glide.with(MobSDK.getContext()).load(Address.IMAGE_NET + courseList.get(position).getMobileLogo()).into(holder.img);
        holder.title.setText(courseList.get(position).getName());
        if (courseList.get(position).getCurrentprice() > 0) {
            holder.price.setTextColor(MobSDK.getContext().getResources().getColor(R.color.col_e66179));
            // The price is rounded half-up to two decimals, so 5 prints as ￥ 5.00; new
            // BigDecimal(double) keeps the exact binary value, so a price stored as 2.675 prints
            // as ￥ 2.67.
            BigDecimal bd = new BigDecimal(courseList.get(position).getCurrentprice());
            holder.price.setText("￥ " + bd.setScale(2, BigDecimal.ROUND_HALF_UP));
        } else {
            holder.price.setTextColor(MobSDK.getContext().getResources().getColor(R.color.color_5dc880));
            holder.price.setText("免费");
        }
        // Concatenating with an empty string turns the count into text, so it is never taken as a
        // string resource id.
        holder.playNum.setText("" + courseList.get(position).getViewcount());
        // caini and jingpin both show the rating row with gradeAvg, while jigou and gangwei hide
        // it; any other type leaves the row's visibility as the layout or a recycled cell left it.
        if ("caini".equals(type)) {
            holder.pinfen_lin.setVisibility(View.VISIBLE);
            holder.course_rating.setRating(courseList.get(position).getGradeAvg());
        } else if ("jingpin".equals(type)) {
            holder.pinfen_lin.setVisibility(View.VISIBLE);
            holder.course_rating.setRating(courseList.get(position).getGradeAvg());
        } else if ("jigou".equals(type)) {
            holder.pinfen_lin.setVisibility(View.GONE);
        } else if ("gangwei".equals(type)) {
            holder.pinfen_lin.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the child views that are looked up once for each inflated cell.
     */
    class ViewHolder {
        ImageView img;
        TextView title;
        TextView price;
        TextView playNum;
        RatingBar course_rating;
        LinearLayout pinfen_lin;

    }

}
