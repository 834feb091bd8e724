/*
 * A list adapter that draws one question row per QuestionAndAnswer in the list it is given.
 * getView inflates a row only when there is no recycled view and keeps the looked-up child views
 * in a ViewHolder stored as the row's tag; recycled rows reuse that holder. Every field is reset
 * on each call, so a reused row never shows stale data from an earlier position.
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

public class AllQuestionAndAnswerAdapter extends BaseAdapter<QuestionAndAnswer> {
    public AllQuestionAndAnswerAdapter(Context context, List<QuestionAndAnswer> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // The row is inflated against parent to get its layout params, but it is not attached,
        // because the ListView attaches it.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = getLayoutInflater().inflate(R.layout.item_all_question_and_answer,parent,false);
            viewHolder.userHead = (ImageView) convertView.findViewById(R.id.qusetioner_head);
            viewHolder.userName = (TextView) convertView.findViewById(R.id.questioner_name);
            viewHolder.time = (TextView) convertView.findViewById(R.id.question_time);
            viewHolder.questionNewAnswer = (TextView) convertView.findViewById(R.id.answer);
            viewHolder.questionContent = (TextView) convertView.findViewById(R.id.question);
            viewHolder.LookCount = (TextView) convertView.findViewById(R.id.look_count);
            viewHolder.CompentCount = (TextView) convertView.findViewById(R.id.compent_count);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        QuestionAndAnswer entity = getList().get(position);
        // With no customer, the avatar loads from an empty path and the name shows the fixed
        // placeholder "用户名".
        if(entity.getQueryCustomer()==null) {
            GlideUtil.loadCircleHeadImage(getContext(),"",viewHolder.userHead);
            viewHolder.userName.setText("用户名");
        }else{
            // The avatar value is treated as a relative path and prefixed with
            // Address.NXIMAGE_NET.
            GlideUtil.loadCircleHeadImage(getContext(),Address.NXIMAGE_NET+entity.getQueryCustomer().getAvatar(),viewHolder.userHead);
            viewHolder.userName.setText(entity.getQueryCustomer().getNickname());
        }
        viewHolder.time.setText(entity.getAddtime());
        viewHolder.questionContent.setText(entity.getSummary());

        viewHolder.questionNewAnswer.setText(entity.getReplyContent());
        // Concatenating with "" passes a String. A bare int would choose the setText(int)
        // overload, which looks up a string resource by id.
        viewHolder.LookCount.setText(""+entity.getPraiseNum());
        viewHolder.CompentCount.setText(""+entity.getReplycount());
        return convertView;
    }

    /**
     * A static holder keeps no reference to the adapter; it only caches one row's child views.
     */
    static class ViewHolder {
        private ImageView userHead;
        private TextView userName;
        private TextView time;
        private TextView questionNewAnswer;
        private TextView questionContent;
        private TextView LookCount;
        private TextView CompentCount;
    }
}
