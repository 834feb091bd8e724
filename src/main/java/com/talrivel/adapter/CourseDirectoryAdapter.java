/*
 * Lists the courses of a package course as cells and paints the one at selectPosition with white
 * text on the highlight colour.
 */
package com.talrivel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivel.base.BaseAdapter;
import com.talrivel.entity.EntityPublic;
import com.talrivel.ningxia.R;

import java.util.List;

/**
 * Grid of the courses inside a package course; the one at setSelectPosition (whose catalogue is
 * shown) is highlighted. Nothing is selected at first.
 */
public class CourseDirectoryAdapter extends BaseAdapter<EntityPublic> {

    /**
     * -1 matches no position, so no cell is highlighted until setSelectPosition is called.
     */
    private int selectPosition = -1;

    public CourseDirectoryAdapter(Context context, List<EntityPublic> list) {
        super(context, list);
    }

    /**
     * Only stores the index; cells repaint when getView next binds them.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_course_directory, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.course_directory_name);
        name.setText(getItem(position).getName());
        boolean selected = position == selectPosition;
        // Both colours are set on every bind, so a recycled cell that was highlighted returns to
        // the plain pair.
        name.setTextColor(getContext().getResources().getColor(selected ? R.color.white : R.color.color_33));
        name.setBackgroundColor(getContext().getResources().getColor(selected ? R.color.col_da251d : R.color.color_F6));
        return convertView;
    }
}
