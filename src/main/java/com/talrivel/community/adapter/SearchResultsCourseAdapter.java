/*
 * Turns each EntityCourse search result into a row with a cover, a name and a price, recycling row
 * views through a ViewHolder held in the view's tag. The cover URL is Address.IMAGE_NET followed
 * by getMobileLogo.
 */
package com.talrivel.community.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivel.base.BaseAdapter;
import com.talrivel.entity.EntityCourse;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.GlideUtil;

import java.util.List;

/**
 * 搜索结果（课程）：封面、名称和价格，价格为 0 时显示“免费”。
 */
public class SearchResultsCourseAdapter extends BaseAdapter<EntityCourse> {

    public SearchResultsCourseAdapter(Context context, List<EntityCourse> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_search_course, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.search_course_image);
            holder.name = (TextView) convertView.findViewById(R.id.search_course_name);
            holder.price = (TextView) convertView.findViewById(R.id.search_course_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EntityCourse course = getItem(position);
        holder.name.setText(course.getName());
        // Only a price above zero shows as ¥ plus the number, in red; zero and any negative value
        // show 免费 in green. Both branches set the text and the color, so a recycled row never
        // keeps the look of the other case.
        if (course.getCurrentprice() > 0) {
            holder.price.setText("¥" + course.getCurrentprice());
            holder.price.setTextColor(getContext().getResources().getColor(R.color.red));
        } else {
            holder.price.setText("免费");
            holder.price.setTextColor(getContext().getResources().getColor(R.color.color_5dc880));
        }
        GlideUtil.loadImage(getContext(), Address.IMAGE_NET + course.getMobileLogo(), holder.image);
        return convertView;
    }

    static class ViewHolder {
        ImageView image;
        TextView name;
        TextView price;
    }
}
