/*
 * Binds each TeacherEntity in the caller's list into a row without a holder, so every bind looks
 * up its four views again. The photo URL is Address.IMAGE_NET followed by the teacher's picture
 * path.
 */
package com.talrivel.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivel.base.BaseAdapter;
import com.talrivel.entity.TeacherEntity;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.GlideUtil;

import java.util.List;

/**
 * Rows of a course's teachers: photo, name, education and career.
 */
public class TeacherListAdapter extends BaseAdapter<TeacherEntity> {

    public TeacherListAdapter(Context context, List<TeacherEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_organization_teacher, parent, false);
        }
        TeacherEntity teacher = getItem(position);
        GlideUtil.loadImage(getContext(), Address.IMAGE_NET + teacher.getPicPath(), (ImageView) convertView.findViewById(R.id.img_logo));
        ((TextView) convertView.findViewById(R.id.name)).setText(teacher.getName());
        ((TextView) convertView.findViewById(R.id.type)).setText(teacher.getEducation());
        // Career is parsed as HTML. A null or empty career gives empty text, because Html.fromHtml
        // is only called on non-empty input.
        String career = teacher.getCareer();
        ((TextView) convertView.findViewById(R.id.txt_details)).setText(TextUtils.isEmpty(career) ? "" : Html.fromHtml(career));
        return convertView;
    }
}
