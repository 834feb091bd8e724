/*
 * Binds each course row: name, view count, progress as text and on a bar, and a logo. Glide loads
 * the logo from a URL formed by prefixing the logo path with Address.NX_IMAGE_NET.
 */
package com.talrivel.neixun;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.entity.RequiredListEntity;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;

/**
 * 必修课adapter
 */
public class RequiredAdapter extends BaseQuickAdapter<RequiredListEntity.EntityBean.CourseListBean, BaseViewHolder> {

    public RequiredAdapter() {
        super(R.layout.item_required_list_layout);
    }


    @Override
    protected void convert(BaseViewHolder holder, RequiredListEntity.EntityBean.CourseListBean item) {
        holder.setText(R.id.title, item.getName());
        holder.setText(R.id.watch_count, item.getViewcount() + "人观看");
        double courseProgress = item.getCourseProgress();
        holder.setText(R.id.tv_progressbar, courseProgress + "%");
        // The bar takes the progress truncated to an int, so 45.7 shows as "45.7%" in the text but
        // fills the bar to 45.
        holder.setProgress(R.id.learn_progressbar, (int) courseProgress);
        //课程logo
        Glide.with(mContext)
                .load(Address.NX_IMAGE_NET+item.getLogo())
                .into((ImageView) holder.getView(R.id.learn_record_img));
    }
}
