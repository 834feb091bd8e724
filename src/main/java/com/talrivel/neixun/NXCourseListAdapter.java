/*
 * Builds list rows for course entries, showing each course's logo, name, viewer count and current
 * price. The type string given at construction picks the row kind, and getView fills a row only
 * when it equals "COURSE". Rows are recycled through a CourseViewHolder stored in the view tag.
 */
package com.talrivel.neixun;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.talrivel.adapter.viewholder.CourseViewHolder;
import com.talrivel.base.BaseAdapter;
import com.talrivel.entity2.EntityPublic;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.GlideUtil;

import java.text.MessageFormat;
import java.util.List;

public class NXCourseListAdapter extends BaseAdapter<EntityPublic> {

    private String type;

    public NXCourseListAdapter(Context context, List<EntityPublic> list, String type) {
        super(context, list);
        this.type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            /***************** 课程列表 *****************/
            if ("COURSE".equals(type)) {
                CourseViewHolder courseHolder;
                // A new row is inflated and its four views cached in the tag; a recycled row takes
                // the cached holder and skips findViewById.
                if (null == convertView) {
                    courseHolder = new CourseViewHolder();
                    convertView = getLayoutInflater().inflate(R.layout.nx_item_course_list, null);
                    courseHolder.courseImage = (ImageView) convertView.findViewById(R.id.course_image);
                    courseHolder.courseName = (TextView) convertView.findViewById(R.id.course_name);
                    courseHolder.coursePrice = (TextView) convertView.findViewById(R.id.course_price);
                    courseHolder.coursePlayNum = (TextView) convertView.findViewById(R.id.coursePlayNum);
                    convertView.setTag(courseHolder);
                } else {
                    courseHolder = (CourseViewHolder) convertView.getTag();
                }
                EntityPublic entityPublic = getList().get(position);
                // The image URL is the NXIMAGE_NET base followed by the logo path, e.g. logo
                // "a.png" loads NXIMAGE_NET + "a.png".
                GlideUtil.loadImage(getContext(), Address.NXIMAGE_NET + entityPublic.getLogo(), courseHolder.courseImage);
                courseHolder.courseName.setText(entityPublic.getName());
                // If the count is numeric, MessageFormat groups its digits by locale, e.g. 12345
                // prints as 12,345 before the suffix.
                courseHolder.coursePlayNum.setText(MessageFormat.format("{0}人观看", entityPublic.getWatchpersoncount()));
                courseHolder.coursePrice.setText(String.valueOf(entityPublic.getCurrentPrice()));
            }
        } catch (Exception e) {
            // On error only the message is logged, and the row is returned as far as it was
            // filled.
            Logger.i(e.getMessage());
        }
        return convertView;
    }
}
