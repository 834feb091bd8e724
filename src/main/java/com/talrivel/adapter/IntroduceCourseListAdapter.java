/*
 * Binds course rows showing name, play count, price, average score as text and as stars, and a
 * cover image, using a layout chosen by the caller. The constructor keeps its own Context, which
 * convert passes to GlideUtil for the image load instead of the base adapter's context.
 */
package com.talrivel.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.entity.EntityPublic;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.GlideUtil;

import java.util.List;

/**
 * 首页课程列表
 */
public class IntroduceCourseListAdapter extends BaseQuickAdapter<EntityPublic, BaseViewHolder> {

    private Context context;

    public IntroduceCourseListAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<EntityPublic> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, EntityPublic ep) {
        helper.setText(R.id.courseName, ep.getName());
        // Appending an empty string turns the count into text, so setText takes its CharSequence
        // form rather than reading a number as a string resource id.
        helper.setText(R.id.coursePlayNum, ep.getPlaycount() + "");
        helper.setText(R.id.coursePrice, "￥" + ep.getCurrentprice());
        helper.setText(R.id.course_score, "(" + ep.getGradeAvg() + ")");
        ImageView image = helper.getView(R.id.courseImage);
        RatingBar ratingBar = helper.getView(R.id.course_rating);
        // The same average drives both the bracketed score text and the star bar, so the two
        // always show the same value.
        ratingBar.setRating(ep.getGradeAvg());
        GlideUtil.loadImage(context, Address.IMAGE_NET + ep.getMobileLogo(), image);
    }
}
