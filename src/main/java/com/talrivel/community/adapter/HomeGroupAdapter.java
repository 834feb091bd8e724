/*
 * Fills one grid cell per group with its name and a circular avatar from Address.IMAGE, reusing
 * recycled cells through a ViewHolder kept in the view's tag. The cell at selectPosition gets a
 * red name and every other cell a gray one. setSelectPosition only stores the index, so the grid
 * changes only after the caller notifies the adapter.
 */
package com.talrivel.community.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivel.base.BaseAdapter;
import com.talrivel.community.utils.Address;
import com.talrivel.entity.EntityPublic;
import com.talrivel.ningxia.R;
import com.talrivel.utils.GlideUtil;

import java.util.List;

/**
 * 圈子网格：每格一个圈子（头像和名称），被选中的一格名称标红。
 */
public class HomeGroupAdapter extends BaseAdapter<EntityPublic> {

    /**
     * Position picked with setSelectPosition; -1 while nothing is picked.
     */
    private int selectPosition = -1;

    public HomeGroupAdapter(Context context, List<EntityPublic> list) {
        super(context, list);
    }

    /**
     * Marks the group at position as the picked one; the caller notifies the adapter.
     */
    public void setSelectPosition(int position) {
        selectPosition = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are looked up only when a cell is first inflated; a recycled cell gets its holder
        // back from the tag.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_home_group, parent, false);
            holder = new ViewHolder();
            holder.avatar = (ImageView) convertView.findViewById(R.id.home_group_avatar);
            holder.name = (TextView) convertView.findViewById(R.id.home_group_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EntityPublic group = getItem(position);
        holder.name.setText(group.getName());
        // The color is set in both cases because a recycled cell would otherwise keep the red of a
        // previously selected position.
        holder.name.setTextColor(getContext().getResources().getColor(
                position == selectPosition ? R.color.Red : R.color.text_gray595));
        GlideUtil.loadCircleImage(getContext(), Address.IMAGE + group.getAvatar(), holder.avatar);
        return convertView;
    }

    static class ViewHolder {
        ImageView avatar;
        TextView name;
    }
}
