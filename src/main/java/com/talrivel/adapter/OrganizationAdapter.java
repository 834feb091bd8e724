/*
 * Feeds organization rows to an AdapterView from a list supplied at construction, showing logo,
 * name, culture text derived from HTML, and course count. getView reuses recycled rows through a
 * holder kept in the view's tag, so child lookups run only when a row is first inflated. The list
 * is held by reference, so getCount and getView see whatever the caller's list holds at that
 * moment. The caller must notify the adapter after changing that list.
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

import com.talrivel.entity.OrganizationEntity;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.GlideUtil;

import java.util.List;

public class OrganizationAdapter extends BaseAdapter{
    private Context context;
    private int index = 0;
    private List<OrganizationEntity.EntityBean.CompanyVoListBean> entityPublicList;
    
    public OrganizationAdapter(Context context, List<OrganizationEntity.EntityBean.CompanyVoListBean> entityPublicList) {
        this.context = context;
        this.entityPublicList = entityPublicList;
    }
    @Override
    public int getCount() {
        return entityPublicList.size();
    }
    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the organization bean. Callers that need the bean index
        // their own list with it.
        return position;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Viewholder viewholder = null;
        // A fresh row is inflated and its four child views are looked up once and stored in a
        // Viewholder set as the tag. A recycled row gets its holder back from the tag.
        if (convertView == null) {
            viewholder = new Viewholder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_organization, null);
            viewholder.organization_img = (ImageView) convertView.findViewById(R.id.organization_img);
            viewholder.organization_name = (TextView) convertView.findViewById(R.id.organization_name);
            viewholder.organization_datails = (TextView) convertView.findViewById(R.id.organization_datails);
            viewholder.total_course = (TextView) convertView.findViewById(R.id.total_course);
            convertView.setTag(viewholder);
        } else {
            viewholder = (Viewholder) convertView.getTag();
        }

        GlideUtil.loadImage(context, Address.IMAGE_NET + entityPublicList.get(position).getLogo(), viewholder.organization_img);
        // Every field is rewritten on each call, and culture text is cleared when empty, because a
        // recycled row still shows the previous organization's values. Appending "" turns the
        // parsed Spanned into a plain String, so tags are removed and their styling is dropped.
        if (!TextUtils.isEmpty(entityPublicList.get(position).getCulture())){
            viewholder.organization_datails.setText(Html.fromHtml(entityPublicList.get(position).getCulture()) + "");
        } else {
            viewholder.organization_datails.setText("");
        }
        viewholder.organization_name.setText(entityPublicList.get(position).getName());
        // Appending "" makes the count a CharSequence, so the text overload of setText is used.
        // setText(int) would take a number as a string resource id.
        viewholder.total_course.setText(entityPublicList.get(position).getCourseNum()+"");
        return convertView;
    }

    /**
     * Caches a row's child views so that rebinding a recycled row needs no lookups.
     */
    class Viewholder {
        private ImageView organization_img;
        private TextView organization_name, organization_datails, total_course;
    }
}
