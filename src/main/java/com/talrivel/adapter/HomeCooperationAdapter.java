/*
 * Feeds an AdapterView with up to three partner logos, each drawn as a circular image in an
 * item_home_cooperation cell. getView reuses cells through the convertView tag and loads the logo
 * for the requested position from IMAGE_NET plus that entry's logo path through GlideUtil.
 */
package com.talrivel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mob.MobSDK;
import com.talrivel.entity.EntityPublicType;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.GlideUtil;

import java.util.List;

/**
 * 合作伙伴
 */
public class HomeCooperationAdapter extends BaseAdapter {

    private Context context;
    /**
     * The list is read on every getCount and getView call, so changes to it appear after the
     * adapter is notified.
     */
    private List<EntityPublicType> cooperationList;

    public HomeCooperationAdapter(Context context, List<EntityPublicType> cooperationList) {
        this.context = context;
        this.cooperationList = cooperationList;
    }

    @Override
    public int getCount() {
        // The count is capped at 3 and never exceeds the size of cooperationList.
        // Entries beyond three are never shown.
        return Math.min(3, cooperationList.size());
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the partner entry at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoldr holdr = null;
        // A new cell's single ImageView is found once and cached in the tag for reuse.
        if (convertView == null) {
            holdr = new ViewHoldr();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_cooperation, null);
            holdr.img = (ImageView) convertView.findViewById(R.id.cooperation_img);
            convertView.setTag(holdr);
        } else {
            holdr = (ViewHoldr) convertView.getTag();
        }

        // The image load uses MobSDK.getContext() rather than the context passed to the
        // constructor.
        GlideUtil.loadCircleImage(MobSDK.getContext(), Address.IMAGE_NET +
                cooperationList.get(position).getLogo(), holdr.img);
        return convertView;
    }

    class ViewHoldr {
        ImageView img;
    }
}
