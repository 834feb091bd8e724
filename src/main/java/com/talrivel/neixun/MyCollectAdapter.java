/*
 * Top-level list adapter that binds collected-course rows only when type is "COURSE". For any
 * other type the incoming view is returned unchanged. Each course row wraps its content and a
 * slide-out menu in a TSlidLayout. Its delete action only removes the item from mList and redraws,
 * with no server request.
 */
package com.talrivel.neixun;

import android.content.Context;
import android.util.Log;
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

public class MyCollectAdapter extends BaseAdapter<EntityPublic> {
    private List<EntityPublic> mList;
    /**
     * Row kind chosen by the caller. Only "COURSE" produces bound rows.
     */
    private String type;

    public MyCollectAdapter(Context context,List<EntityPublic> list,String type) {
        super(context,list);
        this.mList=list;
        this.type=type;
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {
        try {
            //初始化组件
            final HolderView holderView;
            if ("COURSE".equals(type)){
                if (view == null) {
                    holderView = new HolderView();
                    view = getLayoutInflater().inflate(R.layout.slidmenuitem, null);
                    holderView.tsl = (TSlidLayout) view.findViewById(R.id.tsl);
                    holderView.content = getLayoutInflater().inflate(R.layout.item_collect_course, null);
                    holderView.menu = getLayoutInflater().inflate(R.layout.slidmenuright, null);
                    holderView.tsl.addItemAndMenu(holderView.content, holderView.menu);
                    view.setTag(holderView);
                } else {
                    holderView = (HolderView) view.getTag();
                }
                final EntityPublic ep = getList().get(pos);
                // Logos here use the IMAGE_NET prefix, while the activity's nested adapter uses
                // NX_IMAGE_NET.
                GlideUtil.loadImage(getContext(), Address.IMAGE_NET + ep.getLogo(), (ImageView) holderView.content.findViewById(R.id.course_image));
                ((TextView) holderView.content.findViewById(R.id.course_name)).setText(ep.getName());
                ((TextView) holderView.content.findViewById(R.id.collect_time)).setText((ep.getAddTime()));
                holderView.tsl.pos = pos;
                holderView.menu.findViewById(R.id.menu_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the item at the position captured at bind time, then redraws.
                        // Nothing is sent to the server.
                        mList.remove(pos);
                        notifyDataSetChanged();
                    }
                });
                holderView.menu.findViewById(R.id.menu_look).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }

        } catch (Exception e) {
            // A failure is logged with the row position, and the view built up to that point is
            // still returned.
            Log.e("MyCollectAdapter", "getView failed at " + pos, e);
        }
        return view;
    }

    //内部类
    class HolderView {
        public TSlidLayout tsl;
        public View content;
        public View menu;
    }
}
