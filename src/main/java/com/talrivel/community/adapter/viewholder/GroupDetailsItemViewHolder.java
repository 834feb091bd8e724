/*
 * Holds the views of one group-topic row so an adapter can fill them without searching the row's
 * view tree again on each bind. Every lookup runs once in the constructor against the inflated
 * row. Whoever binds the row then reads and writes the public fields directly.
 */
package com.talrivel.community.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.ningxia.R;

public class GroupDetailsItemViewHolder extends RecyclerView.ViewHolder{
    public ImageView group_detail_topic_avatar;
    public TextView group_detail_topic_author_nickName;
    public TextView group_detail_topic_author_name;
    public TextView group_detail_topic_createTime;
    public TextView group_detail_topic_title;
    public TextView group_detail_topic_content;
    public TextView group_detail_topic_comment;
    public TextView group_detail_topic_praise;
    public TextView group_detail_topic_browse;
    public LinearLayout linearLayout;
    public GroupDetailsItemViewHolder(View itemView) {
        super(itemView);
        group_detail_topic_avatar = itemView.findViewById(R.id.group_detail_topic_avatar);
        group_detail_topic_author_nickName = itemView.findViewById(R.id.group_detail_topic_author_nickName);
        group_detail_topic_author_name = itemView.findViewById(R.id.group_detail_topic_author_name);
        group_detail_topic_createTime = itemView.findViewById(R.id.group_detail_topic_createTime);
        group_detail_topic_title = itemView.findViewById(R.id.group_detail_topic_title);
        group_detail_topic_content = itemView.findViewById(R.id.group_detail_topic_content);
        group_detail_topic_comment = itemView.findViewById(R.id.group_detail_topic_comment);
        group_detail_topic_praise = itemView.findViewById(R.id.group_detail_topic_praise);
        group_detail_topic_browse = itemView.findViewById(R.id.group_detail_topic_browse);
        // The field named linearLayout points at the row's rootLayout view. Like the other plain
        // findViewById lookups here, an id absent from the row layout leaves its field null rather
        // than failing at construction.
        linearLayout = itemView.findViewById(R.id.rootLayout);
    }
}
