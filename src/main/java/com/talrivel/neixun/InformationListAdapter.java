/*
 * Renders each article as a row with its title and add time, inside a holder that recycled rows
 * reuse. The type given at construction decides for every row whether a picture is shown, loaded
 * through GlideUtil from NX_IMAGE_NET joined with the article's picture path.
 */
package com.talrivel.neixun;

import android.content.Context;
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
 * Rows of the article list: title and time; type 1 (news) also shows the article picture, the
 * other types (notices, suggestions) are text only.
 */
public class InformationListAdapter extends BaseAdapter<EntityPublic> {
    /**
     * Fixed for the adapter's lifetime: every row takes the same branch below.
     */
    private int type;

    public InformationListAdapter(Context context, List<EntityPublic> list, int type) {
        super(context, list);
        this.type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, and the holder caches the three views so recycled rows
            // skip the lookups.
            convertView = getLayoutInflater().inflate(R.layout.nx_item_information, null);
            holder.image = convertView.findViewById(R.id.info_image);
            holder.title = convertView.findViewById(R.id.info_title);
            holder.time = convertView.findViewById(R.id.info_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EntityPublic article = getList().get(position);
        holder.title.setText(article.getTitle());
        holder.time.setText(article.getAddTime());
        // Only type 1 shows the picture; any other value hides it.
        if (type == 1) {
            holder.image.setVisibility(View.VISIBLE);
            // The image URL is the NX_IMAGE_NET prefix followed directly by the article's picture
            // path, with nothing added between them.
            GlideUtil.loadImage(getContext(), Address.NX_IMAGE_NET + article.getPicPath(), holder.image);
        } else {
            // GONE rather than INVISIBLE, so text-only rows leave no empty space where the picture
            // would be.
            holder.image.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView image;
        TextView title, time;
    }
}
