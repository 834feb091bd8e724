/*
 * Draws one numbered cell per list entry, numbered from 1. Each cell's background and text colour
 * depend on whether that entry is empty.
 */
package com.talrivel.neixun;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivel.base.BaseAdapter;
import com.talrivel.ningxia.R;

import java.text.MessageFormat;
import java.util.List;

/**
 * Answer sheet: one numbered cell per question, marked when its answer (same index in the list) is
 * not empty.
 */
public class AnswerAdapter extends BaseAdapter<String> {
    public AnswerAdapter(Context context, List<String> list) {
        super(context, list);
    }

    /**
     * Reuses the holder of a recycled cell when there is one, so inflation and the lookup happen
     * once per cell view.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = getLayoutInflater().inflate(R.layout.item_exam_answer, parent, false);
            viewHolder.optionImage = convertView.findViewById(R.id.optionImage);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The label is the index plus one: the entry at index 0 shows "1", the entry at index 9
        // shows "10".
        viewHolder.optionImage.setText(MessageFormat.format("{0}", position + 1));
        // TextUtils.isEmpty counts both null and "" as unanswered. Both branches set the
        // background and the colour, so a recycled cell never keeps the other state.
        if (TextUtils.isEmpty(getList().get(position))) {//未答
            viewHolder.optionImage.setBackgroundResource(R.mipmap.exam_option_nor);
            viewHolder.optionImage.setTextColor(Color.parseColor("#666666"));
        } else {//已答
            viewHolder.optionImage.setBackgroundResource(R.mipmap.exam_option_pre);
            viewHolder.optionImage.setTextColor(Color.parseColor("#ffffff"));
        }
        return convertView;
    }

    class ViewHolder {
        private TextView optionImage;
    }
}
