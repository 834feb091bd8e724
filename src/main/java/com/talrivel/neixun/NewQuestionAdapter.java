/*
 * Renders one exam question's options in a RecyclerView through BaseQuickAdapter, labelling each
 * row with the option's name and showing its rich-text content. The name is compared with the
 * stored answer to choose the highlighted or normal label style. The question type from the
 * constructor sets the kind of comparison, and setAnswer affects rows bound later. No child views
 * are registered for clicks.
 */
package com.talrivel.neixun;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.entity2.EntityExam;
import com.talrivel.ningxia.R;
import com.zzhoujay.richtext.RichText;

public class NewQuestionAdapter extends BaseQuickAdapter<EntityExam, BaseViewHolder> {

    // 用户作答
    private String answer;
    private int qstType;

    public NewQuestionAdapter(String answer, int qstType) {
        super(R.layout.item_select_options);
        this.answer = answer;
        this.qstType = qstType;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    @Override
    protected void convert(BaseViewHolder helper, EntityExam item) {
        String optName = item.getOptName();
        helper.setText(R.id.optionImage, optName);
        RichText.from(item.getOptContent()).into((TextView) helper.getView(R.id.optionContent));
        // Types 1 and 3 highlight only the option whose name equals the answer, e.g. answer "B"
        // marks B alone.
        if (qstType == 1 || qstType == 3){
            if (answer.equals(optName)) {
                helper.setBackgroundRes(R.id.optionImage, R.mipmap.exam_option_pre);
                helper.setTextColor(R.id.optionImage, mContext.getResources().getColor(com.just.library.R.color.white));
            } else {
                helper.setBackgroundRes(R.id.optionImage, R.mipmap.exam_option_nor);
                helper.setTextColor(R.id.optionImage, mContext.getResources().getColor(R.color.color_66));
            }
        }else if (qstType == 2 || qstType == 5){
            // Any name found inside the answer counts, e.g. answer "AB" marks A and B; other types
            // keep the label's earlier style.
            if (answer.contains(optName)) {
                helper.setBackgroundRes(R.id.optionImage, R.mipmap.exam_option_pre);
                helper.setTextColor(R.id.optionImage, mContext.getResources().getColor(com.just.library.R.color.white));
            } else {
                helper.setBackgroundRes(R.id.optionImage, R.mipmap.exam_option_nor);
                helper.setTextColor(R.id.optionImage, mContext.getResources().getColor(R.color.color_66));
            }
        }
    }
}
