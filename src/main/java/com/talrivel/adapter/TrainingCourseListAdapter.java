/*
 * Binds training courses to rows showing title, start and end, place, enrolled count and image. It
 * then compares the registration window with the current time to choose the signup badge's label
 * and colour. The window bounds and the current time are all compared in whole seconds since the
 * epoch.
 */
package com.talrivel.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.entity.CourseListEntity;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;

import java.text.SimpleDateFormat;

public class TrainingCourseListAdapter extends BaseQuickAdapter<CourseListEntity.EntityBean.CourseListBean, BaseViewHolder> {

    public TrainingCourseListAdapter() {
        super(R.layout.item_training_course_list_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseListEntity.EntityBean.CourseListBean bean) {
        helper.setText(R.id.train_course_title_tv,bean.getName());
        helper.setText(R.id.train_course_start_time_tv,"开始：" + bean.getCourseStartTime());
        helper.setText(R.id.train_course_end_time_tv,"结束：" + bean.getCourseEndTime());
        helper.setText(R.id.train_course_place_tv,bean.getAddress());
        helper.setText(R.id.train_course_student_tv,bean.getEnrollNum() + "人已报名");
        Glide.with(mContext)
                .load(Address.IMAGE_NET + bean.getMobileLogo())
                .into((ImageView) helper.getView(R.id.train_course_image));
        //开始报名时间戳和结束报名时间戳
        long liveBeginTime = date2TimeStamp(bean.getLiveBeginTime());
        long liveEndTime = date2TimeStamp(bean.getLiveEndTime());

        // Before the window opens the badge reads 等待报名 (waiting) in orange, after it closes 报名结束
        // (ended) in grey, and otherwise 立即报名 (register now) in red. For example, with now at 1000
        // s: begin 2000 gives waiting, begin 500 with end 900 gives ended, and begin 500 with end
        // 1500 gives register now.
        if(liveBeginTime > timeStamp()){
            helper.setTextColor(R.id.train_course_sign_tv,mContext.getResources().getColor(R.color.text_orangeFF8));
            helper.setText(R.id.train_course_sign_tv,"等待报名 >");
        } else if(liveEndTime < timeStamp() ){
            helper.setTextColor(R.id.train_course_sign_tv,mContext.getResources().getColor(R.color.text_gray999));
            helper.setText(R.id.train_course_sign_tv,"报名结束 >");
        }else {
            helper.setTextColor(R.id.train_course_sign_tv,mContext.getResources().getColor(R.color.red));
            helper.setText(R.id.train_course_sign_tv,"立即报名 >");
        }
    }

    //时间转时间戳10
    private long date2TimeStamp(String date_str){
        try{
            // A new formatter is built per call and parses in the device's default time zone.
            // Dividing milliseconds by 1000 drops the fraction.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return sdf.parse(date_str).getTime()/1000;
        }catch(Exception e){
            e.printStackTrace();
        }
        // Reached when parsing throws, for example on null or an unparseable string. A 0 end bound
        // makes the badge read 报名结束, while a 0 begin bound never counts as not yet open.
        return 0;
    }

    private long timeStamp(){
        // Current time in whole seconds, matching the units of date2TimeStamp.
        return (System.currentTimeMillis()/1000);
    }
}
