/*
 * Fills each row of the expert list with the teacher's photo, certification and booking counts,
 * name, education, average rating, and the video and face-to-face booking prices. Both tabs of the
 * expert home page create it with the same row layout.
 */
package com.talrivel.expert.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.entity.TeacherEntity;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.StringUtil;

import java.text.DecimalFormat;
import java.util.List;

/**
 *  专家列表
列表信息：老师头像，认证项目数量，预约人数，老师名称，综合评级，视频预约价格，面对面预约价格

 */

public class ExpertHomeAdapter extends BaseQuickAdapter<TeacherEntity, BaseViewHolder> {


    public ExpertHomeAdapter(int layoutResId, @Nullable List<TeacherEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherEntity item) {
        ImageView thumnIV = helper.getView(R.id.teacher_pic_expert);
        RatingBar ratingBar =helper.getView(R.id.course_rating);
        Glide.with(mContext).load(Address.IMAGE_NET+item.getPicPath()).into(thumnIV);
        // Counts get fixed Chinese suffixes, so a certification count of 3 shows as "3 项认证".
        helper.setText(R.id.renzheng_count,item.getCertificationCount()+" 项认证");
        helper.setText(R.id.yuyue_count,item.getCountSub()+" 人预约");
        helper.setText(R.id.title_one,item.getName());
        helper.setText(R.id.title_two,item.getEducation());
        ratingBar.setRating(item.getAvgGrade());
        DecimalFormat df = new DecimalFormat("#0.00");
        // Both prices are formatted through StringUtil.TwoNumber and get a yuan sign; the video
        // price is quoted per hour and the face-to-face price per day.
        helper.setText(R.id.video_price_text,"￥"+ StringUtil.TwoNumber(item.getVideoSubscribePrice())+"/小时");
        helper.setText(R.id.face_price_text,"￥"+StringUtil.TwoNumber(item.getFaceSubscribePrice())+"/天");
    }
}
