/*
 * Fills one cell per exam question with its 1-based number, coloured by result. Status 0 gets the
 * green correct background and text, and any other status gets the red wrong one. Cells are
 * recycled through a ViewHolder kept in the view's tag.
 */
package com.talrivel.neixun;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivel.base.BaseAdapter;
import com.talrivel.entity2.EntityExam;
import com.talrivel.ningxia.R;

import java.text.MessageFormat;
import java.util.List;

public class ReportAdapter extends BaseAdapter<EntityExam> {
    public ReportAdapter(Context context, List<EntityExam> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            ViewHolder viewHolder;
            // A row is inflated and its holder stored as the tag only when there is no view to
            // recycle.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.item_exam_answer, parent, false);
                viewHolder.optionImage = convertView.findViewById(R.id.optionImage);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // MessageFormat groups digits, so position 0 shows "1" and position 999 shows "1,000".
            viewHolder.optionImage.setText(MessageFormat.format("{0}", position + 1));
            if (getList().get(position).getQuestionStatus() == 0) {//正确
                viewHolder.optionImage.setBackgroundResource(R.mipmap.exam_report_option_yes);
                viewHolder.optionImage.setTextColor(Color.parseColor("#3ac569"));
            } else {
                viewHolder.optionImage.setBackgroundResource(R.mipmap.exam_report_option_no);//错误
                viewHolder.optionImage.setTextColor(Color.parseColor("#e74c3c"));
            }
        } catch (Exception e) {

        }
        return convertView;
    }

    class ViewHolder {
        private TextView optionImage;
    }
}
