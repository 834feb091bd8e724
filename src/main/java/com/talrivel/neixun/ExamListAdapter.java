/*
 * Draws each open exam paper as a list row with its name, its duration in minutes and its deadline
 * text. The go button is shown and the linear section is hidden. The retake button appears only
 * for papers whose examinationNumber is 0 and that meet the retake rule.
 */
package com.talrivel.neixun;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.entity.ExamListEntity;
import com.talrivel.ningxia.R;

public class ExamListAdapter extends BaseQuickAdapter<ExamListEntity.EntityBean.PaperListBean, BaseViewHolder> {

    public ExamListAdapter() {
        super(R.layout.item_exam_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamListEntity.EntityBean.PaperListBean item) {
        helper.setText(R.id.exam_name, item.getName());
        helper.setText(R.id.exam_duration, "时长：" + item.getReplyTime() + "分钟");
        helper.setText(R.id.exam_time, "截止时间：" + item.getPlanTime());

        helper.setVisible(R.id.linear, false);
        helper.setVisible(R.id.exam_go, true);

        // Example: isReexam 1, reexam 2, recordId 5, recordStatus 1 and recordField 2 shows the
        // button. recordField 1 with status 1 hides it, but recordField 1 with status 0 shows it.
        if (item.getExaminationNumber() == 0){
            helper.setVisible(R.id.exam_again, item.getIsReexam() == 1 &&
                    item.getReexam() > 0 &&
                    item.getRecordId() > 0 &&
                    ((item.getRecordStatus() == 1 && item.getRecordField() > 1)
                            || (item.getRecordStatus() == 0 && item.getRecordField() >= 1)));
        }else {
            helper.setVisible(R.id.exam_again, false);
        }

    }
}
