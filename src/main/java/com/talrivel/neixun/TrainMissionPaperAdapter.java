/*
 * Draws one row per exam or questionnaire entry with its name, a shortened time text and status
 * marks. The type given at construction picks the mode: 1 shows only whether a questionnaire is
 * done, while any other value shows the finished mark, score and retake link for exams. The time
 * shown comes from setTime and is the same on every row. Tapping the retake link asks for
 * confirmation and then opens the exam start screen.
 */
package com.talrivel.neixun;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talrivel.base.BaseAdapter;
import com.talrivel.entity2.EntityExam;
import com.talrivel.ningxia.R;

import java.util.List;

public class TrainMissionPaperAdapter extends BaseAdapter<EntityExam> {
    /**
     * Shared by all rows; it must contain a colon before any row is drawn, because getView reads
     * the text after the first one.
     */
    public String time = "";
    public int type;

    //type 0为考试 1为问卷
    public TrainMissionPaperAdapter(Context context, List<EntityExam> list, int type) {
        super(context, list);
        this.type = type;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Rows are recycled: a new row is inflated and its views cached in a ViewHolder tag,
        // otherwise the cached holder is reused, so every branch below sets visibility both ways.
        if (view == null) {
            holder = new ViewHolder();
            view = getLayoutInflater().inflate(R.layout.item_trian_mission_paper_list, null);
            holder.title = (TextView) view.findViewById(R.id.mission_paper_title);
            holder.time = (TextView) view.findViewById(R.id.mission_paper_time);
            holder.type = (TextView) view.findViewById(R.id.mission_paper_type);
            holder.code = (TextView) view.findViewById(R.id.code);
            holder.linear = (LinearLayout) view.findViewById(R.id.linear);
            holder.train_com = (ImageView) view.findViewById(R.id.train_com);
            holder.textAgain = (TextView) view.findViewById(R.id.test_again);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final EntityExam entity = getList().get(i);
        holder.title.setText(entity.getName());
        String[] s = time.split(":");
        // s[1] holds no colon, so ss[0] equals s[1] and the text keeps what lies before the second
        // colon. For example, a time ending in 18:30:00 splits into a part ending in 18, then 30,
        // then 00, and shows ending in 18:30 with the seconds dropped.
        String[] ss = s[1].split(":");
        holder.time.setText("  " + s[0] + ":" + ss[0]);
        if (type == 1) {//问卷只显示完成与否
            holder.type.setText("【问卷】");
            holder.textAgain.setVisibility(View.GONE);//暂无补考功能
            holder.code.setVisibility(View.GONE);
            if (entity.isCheck()) {
                holder.train_com.setVisibility(View.VISIBLE);
                holder.linear.setVisibility(View.VISIBLE);
            } else {
                holder.train_com.setVisibility(View.GONE);
                holder.linear.setVisibility(View.GONE);
            }
        } else {//考试除了完成与否可以显示评分
            if (entity.getFinish() == 1) {
                // For a finished exam, isReexam 0 hides the retake link and any other value shows
                // it; the score is shown with a 分 suffix.
                if(entity.getIsReexam()==0){
                    holder.textAgain.setVisibility(View.GONE);//是否需要补考

                }else{
                    holder.textAgain.setVisibility(View.VISIBLE);//是否需要补考
                }
                holder.train_com.setVisibility(View.VISIBLE);
                holder.linear.setVisibility(View.VISIBLE);
                holder.code.setVisibility(View.VISIBLE);
                holder.code.setText(entity.getUserScore() + " 分");
            } else {
                holder.textAgain.setVisibility(View.GONE);//是否需要补考
                holder.train_com.setVisibility(View.GONE);
                holder.linear.setVisibility(View.GONE);
                holder.code.setVisibility(View.GONE);
            }
        }

        // A new listener is set on each bind so it captures the entity at the current position,
        // not the one the view was first made for.
        holder.textAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A positive examination number shows the used-up toast and stops; zero or less
                // opens the confirm dialog, and only paperId is passed on to the exam screen.
                if(entity.getExaminationNumber()>0){
                    Toast.makeText(getContext(), "考试次数已用完",Toast.LENGTH_SHORT).show();
                    return;
                }
                new AlertDialog.Builder(getContext())
                        .setMessage("请确认是否参加补考?")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent intent = new Intent();
                                intent.setClass(getContext(), ExamStartActivity.class);
                                intent.putExtra("paperId", entity.getId());
                                getContext().startActivity(intent);

                            }
                        })
                        .setNegativeButton("取消", null)
                        .create()
                        .show();
            }
        });

        return view;
    }

    public class ViewHolder {
        TextView title;
        TextView time;
        TextView type;
        TextView code;
        ImageView train_com;
        LinearLayout linear;
        TextView textAgain;
    }
}
