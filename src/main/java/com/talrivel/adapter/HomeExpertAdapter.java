/*
 * ListView adapter for recommended mentors, showing a name and a circular photo on each row, with
 * the row count capped by getCount. Rows are recycled through the ViewHoldr stored as the view's
 * tag: a new view is inflated and its two children are looked up once, and later calls only rebind
 * the text and the image. getItem and getItemId both return the position itself.
 */
package com.talrivel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivel.entity.EntityPublic;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.GlideUtil;

import java.util.List;

/**
 * 推荐导师
 */
public class HomeExpertAdapter extends BaseAdapter {
    private Context context;
    private List<EntityPublic> expertList;

    public HomeExpertAdapter(Context context, List<EntityPublic> expertList) {
        this.context = context;
        this.expertList = expertList;
    }

    /**
     * Reports at most three rows, and fewer when expertList holds fewer entries.
     */
    @Override
    public int getCount() {
        return Math.min(3, expertList.size());
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHoldr holdr;
        // Inflating with a null parent ignores the parent's layout params. The child lookups
        // happen only on this path, so recycled rows make no findViewById calls.
        if (view == null) {
            holdr = new ViewHoldr();
            view = LayoutInflater.from(context).inflate(R.layout.item_home_expert, null);
            holdr.img = view.findViewById(R.id.expert_img);
            holdr.name = view.findViewById(R.id.expert_tv);
            view.setTag(holdr);
        } else {
            holdr = (ViewHoldr) view.getTag();
        }
        holdr.name.setText(expertList.get(i).getName());
        // Positions passed in stay below getCount, so i never exceeds the last index of
        // expertList.
        GlideUtil.loadCircleImage(context, Address.IMAGE_NET + expertList.get(i).getPicPath(), holdr.img);
        return view;
    }


    class ViewHoldr {
        ImageView img;
        TextView name;
    }
}
