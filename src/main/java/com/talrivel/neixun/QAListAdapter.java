/*
 * Turns each EntityExam into one row of item_exam_list, reusing rows through a ViewHolder stored
 * as the view's tag. The type passed in, 1 or 2, decides which widgets are shown and which entity
 * fields fill them, matching the unfinished and finished lists in QAFragment.
 */
package com.talrivel.neixun;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.base.BaseAdapter;
import com.talrivel.entity2.EntityExam;
import com.talrivel.ningxia.R;

import java.text.MessageFormat;
import java.util.List;

public class QAListAdapter extends BaseAdapter<EntityExam> {

    /**
     * Fixed at construction; any value other than 1 or 2 leaves the reused row's contents
     * unchanged.
     */
    private int type;

    public QAListAdapter(Context context, List<EntityExam> data, int type) {
        super(context, data);
        this.type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        try {
            // A new row looks up its child views once and keeps them in the tag; a recycled row
            // takes them back from the tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.item_exam_list, null);
                viewHolder.exam_name = (TextView) convertView.findViewById(R.id.exam_name);
                viewHolder.exam_duration = (TextView) convertView.findViewById(R.id.exam_duration);
                viewHolder.exam_time = (TextView) convertView.findViewById(R.id.exam_time);
                viewHolder.exam_go = (ImageView) convertView.findViewById(R.id.exam_go);
                viewHolder.linear = (LinearLayout) convertView.findViewById(R.id.linear);
                viewHolder.code = (TextView) convertView.findViewById(R.id.code);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            EntityExam entityExam = getList().get(position);

            // Unfinished rows hide the score block and show the arrow, name and end time; finished
            // rows do the reverse and add the duration and score.
            if (type == 1) {
                viewHolder.linear.setVisibility(View.GONE);
                viewHolder.exam_go.setVisibility(View.VISIBLE);
                viewHolder.exam_name.setText(entityExam.getName());
                viewHolder.exam_time.setText(MessageFormat.format("截止时间:{0}", entityExam.getEndTime()));
            } else if (type == 2) {
                viewHolder.linear.setVisibility(View.VISIBLE);
                viewHolder.exam_go.setVisibility(View.GONE);
                viewHolder.exam_name.setText(entityExam.getPaperName());
                // The answer time in seconds is split into minutes and seconds, for example 125
                // gives 2分5秒.
                int answerSeconds = entityExam.getAnswerTime();
                int fenzhong = answerSeconds / 60;
                int miao = answerSeconds - fenzhong * 60;
                viewHolder.exam_duration.setText("时长：" + fenzhong + "分" + miao + "秒");
                viewHolder.exam_time.setText(MessageFormat.format("完成时间:{0}", entityExam.getUpdateTime()));
                viewHolder.code.setText(String.valueOf(entityExam.getScore()));
            }
        } catch (Exception e) {
            Log.e("QAListAdapter", "getView failed at " + position, e);
        }

        return convertView;
    }

    class ViewHolder {
        private TextView exam_name;
        private TextView exam_duration;
        private TextView exam_time;
        private ImageView exam_go;
        private LinearLayout linear;
        private TextView code;
    }
}
