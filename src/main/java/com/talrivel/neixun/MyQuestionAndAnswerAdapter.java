/*
 * Adapter for the user's question-and-answer list. Each row shows the asker's round avatar, name,
 * time, question summary, latest reply and reply count. A row's views are cached once in the
 * static ViewHolder kept in the row's tag and rebound on every call from getList() at that
 * position.
 */
package com.talrivel.neixun;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivel.base.BaseAdapter;
import com.talrivel.entity2.QuestionAndAnswer;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.GlideUtil;

import java.util.List;

public class MyQuestionAndAnswerAdapter extends BaseAdapter<QuestionAndAnswer> {

    public MyQuestionAndAnswerAdapter(Context context, List<QuestionAndAnswer> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View itemView;
        if (null == convertView) {
            viewHolder = new ViewHolder();
            // Inflating with the parent and false borrows the parent's layout params without
            // attaching, because the list adds the row itself.
            itemView = getLayoutInflater().inflate(R.layout.item_my_question_and_answer, parent, false);
            viewHolder.userHead = itemView.findViewById(R.id.qusetioner_head);
            viewHolder.userName = itemView.findViewById(R.id.questioner_name);
            viewHolder.time = itemView.findViewById(R.id.question_time);
            viewHolder.questionNewAnswer = itemView.findViewById(R.id.answer);
            viewHolder.questionContent = itemView.findViewById(R.id.question);
            viewHolder.answerName = itemView.findViewById(R.id.answer_name);
            viewHolder.answerCount = itemView.findViewById(R.id.answer_count);
            itemView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            itemView = convertView;
        }
        QuestionAndAnswer questionAndAnswer = getList().get(position);
        // The avatar URL is the NXIMAGE_NET prefix plus the avatar path from getQueryCustomer(),
        // so every item needs a non-null query customer.
        GlideUtil.loadCircleHeadImage(getContext(), Address.NXIMAGE_NET + questionAndAnswer.getQueryCustomer().getAvatar(), viewHolder.userHead);
        viewHolder.userName.setText(questionAndAnswer.getShowname());
        viewHolder.time.setText(questionAndAnswer.getAddtime());
        viewHolder.questionContent.setText(questionAndAnswer.getSummary());
        viewHolder.questionNewAnswer.setText(questionAndAnswer.getReplyContent());
        // The heading is fixed text, while the reply itself comes from getReplyContent above.
        viewHolder.answerName.setText("最新回复");
        // The reply count is joined to the suffix as text, so a count of 3 shows as 3个回答.
        viewHolder.answerCount.setText(questionAndAnswer.getReplycount() + "个回答");
        return itemView;
    }

    /**
     * Static, so it keeps no reference to the adapter. Its fields are private, but the enclosing
     * adapter can still read and assign them.
     */
    static class ViewHolder {
        private ImageView userHead;//头像
        private TextView userName;//姓名
        private TextView time;//提问时间
        private TextView questionNewAnswer;//最后一条回复
        private TextView questionContent;//问答内容
        private TextView answerName;//最新回复标题
        private TextView answerCount;//回答数量
    }
}
