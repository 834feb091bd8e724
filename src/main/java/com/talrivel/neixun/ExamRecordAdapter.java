/*
 * Fills one exam-record list row from a record bean: paper name, duration, submit time and score.
 * The action buttons are hidden and the linear block is shown.
 */
package com.talrivel.neixun;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.entity.ExamListEntity;
import com.talrivel.ningxia.R;

public class ExamRecordAdapter extends BaseQuickAdapter<ExamListEntity.EntityBean.RecordListBean, BaseViewHolder> {
    public ExamRecordAdapter() {
        super(R.layout.item_exam_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamListEntity.EntityBean.RecordListBean item) {
        helper.setText(R.id.exam_name, item.getPaperName());
        int testTime = item.getTestTime();
        // The test time is split as whole minutes plus leftover seconds. For example, 125 gives
        // minute 2 and second 5, so the row reads 时长：2分5秒.
        int minute= testTime/60;
        int second = testTime-minute*60;
        helper.setText(R.id.exam_duration, "时长：" + minute + "分" + second + "秒");
        helper.setText(R.id.exam_time, "交卷时间：" + item.getUpdateTime());
        helper.setText(R.id.code, String.valueOf(item.getUserScore()));
        helper.setVisible(R.id.linear, true);
        helper.setVisible(R.id.exam_again, false);
        helper.setVisible(R.id.exam_go, false);
    }
}
