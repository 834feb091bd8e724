/*
 * Fills one row per EntityCourse in the caller's list and shows only its subject name. BaseAdapter
 * holds the list and counts its rows.
 */
package com.talrivel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivel.base.BaseAdapter;
import com.talrivel.entity.EntityCourse;
import com.talrivel.ningxia.R;

import java.util.List;

/**
 * Rows of the top-level subjects of a subject picker, by subject name.
 */
public class CourseTypeAdapter extends BaseAdapter<EntityCourse> {

    public CourseTypeAdapter(Context context, List<EntityCourse> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new row is inflated only when there is no recycled row to reuse. A reused row
            // keeps its layout and only gets new text.
            convertView = getLayoutInflater().inflate(R.layout.item_course_type, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.course_type_name);
        name.setText(getItem(position).getSubjectName());
        return convertView;
    }
}
