/*
 * Binds a plan's course list into rows of the shared mission layout, each row showing the course
 * logo, name and view count. Views are looked up once per inflated row and cached in a ViewHolder
 * stored as the row's tag, so a recycled row skips the lookups and only gets its text and image
 * refreshed.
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

import java.text.MessageFormat;
import java.util.List;

/**
 * 类释义：报名详情--培训任务课程适配器. Courses of a plan before sign-up: picture, name and viewers;
 * the progress parts of the row stay hidden.
 */
public class SignTrainMissionAdapter extends BaseAdapter<EntityPublic> {
    public SignTrainMissionAdapter(Context context, List<EntityPublic> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = getLayoutInflater().inflate(R.layout.item_trian_mission_list, null);
            holder.title = convertView.findViewById(R.id.mission_title);
            holder.look = convertView.findViewById(R.id.mission_look);
            holder.img = convertView.findViewById(R.id.mission_image);
            // The progress bar, its label and the completion mark are hidden only when a row is
            // first inflated; recycled rows in this list come from this adapter, so they stay
            // hidden.
            convertView.findViewById(R.id.mission_show_progressbar).setVisibility(View.GONE);
            convertView.findViewById(R.id.mission_progressbar).setVisibility(View.GONE);
            convertView.findViewById(R.id.train_com).setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EntityPublic course = getList().get(position);
        holder.title.setText(course.getName());
        // If getViewcount returns a number, MessageFormat groups its digits, so 1234 shows as
        // 1,234人观看.
        holder.look.setText(MessageFormat.format("{0}人观看", course.getViewcount()));
        GlideUtil.loadImage(getContext(), Address.NX_IMAGE_NET + course.getLogo(), holder.img);
        return convertView;
    }

    public class ViewHolder {
        TextView title, look;
        ImageView img;
    }
}
