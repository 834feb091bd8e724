/*
 * Adapter for the user's course list, showing each course's title, view count, cover image and
 * learning progress. A row is inflated once, its child views are cached in a CourseViewHolder
 * stored in the view's tag, and every call rebinds them from getList() at that position.
 */
package com.talrivel.neixun;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talrivel.adapter.viewholder.CourseViewHolder;
import com.talrivel.base.BaseAdapter;
import com.talrivel.entity2.EntityPublic;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.GlideUtil;

import java.text.MessageFormat;
import java.util.List;

public class MyCourseAdapter extends BaseAdapter<EntityPublic> {
    public MyCourseAdapter(Context context, List<EntityPublic> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CourseViewHolder courseViewHolder;
        View itemView = null;
        if (null == convertView) {
            courseViewHolder = new CourseViewHolder();
            // Inflating against the parent without attaching gives the row the parent's layout
            // params, and the list attaches the row itself.
            itemView = getLayoutInflater().inflate(R.layout.item_my_course2, parent, false);
            courseViewHolder.tv_progress = itemView.findViewById(R.id.tv_progressbar);
            // The title view is found with the id title from the XPopup library's R class, not the
            // app's own R.
            courseViewHolder.learn_title = itemView.findViewById(com.lxj.xpopup.R.id.title);
            courseViewHolder.learn_name = itemView.findViewById(R.id.name);
            courseViewHolder.watch_num = itemView.findViewById(R.id.watch_count);
            courseViewHolder.learn_pic = itemView.findViewById(R.id.learn_record_img);
            courseViewHolder.progressbar = itemView.findViewById(R.id.learn_progressbar);
            itemView.setTag(courseViewHolder);
        } else {
            courseViewHolder = (CourseViewHolder) convertView.getTag();
            itemView = convertView;
        }
        EntityPublic course = getList().get(position);
        courseViewHolder.learn_title.setText(course.getName());
        courseViewHolder.watch_num.setText(MessageFormat.format("{0}人观看", course.getViewcount()));
        GlideUtil.loadImage(getContext(), Address.NX_IMAGE_NET + course.getLogo(),
                courseViewHolder.learn_pic);
        // The same value feeds two views. MessageFormat prints 45.0 as 45% and 45.6789 as 45.679%,
        // while the bar's int cast truncates, so 45.9 fills to 45.
        float progress = course.getCourseProgress();
        courseViewHolder.tv_progress.setText(MessageFormat.format("{0}%", progress));
        courseViewHolder.progressbar.setProgress((int) progress);
        return itemView;
    }
}
