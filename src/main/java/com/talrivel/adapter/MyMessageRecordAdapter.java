/*
 * Binds message records to the same item ids as the question list, but with a fixed "内容：" title, a
 * visible type line naming the expert, and a reply label taken from a string resource. Taps on the
 * reply area reach the adapter's child-click listener.
 */
package com.talrivel.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.entity.EntityPublic;
import com.talrivel.ningxia.R;

import java.util.List;

/**
 * description:消息记录
 */
public class MyMessageRecordAdapter extends BaseQuickAdapter<EntityPublic,BaseViewHolder> {
    public MyMessageRecordAdapter(@LayoutRes int layoutResId, @Nullable List<EntityPublic> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, EntityPublic entity) {
        holder.setText(R.id.myMessage_time,entity.getCreateTime());
        holder.setText(R.id.myMessage_context,entity.getContent());
        //回复
        TextView reply = holder.getView(R.id.myMessage_reply_tv);
        TextView type = holder.getView(R.id.myMessage_type);

        holder.setText(R.id.myMessage_title,"内容：");
        // The type line is made visible on every bind, unlike the question list, where it is
        // hidden.
        type.setVisibility(View.VISIBLE);
        type.setText("专家 "+entity.getTeacherName());
        reply.setText(R.string.Reply);
        holder.addOnClickListener(R.id.myMessage_reply);
    }
}
