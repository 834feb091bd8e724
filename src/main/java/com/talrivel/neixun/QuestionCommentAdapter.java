/*
 * Draws each comment on a question as a row: author name, time, text, a round avatar, a reply icon
 * and a nested list of second-level replies. Rows are reused through a ViewHolder stored in the
 * view tag. Each bind builds a new NXCommentSecondAdapter over a copy of that comment's replies
 * and hides the nested list when there are none. Tapping the reply icon passes the comment id, as
 * a string, and the author's display name to the listener given to setListener.
 */
package com.talrivel.neixun;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivel.base.BaseAdapter;
import com.talrivel.entity2.CommentQuestion;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.GlideUtil;
import com.talrivel.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class QuestionCommentAdapter extends BaseAdapter<CommentQuestion> {
    /**
     * Must be set through setListener before any reply icon is tapped, since the click handler
     * calls it directly.
     */
    OnCommentClickListener listener;

    public void setListener(OnCommentClickListener listener) {
        this.listener = listener;
    }

    public QuestionCommentAdapter(Context context, List<CommentQuestion> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = getLayoutInflater().inflate(R.layout.item_question_comment, null);
            holder.answer_name = (TextView) convertView.findViewById(R.id.answer_name);
            holder.answer_time = (TextView) convertView.findViewById(R.id.answer_time);
            holder.answer = (TextView) convertView.findViewById(R.id.answer);
            holder.to_comment = (ImageView) convertView.findViewById(R.id.to_comment);
            holder.answer_head = (ImageView) convertView.findViewById(R.id.answer_head);
            holder.comment_listview = (NoScrollListView) convertView.findViewById(R.id.comment_second_listview);
            // Storing the holder in the tag lets a reused row skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CommentQuestion entity = getList().get(position);
        holder.answer_name.setText(entity.getShowname());
        holder.answer.setText(entity.getContent());
        holder.answer_time.setText(entity.getAddtime());
        // The avatar URL is the IMAGE_NET prefix followed by the comment's avatar path.
        GlideUtil.loadCircleHeadImage(getContext(), Address.IMAGE_NET + entity.getAvatar(), holder.answer_head);
        List<CommentQuestion> list=new ArrayList<>();
        // The replies are copied into a new list, so the nested adapter does not share the
        // entity's own list.
        list.addAll(entity.getSecondReplyList());
        // Both branches set the visibility, because a reused row may still show the state of a
        // comment it held earlier.
        if (list.size()==0){
            holder.comment_listview.setVisibility(View.GONE);
        }else {
            holder.comment_listview.setVisibility(View.VISIBLE);
        }
        NXCommentSecondAdapter adapter = new NXCommentSecondAdapter(getContext(), list);
        holder.comment_listview.setAdapter(adapter);

        // The listener is replaced on every bind, so a reused row's tap reports the comment it
        // shows now, not an earlier one.
        holder.to_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCommentatorClick(String.valueOf(entity.getId()), entity.getShowname());
                // After reporting the tap, the whole list is redrawn.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    public class ViewHolder {
        TextView answer_name, answer_time, answer;
        ImageView answer_head, to_comment;
        NoScrollListView comment_listview;
    }


    public interface OnCommentClickListener {
        void onCommentatorClick(String id, String showname);
    }
}
