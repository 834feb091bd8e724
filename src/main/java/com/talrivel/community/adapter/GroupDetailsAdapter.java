/*
 * Shows topic rows in a RecyclerView from a list it keeps by reference, so rows that addData
 * appends appear after the notify that follows. onBindViewHolder renders the HTML body with
 * RichText and rewrites each image source onto the community server. It also loads the author's
 * avatar as a circle and fills the text fields. getItemCount treats a null list as empty.
 */
package com.talrivel.community.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talrivel.community.adapter.viewholder.GroupDetailsItemViewHolder;
import com.talrivel.community.utils.Address;
import com.talrivel.entity.EntityPublic;
import com.talrivel.ningxia.R;
import com.talrivel.utils.GlideUtil;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.SimpleImageFixCallback;

import java.util.List;

/**
 * 话题列表：作者、所在圈子、时间、标题、HTML 内容（图片取自社区服务器）和评论/点赞/浏览数。
 */
public class GroupDetailsAdapter extends RecyclerView.Adapter<GroupDetailsItemViewHolder> {

    private Context context;
    private List<EntityPublic> topicList;

    public GroupDetailsAdapter(Context context, List<EntityPublic> topicList) {
        this.context = context;
        this.topicList = topicList;
    }

    /**
     * Appends a further page of topics; a null page adds nothing.
     */
    public void addData(List<EntityPublic> topics) {
        // Null and empty pages end here and leave the list as it is, though the adapter is still
        // notified.
        if (topics == null || topics.isEmpty()) {
            notifyDataSetChanged();
            return;
        }
        // The callers may pass the same rows they already put into topicList, so only rows not
        // yet shown are added.
        for (EntityPublic topic : topics) {
            // contains relies on EntityPublic's equals and scans the whole list once for each row;
            // for example, topicList [A, B] plus page [B, C] gives [A, B, C].
            if (!topicList.contains(topic)) {
                topicList.add(topic);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public GroupDetailsItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupDetailsItemViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_group_detail_topic, parent, false));
    }

    @Override
    public void onBindViewHolder(GroupDetailsItemViewHolder holder, int position) {
        EntityPublic ep = topicList.get(position);
        // With autoFix off, the fix callback sets each image's scaling to fit_auto and prefixes
        // its source with Address.SNSHOST; clickable(false) turns off taps inside the rendered
        // body.
        RichText.from(ep.getContent())
                .autoFix(false)
                .fix(new SimpleImageFixCallback() {
                    @Override
                    public void onInit(ImageHolder imageHolder) {
                        // 图片地址补全为社区服务器地址
                        imageHolder.setScaleType(ImageHolder.ScaleType.fit_auto);
                        imageHolder.setSource(Address.SNSHOST + imageHolder.getSource());
                    }
                })
                .clickable(false)
                .into(holder.group_detail_topic_content);
        // The avatar path is prefixed with Address.IMAGE, not with the SNSHOST used for images in
        // the body.
        GlideUtil.loadCircleImage(context, Address.IMAGE + ep.getAvatar(), holder.group_detail_topic_avatar);
        holder.group_detail_topic_author_nickName.setText(ep.getNickName());
        holder.group_detail_topic_author_name.setText("> " + ep.getGroupName());
        holder.group_detail_topic_createTime.setText(ep.getCreateTime());
        holder.group_detail_topic_title.setText(ep.getTitle());
        // Each count is concatenated onto "" so setText gets text; an int passed to setText would
        // be read as a string resource id.
        holder.group_detail_topic_comment.setText("" + ep.getCommentCounts());
        holder.group_detail_topic_praise.setText("" + ep.getPraiseCounts());
        holder.group_detail_topic_browse.setText("" + ep.getBrowseCounts());
    }

    @Override
    public int getItemCount() {
        return topicList == null ? 0 : topicList.size();
    }
}
