/*
 * Renders one exam question's options in a RecyclerView through BaseQuickAdapter, each row showing
 * the option's order label and rich-text content. The answer and question type given at
 * construction decide which labels are highlighted. setAnswer swaps the answer for rows bound
 * afterwards. Taps on an option's content reach the adapter's child-click listener.
 */
package com.talrivel.neixun;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.entity2.EntityExam;
import com.talrivel.ningxia.R;
import com.zzhoujay.richtext.RichText;

public class NewOptionsAdapter extends BaseQuickAdapter<EntityExam, BaseViewHolder> {

    // 用户作答
    private String answer;
    /**
     * Types 1 and 3 need an exact match and types 2 and 5 a substring match; other types leave the
     * label styled as the layout or a previously bound row left it.
     */
    private int qstType;

    public NewOptionsAdapter(String answer, int qstType) {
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
        String optOrder = item.getOptOrder();
        helper.setText(R.id.optionImage, optOrder);
        RichText.from(item.getOptContent()).into((TextView) helper.getView(R.id.optionContent));
        if (qstType == 1 || qstType == 3){
            if (answer.equals(optOrder)) {
                helper.setBackgroundRes(R.id.optionImage, R.mipmap.exam_option_pre);
                helper.setTextColor(R.id.optionImage, mContext.getResources().getColor(com.just.library.R.color.white));
            } else {
                helper.setBackgroundRes(R.id.optionImage, R.mipmap.exam_option_nor);
                helper.setTextColor(R.id.optionImage, mContext.getResources().getColor(R.color.color_66));
            }
        }else if (qstType == 2 || qstType == 5){
            // E.g. answer "AC" highlights options A and C but not B.
            if (answer.contains(optOrder)) {
                helper.setBackgroundRes(R.id.optionImage, R.mipmap.exam_option_pre);
                helper.setTextColor(R.id.optionImage, mContext.getResources().getColor(com.just.library.R.color.white));
            } else {
                helper.setBackgroundRes(R.id.optionImage, R.mipmap.exam_option_nor);
                helper.setTextColor(R.id.optionImage, mContext.getResources().getColor(R.color.color_66));
            }
        }

        // Registering the content view is what lets a child-click listener receive these taps.
        helper.addOnClickListener(R.id.optionContent);
    }
}
