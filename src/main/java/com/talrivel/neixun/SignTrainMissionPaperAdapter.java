/*
 * Adapts a list of exam entries to rows that show a name, a kind label and, for exams, a duration.
 * The type given at construction sets the label for every row: 1 means questionnaire, and any
 * other value means exam. setTime stores the time string passed in by the owning fragment.
 */
package com.talrivel.neixun;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivel.base.BaseAdapter;
import com.talrivel.entity2.EntityExam;
import com.talrivel.ningxia.R;

import java.util.List;

/**
 * 类释义：内训详情--培训任务适配器
 */
public class SignTrainMissionPaperAdapter extends BaseAdapter<EntityExam> {
    public int type;
    public String time = "";

    public SignTrainMissionPaperAdapter(Context context, List<EntityExam> list, int type) {
        super(context, list);
        this.type = type;
    }
    public void  setTime(String time){
        this.time = time;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SignTrainMissionPaperAdapter.ViewHolder holder;
        // Rows are recycled: a view is inflated and its ViewHolder stored as the tag only when no
        // old view is offered; otherwise the holder is read back from the tag.
        if (view == null) {
            holder = new SignTrainMissionPaperAdapter.ViewHolder();
            view = getLayoutInflater().inflate(R.layout.item_sign_mission_paper_list, null);
            holder.title = (TextView) view.findViewById(R.id.mission_paper_title);
            holder.progress = (TextView) view.findViewById(R.id.progress);
            holder.type = (TextView) view.findViewById(R.id.type);
            view.setTag(holder);
        } else
            holder = (SignTrainMissionPaperAdapter.ViewHolder) view.getTag();

        EntityExam study = getList().get(i);
        holder.title.setText(study.getName());
        if (type==1) {
            holder.type.setText("问卷");
        }else {
            holder.type.setText("考试");
            // A reply time of 90 shows as 考试时长：90分.
            holder.progress.setText("考试时长："+study.getReplyTime()+"分");
        }
        return view;
    }

    public class ViewHolder {
        TextView title;
        TextView progress;
        TextView type;
    }
}
