/*
 * RecyclerView adapter that reads straight from the caller's list of EntityCourse without copying
 * it, so the caller must notify it after changing the list. Each bind joins the course's teacher
 * names, shows the buyer count, loads the cover and shows the learning progress both as text and
 * as a bar value.
 */
package com.talrivel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talrivel.entity.EntityCourse;
import com.talrivel.entity.TeacherEntity;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.GlideUtil;

import java.util.List;

/**
 * Rows of the courses I bought: cover, name, teachers, learner count and my learning progress.
 */
public class MyCourseAdapter extends RecyclerView.Adapter<MyCourseAdapter.Holder> {

    private Context context;
    /**
     * Kept by reference. A null list is allowed and counts as zero rows.
     */
    private List<EntityCourse> list;

    public MyCourseAdapter(Context context, List<EntityCourse> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_my_course2, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        EntityCourse course = list.get(position);
        holder.title.setText(course.getName());
        // Names are joined with single spaces, so teachers A and B give "A B". A null teacher list
        // leaves the text empty.
        StringBuilder teachers = new StringBuilder();
        if (course.getTeacherList() != null) {
            for (TeacherEntity teacher : course.getTeacherList()) {
                // The separator goes only before the second and later names, so the text never
                // starts with a space.
                if (teachers.length() > 0) {
                    teachers.append(" ");
                }
                teachers.append(teacher.getName());
            }
        }
        holder.name.setText(teachers);
        // The buyer count is followed by 人学习, so 30 gives "30人学习".
        holder.watchCount.setText(course.getBuycount() + "人学习");
        GlideUtil.loadImage(context, Address.IMAGE_NET + course.getMobileLogo(), holder.image);
        // The text shows the float as Java prints it, so 45.5 reads "45.5%". The bar gets the
        // value cut to an int, 45.
        float progress = course.getLearningProgress();
        holder.progressText.setText(progress + "%");
        holder.progressBar.setProgress((int) progress);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Finds the six row views once per inflated row, so binding does no findViewById calls.
     */
    static class Holder extends RecyclerView.ViewHolder {
        TextView title, name, watchCount, progressText;
        ImageView image;
        ProgressBar progressBar;

        Holder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            name = (TextView) itemView.findViewById(R.id.name);
            watchCount = (TextView) itemView.findViewById(R.id.watch_count);
            image = (ImageView) itemView.findViewById(R.id.learn_record_img);
            progressText = (TextView) itemView.findViewById(R.id.tv_progressbar);
            progressBar = (ProgressBar) itemView.findViewById(R.id.learn_progressbar);
        }
    }
}
