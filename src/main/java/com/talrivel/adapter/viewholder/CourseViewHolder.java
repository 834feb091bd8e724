package com.talrivel.adapter.viewholder;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Views of one course row, kept in the row's tag so a recycled row skips the lookups. List rows
 * use the course* views, learning-record rows the learn_* ones.
 */
public class CourseViewHolder {
    public ImageView courseImage;
    public TextView courseName;
    public TextView coursePrice;
    public TextView coursePlayNum;

    public TextView learn_title;
    public TextView learn_name;
    public TextView watch_num;
    public ImageView learn_pic;
    public ProgressBar progressbar;
    public TextView tv_progress;
}
