/*
 * Binds one comment record into a review row: avatar, nickname, star rating, time and text, plus a
 * flow of tag chips built from a comma-separated tags string. Rows are recycled, so convert sets
 * every view it touches from the current item instead of relying on what an earlier item left
 * there.
 */
package com.talrivel.expert.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.entity.CommentEntity;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.GlideUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 专家详情评论适配器
 */

public class ExpertDetailsCommentAdapter extends BaseQuickAdapter<CommentEntity, BaseViewHolder> {

    /**
     * item is the row layout resource passed to BaseQuickAdapter, which inflates it for each row.
     */
    public ExpertDetailsCommentAdapter(int item) {
        super(item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CommentEntity item) {
        ImageView userImage = baseViewHolder.getView(R.id.user_pic);
        TagFlowLayout flowLayout= baseViewHolder.getView(R.id.id_flowlayout);
        // A null avatar is replaced with an empty path because String.concat throws on a null
        // argument; the URL is then just the IMAGE_NET prefix.
        String imageUrl = Address.IMAGE_NET.concat(item.getAvatar() == null ? "" : item.getAvatar());
        GlideUtil.loadCircleHeadImage(mContext,imageUrl,userImage);
        baseViewHolder.setText(R.id.user_name,item.getNickname());
        // The grade is shown on a five-star bar; the 5 sets the bar's maximum.
        baseViewHolder.setRating(R.id.course_rating, item.getGrade(), 5);
        baseViewHolder.setText(R.id.pinglun_time,item.getCreateTime());
        baseViewHolder.setText(R.id.pinlun_content, item.getContent());

        // Only an empty or missing tags string hides the chips. "".split(",") still yields one empty
        // tag, but the layout stays hidden.
        if(item.getTags() == null || "".equals(item.getTags())){
            flowLayout.setVisibility(View.GONE);
        }else {
            flowLayout.setVisibility(View.VISIBLE);
        }
        // A new TagAdapter is set on every bind so a recycled row never keeps the previous
        // comment's chips; tags "a,b" give two chips, each inflated as a TextView left unattached
        // so the flow layout can add it itself.
        flowLayout.setAdapter(new TagAdapter<String>((item.getTags() == null ? "" : item.getTags()).split(",")) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.expert_conten_message_tags_item
                        ,parent,false);
                tv.setText(o);
                return tv;
            }
        });
    }
}
