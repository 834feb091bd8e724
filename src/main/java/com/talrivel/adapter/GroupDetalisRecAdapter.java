/*
 * Binds each of a group's latest topics to a row whose layout the caller supplies. The row renders
 * the topic body as rich text with its images, a circular author avatar, the author and group
 * names, the time, the title, and the comment, praise and browse counts. Clicks on rootLayout are
 * registered as child clicks, so the owner's item-child click listener handles them.
 */
package com.talrivel.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.community.utils.Address;
import com.talrivel.entity.EntityPublic;
import com.talrivel.ningxia.R;
import com.talrivel.utils.GlideUtil;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.SimpleImageFixCallback;

import java.util.List;

/**
*@describe （小组详情）最新话题
*/
public class GroupDetalisRecAdapter extends BaseQuickAdapter<EntityPublic, BaseViewHolder>  {
    public GroupDetalisRecAdapter(int layoutResId, @Nullable List<EntityPublic> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, EntityPublic ep) {
        ImageView avatarView = (ImageView) holder.getView(R.id.group_detail_topic_avatar);
        TextView contentView = holder.getView(R.id.group_detail_topic_content);

        // autoFix(false) together with the fix callback lets each embedded image be rewritten
        // before it loads, and clickable(false) stops links and images in the body from taking
        // taps.
        RichText.from(ep.getContent())
                .autoFix(false)
                .fix(new SimpleImageFixCallback() {
                    @Override
                    public void onInit(ImageHolder holder) {
                        // 图片地址补全为社区服务器地址
                        String source = holder.getSource();
                        source = Address.SNSHOST + source;
                        holder.setScaleType(ImageHolder.ScaleType.fit_auto);
                        holder.setSource(source);
                    }
                })
                .clickable(false)
                .into(contentView);
        // Address here is com.talrivel.community.utils.Address, so IMAGE and SNSHOST come from the
        // community package, not from com.talrivel.utils.Address.
        GlideUtil.loadCircleImage(mContext, Address.IMAGE + ep.getAvatar(), avatarView);
        // nickName is read as a field directly, while the other values come through getters.
        holder.setText(R.id.group_detail_topic_author_nickName,ep.nickName);
        holder.setText(R.id.group_detail_topic_author_name,"> "+ep.getGroupName());
        holder.setText(R.id.group_detail_topic_createTime,ep.getCreateTime());
        holder.setText(R.id.group_detail_topic_title,ep.getTitle());
        // Counts are concatenated onto an empty string so that setText takes them as text and not
        // as a string resource id.
        holder.setText(R.id.group_detail_topic_comment,""+ep.getCommentCounts());
        holder.setText(R.id.group_detail_topic_praise,""+ep.getPraiseCounts());
        holder.setText(R.id.group_detail_topic_browse,""+ep.getBrowseCounts());
        holder.addOnClickListener(R.id.rootLayout);

    }
}
