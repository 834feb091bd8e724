/*
 * Shows one sign-up per row with the course name, company, address, a logo image and a status
 * button whose label and background come from the enroll status.
 */
package com.talrivel.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mob.MobSDK;
import com.talrivel.entity.EntityCourse;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;

import java.util.List;

/**
 * description:我的报名
 */
public class MySignUpAdapter extends BaseQuickAdapter<EntityCourse, BaseViewHolder> {

    public MySignUpAdapter(@LayoutRes int layoutResId, @Nullable List<EntityCourse> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EntityCourse item) {
        helper.setText(R.id.singnUp_title,item.getName());
        helper.setText(R.id.singnUp_company,item.getCompanyName());
        helper.setText(R.id.singnUp_address,item.getAddress());
        ImageView view = helper.getView(R.id.singnUp_img);
        // The image load uses the context held by MobSDK rather than the adapter's own context.
        Glide.with(MobSDK.getContext()).load( Address.IMAGE_NET+item.getLogo()).into(view);
        TextView singnUp_btn = helper.getView(R.id.singnUp_btn);
        int i = item.getEnrollStatus();
        // Enroll status 1 maps to the Underway string, 2 to not_started and 3 to not_end, each
        // with its own background; any other value leaves the button unchanged.
        if(i==1){
            singnUp_btn.setText(R.string.Underway);
            singnUp_btn.setBackgroundResource(R.drawable.zhengzaijinxing);
        }else if(i==2){
            singnUp_btn.setText(R.string.not_started);
            singnUp_btn.setBackgroundResource(R.drawable.weikaishi);
        }else if(i==3){
            singnUp_btn.setText(R.string.not_end);
            singnUp_btn.setBackgroundResource(R.drawable.yijieshu);
        }
    }
}
