/*
 * Turns each EntityCourse search result into a row with a title, a description and an image loaded
 * from Address.IMAGE_NET plus the item's picture path. Row views are recycled: the ViewHolder
 * filled on first inflation is stored in the view's tag and read back for reused views. As a
 * result, findViewById runs only once per row view.
 */
package com.talrivel.community.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivel.base.BaseAdapter;
import com.talrivel.entity.EntityCourse;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.GlideUtil;

import java.util.List;

/**
 * 搜索结果（文章）：标题、摘要和配图。
 */
public class SearchResultsArticleAdapter extends BaseAdapter<EntityCourse> {

    public SearchResultsArticleAdapter(Context context, List<EntityCourse> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_search_article, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.search_article_title);
            holder.description = (TextView) convertView.findViewById(R.id.search_article_description);
            holder.image = (ImageView) convertView.findViewById(R.id.search_article_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EntityCourse article = getItem(position);
        holder.title.setText(article.getTitle());
        holder.description.setText(article.getDescription());
        // The picture path is joined onto IMAGE_NET from com.talrivel.utils.Address, not onto the
        // community Address class used by the group adapters.
        GlideUtil.loadImage(getContext(), Address.IMAGE_NET + article.getPicture(), holder.image);
        return convertView;
    }

    static class ViewHolder {
        TextView title;
        TextView description;
        ImageView image;
    }
}
