/*
 * Lists replies to a comment as single text lines, reusing rows through a holder stored in each
 * view's tag. Each row renders HTML built from the reply's nickname in a blue font tag, followed
 * by 回复 and the reply content.
 */
package com.talrivel.neixun;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivel.base.BaseAdapter;
import com.talrivel.entity2.CommentQuestion;
import com.talrivel.ningxia.R;

import java.util.List;

public class NXCommentSecondAdapter extends BaseAdapter<CommentQuestion> {


    public NXCommentSecondAdapter(Context context, List<CommentQuestion> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = getLayoutInflater().inflate(R.layout.item_question_comment_second, null);
            holder.text = (TextView) convertView.findViewById(R.id.left_name);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CommentQuestion extdata = getList().get(position);
        // For nickname A and content B, the markup is <font color='#59B5FE'>A</font> 回复 B, so only
        // the name is colored.
        holder.text.setText(Html.fromHtml("<font color='#59B5FE'>" + extdata.getNickname() + "</font>" + " " + "回复" + " " + extdata.getContent()));
        return convertView;
    }

    public class ViewHolder {
        TextView text;
    }
}
