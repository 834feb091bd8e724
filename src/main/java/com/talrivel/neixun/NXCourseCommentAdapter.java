/*
 * Fills one row per EntityPublic in the list given to BaseAdapter. Rows are recycled through a
 * ViewHolder stored in each row's tag, so findViewById runs only when a row is first inflated.
 * Avatar paths are appended to Address.NXIMAGE_NET before GlideUtil loads them as round images.
 */
package com.talrivel.neixun;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivel.base.BaseAdapter;
import com.talrivel.entity2.EntityPublic;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.GlideUtil;

import java.util.List;

/**
 * Comments of a course (assessList): the commenter's avatar and name, the time and the text.
 */
public class NXCourseCommentAdapter extends BaseAdapter<EntityPublic> {
    public NXCourseCommentAdapter(Context context, List<EntityPublic> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to reuse; a reused row already carries its
        // holder in its tag, set below.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = getLayoutInflater().inflate(R.layout.nx_item_course_comment, null);
            holder.head = convertView.findViewById(R.id.comment_head);
            holder.name = convertView.findViewById(R.id.comment_name);
            holder.time = convertView.findViewById(R.id.comment_time);
            holder.content = convertView.findViewById(R.id.comment_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each binding overwrites all four views, so a recycled row never shows text or an avatar
        // left from a previous comment.
        EntityPublic comment = getList().get(position);
        GlideUtil.loadCircleHeadImage(getContext(), Address.NXIMAGE_NET + comment.getAvatar(), holder.head);
        holder.name.setText(comment.getShowname());
        holder.time.setText(comment.getAddTime());
        holder.content.setText(comment.getContent());
        return convertView;
    }

    /**
     * Holds a row's four child views so that rebinding a recycled row needs no lookups.
     */
    class ViewHolder {
        ImageView head;
        TextView name, time, content;
    }
}
