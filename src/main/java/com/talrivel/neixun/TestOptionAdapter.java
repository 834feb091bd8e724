/*
 * Renders each option of an exam question as a list row and marks the options that the current
 * answer selects. getView reads the options and question type from the EntityExam given at
 * construction, and compares each option's name with the answer string, which callers can replace
 * through setAnswer. The rows only show a new answer once they are rebuilt, for example after
 * notifyDataSetChanged. Types 1 and 3 use single-choice images and an exact match, while types 2
 * and 5 use multi-choice images and a substring match.
 */
package com.talrivel.neixun;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivel.entity2.EntityExam;
import com.talrivel.ningxia.R;

import java.util.List;

/**
 * 试题选项适配器
 */

public class TestOptionAdapter extends BaseAdapter {

    private Context context;
    private EntityExam entity;
    /**
     * Option names chosen so far, matched against each option name in getView: exactly for
     * single-choice types, as a substring for multi-choice types.
     */
    private String answer;

    public TestOptionAdapter(Context context, EntityExam entity, String answer) {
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
        return entity.getOptions().size();
    }

    @Override
    public Object getItem(int position) {
        return entity.getOptions().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so an id follows the slot and not the option when the option list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            ViewHolder holder;
            // Only a fresh row is inflated and has its two TextViews looked up; a recycled row
            // reuses the holder stored in its tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_select_options, parent, false);
                holder.optionImage = (TextView) convertView.findViewById(R.id.optionImage);
                holder.optionContent = (TextView) convertView.findViewById(R.id.optionContent);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            int qstType = entity.getQstType();
            List<EntityExam> options = entity.getOptions();
            String text = options.get(position).getOptName();
            // Clears any text a recycled row may carry, so the marker shows only its background
            // image.
            holder.optionImage.setText("");
            holder.optionContent.setText(Html.fromHtml(options.get(position).getOptContent()));
            // Any other question type matches neither branch and sets no background or text color
            // on the marker.
            if (qstType == 1 || qstType == 3) {
                if (answer.equals(text)) {
                    holder.optionImage.setBackgroundResource(R.mipmap.test_option_s_pre);
                    holder.optionImage.setTextColor(context.getResources().getColor(com.just.library.R.color.white));
                } else {
                    holder.optionImage.setBackgroundResource(R.mipmap.test_option_s_nor);
                    holder.optionImage.setTextColor(context.getResources().getColor(R.color.color_66));
                }
            } else if (qstType == 2 || qstType == 5) {
                // contains is a substring test: for an answer string "AC", options "A" and "C" are
                // drawn selected and "B" is not.
                if (answer.contains(text)) {
                    holder.optionImage.setBackgroundResource(R.mipmap.test_option_d_pre);
                    holder.optionImage.setTextColor(context.getResources().getColor(com.just.library.R.color.white));
                } else {
                    holder.optionImage.setBackgroundResource(R.mipmap.test_option_d_nor);
                    holder.optionImage.setTextColor(context.getResources().getColor(R.color.color_66));
                }
            }
        } catch (Exception e) {

        }
        // If anything above throws, the exception is dropped and the view is returned as far as it
        // was set up.
        return convertView;
    }

    class ViewHolder {
        private TextView optionImage;
        private TextView optionContent;
    }

}
