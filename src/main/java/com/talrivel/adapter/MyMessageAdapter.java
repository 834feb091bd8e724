/*
 * Binds one student question per row: time, content, the asking student's name and a reply label
 * showing whether the message has been answered. Taps on the reply area go to the adapter's
 * child-click listener, and the type label is hidden on every bind.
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
 * description:我的消息
 */
public class MyMessageAdapter extends BaseQuickAdapter<EntityPublic, BaseViewHolder> {

    public MyMessageAdapter(@LayoutRes int layoutResId, @Nullable List<EntityPublic> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, EntityPublic entity) {
        holder.setText(R.id.myMessage_time,entity.getCreateTime());
        holder.setText(R.id.myMessage_context,entity.getContent());
        //回复
        TextView reply = holder.getView(R.id.myMessage_reply_tv);
        TextView type = holder.getView(R.id.myMessage_type);
        // HXstatus 0 shows "回复" (reply); any other value shows "已回复" (replied).
        if (entity.getHXstatus() == 0){
            reply.setText("回复");
        }else {
            reply.setText("已回复");
        }
        holder.addOnClickListener(R.id.myMessage_reply);
        holder.setText(R.id.myMessage_title,"提问学员："+entity.getName());

        type.setVisibility(View.GONE);


    }
}
