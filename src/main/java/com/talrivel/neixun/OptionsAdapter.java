/*
 * Adapts the options of a single EntityExam question to a ListView, each row showing an order
 * label and rich-text content. The label is highlighted when the user's answer picks that option.
 * Count and items are read straight from the entity's option list on each call, so that list must
 * be non-null. The entity's question type chooses an exact or a containment match against the
 * answer, and setAnswer takes effect the next time rows are drawn.
 */
package com.talrivel.neixun;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivel.entity2.EntityExam;
import com.talrivel.ningxia.R;
import com.zzhoujay.richtext.RichText;

import java.util.List;

public class OptionsAdapter extends BaseAdapter {

    private Context context;
    private EntityExam entity;
    // 用户作答
    private String answer;

    public OptionsAdapter(Context context, EntityExam entity, String answer) {
        this.context = context;
        this.entity = entity;
        this.answer = answer;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    @Override
    public int getCount() {
        return entity.getOptionList().size();
    }

    @Override
    public Object getItem(int position) {
        return entity.getOptionList().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they identify an option only while the option list is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            /****************** 考试选项 ***********************/
            ViewHolder optionHolder;
            // Inflated against the parent without attaching, so the row gets list layout params;
            // recycled rows reuse the cached holder.
            if (null == convertView) {
                optionHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_select_options,
                        parent, false);
                optionHolder.optionImage = (TextView) convertView.findViewById(R.id.optionImage);
                optionHolder.optionContent = (TextView) convertView.findViewById(R.id.optionContent);
                convertView.setTag(optionHolder);
            } else {
                optionHolder = (ViewHolder) convertView.getTag();
            }
            int qstType = entity.getQstType();
            List<EntityExam> optionList = entity.getOptionList();
            String optOrder = optionList.get(position).getOptOrder();
            optionHolder.optionImage.setText(optOrder);
            RichText.from(optionList.get(position).getOptContent()).into(optionHolder.optionContent);
            // Types 1 and 3 highlight the one option whose label equals the answer. Any type
            // outside 1, 2, 3 and 5 leaves the label's earlier style, which on a recycled row may
            // belong to another option.
            if (qstType == 1 || qstType == 3){
                if (answer.equals(optOrder)) {
                    optionHolder.optionImage.setBackgroundResource(R.mipmap.exam_option_pre);
                    optionHolder.optionImage.setTextColor(context.getResources().getColor(com.just.library.R.color.white));
                } else {
                    optionHolder.optionImage.setBackgroundResource(R.mipmap.exam_option_nor);
                    optionHolder.optionImage.setTextColor(context.getResources().getColor(R.color.color_66));
                }
            }else if (qstType == 2 || qstType == 5){
                // Containment lets one answer mark several options, e.g. "ABD" marks A, B and D.
                if (answer.contains(optOrder)) {
                    optionHolder.optionImage.setBackgroundResource(R.mipmap.exam_option_pre);
                    optionHolder.optionImage.setTextColor(context.getResources().getColor(com.just.library.R.color.white));
                } else {
                    optionHolder.optionImage.setBackgroundResource(R.mipmap.exam_option_nor);
                    optionHolder.optionImage.setTextColor(context.getResources().getColor(R.color.color_66));
                }
            }
        } catch (Exception e) {

        }
        return convertView;
    }

    /**
     * Caches the two text views per row so lookups happen only at inflation.
     */
    class ViewHolder {
        private TextView optionImage// 选项标题
                , optionContent;// 选项内容
    }

}
