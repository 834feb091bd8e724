/*
 * Binds lecturer entities into rows with photo, name, education and career, using a ViewHolder
 * kept as the row tag so a recycled row only gets its content rebound. The photo path is joined to
 * Address.IMAGE_NET and loaded through GlideUtil, and the career HTML is parsed into styled text.
 */
package com.talrivel.neixun;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivel.base.BaseAdapter;
import com.talrivel.entity2.EntityPublic;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.GlideUtil;

import java.util.List;

/**
 * Lecturers of a course: photo, name, education and career.
 */
public class TeacherListAdapter extends BaseAdapter<EntityPublic> {
    public TeacherListAdapter(Context context, List<EntityPublic> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the layout_ attributes on the XML root are not
            // applied; the list gives the row default params.
            convertView = getLayoutInflater().inflate(R.layout.item_organization_teacher, null);
            holder.img_logo = convertView.findViewById(R.id.img_logo);
            holder.name = convertView.findViewById(R.id.name);
            holder.txt_details = convertView.findViewById(R.id.txt_details);
            holder.type = convertView.findViewById(R.id.type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EntityPublic teacher = getList().get(position);
        GlideUtil.loadImage(getContext(), Address.IMAGE_NET + teacher.getPicPath(), holder.img_logo);
        holder.name.setText(teacher.getName());
        // The view with id type shows the education, not a teacher type.
        holder.type.setText(teacher.getEducation());
        // The career is HTML; a recycled row must not keep the previous teacher's text.
        holder.txt_details.setText(TextUtils.isEmpty(teacher.getCareer()) ? "" : Html.fromHtml(teacher.getCareer()));
        return convertView;
    }

    class ViewHolder {
        ImageView img_logo;
        TextView name, txt_details, type;
    }
}
