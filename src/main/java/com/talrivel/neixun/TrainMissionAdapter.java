/*
 * Turns a list of training-mission entities into list rows, reusing inflated rows through a
 * ViewHolder stored in each view's tag. Each row shows the name, view count and course progress,
 * loads the logo with Glide from the image base address plus the entity's logo path, and shows a
 * completion badge only when finish is 1.
 */
package com.talrivel.neixun;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talrivel.base.BaseAdapter;
import com.talrivel.entity2.EntityPublic;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.GlideUtil;

import java.text.MessageFormat;
import java.util.List;

public class TrainMissionAdapter extends BaseAdapter<EntityPublic> {
    public TrainMissionAdapter(Context context, List<EntityPublic> list) {
        super(context, list);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled view already carries its holder, so findViewById runs only when a row is
        // first inflated.
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = getLayoutInflater().inflate(R.layout.item_trian_mission_list, null);
            holder.title = (TextView) view.findViewById(R.id.mission_title);
            holder.look = (TextView) view.findViewById(R.id.mission_look);
            holder.img = (ImageView) view.findViewById(R.id.mission_image);
            holder.show = (TextView) view.findViewById(R.id.mission_show_progressbar);
            holder.progressbar = (ProgressBar) view.findViewById(R.id.mission_progressbar);
            holder.train_com = (ImageView) view.findViewById(R.id.train_com);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        EntityPublic ep = getList().get(i);
        holder.title.setText(ep.getName());
        // {0} is replaced by the view count, followed by the suffix meaning "people watched".
        holder.look.setText(MessageFormat.format("{0}人观看", ep.getViewcount()));
        // courseProgress is used as a whole-number percent as it stands: 60 shows "60%" and sets
        // the bar to 60.
        holder.show.setText(ep.getCourseProgress() + "%");
        holder.progressbar.setProgress(ep.getCourseProgress());
        GlideUtil.loadImage(getContext(), Address.NX_IMAGE_NET + ep.getLogo(), holder.img);
        // The else branch is needed because a recycled row keeps the badge visibility of the item
        // it last showed.
        if (ep.getFinish() == 1) {
            holder.train_com.setVisibility(View.VISIBLE);
        } else {
            holder.train_com.setVisibility(View.GONE);
        }
        return view;
    }

    public class ViewHolder {
        TextView title;
        TextView look;
        TextView show;
        ProgressBar progressbar;
        ImageView img, train_com;
    }
}
