/*
 * Feeds teacher rows to an AdapterView from a list supplied at construction, showing photo, name,
 * career text parsed from HTML, and education. getView follows the usual recycling pattern: it
 * inflates and caches child views in a tagged holder the first time, then fetches the holder back
 * from the tag on reuse. Each call rewrites every field, because a reused row otherwise keeps the
 * previous teacher's content. The list is held by reference, so callers must notify the adapter
 * after changing it.
 */
package com.talrivel.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivel.entity.TeacherEntity;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.GlideUtil;

import java.util.List;

public class OrganizationTeacherAdapter extends BaseAdapter{
    private Context context;
    private int index = 0;
    private List<TeacherEntity> teacherEntityList;

    public OrganizationTeacherAdapter(Context context, List<TeacherEntity> teacherEntityList) {
        this.context = context;
        this.teacherEntityList = teacherEntityList;
    }

    @Override
    public int getCount() {
        return teacherEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the TeacherEntity, so a click handler must index
        // its own list to get the teacher.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Viewholder viewholder = null;
        // Lookups run only when a row is first inflated; a recycled convertView supplies the
        // holder stored in its tag.
        if (convertView == null) {
            viewholder = new Viewholder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_organization_teacher, null);
            viewholder.img_logo = (ImageView) convertView.findViewById(R.id.img_logo);
            viewholder.name = (TextView) convertView.findViewById(R.id.name);
            viewholder.txt_details = (TextView) convertView.findViewById(R.id.txt_details);
            viewholder.type = (TextView) convertView.findViewById(R.id.type);
            convertView.setTag(viewholder);
        } else {
            viewholder = (Viewholder) convertView.getTag();
        }

        // The photo path is appended to Address.IMAGE_NET and loaded through GlideUtil into the
        // row's image view.
        GlideUtil.loadImage(context, Address.IMAGE_NET + teacherEntityList.get(position).getPicPath(), viewholder.img_logo);
        // Career text is cleared when empty. The parsed HTML is set as a Spanned, so its
        // styling is kept.
        if (!TextUtils.isEmpty(teacherEntityList.get(position).getCareer())){
            viewholder.txt_details.setText(Html.fromHtml(teacherEntityList.get(position).getCareer()));
        } else {
            viewholder.txt_details.setText("");
        }
        viewholder.name.setText(teacherEntityList.get(position).getName());
        // Education is written into the view whose id is type, and it is set on every bind like
        // the name.
        viewholder.type.setText(teacherEntityList.get(position).getEducation());
        return convertView;
    }
    /**
     * Holds a row's four child views for reuse across bindings.
     */
    class Viewholder {
        private ImageView img_logo;
        private TextView name, txt_details, type;
    }
}
