/*
 * Binds each training plan to a list row showing its name, its end time cut to minutes, and its
 * progress as a whole percentage on a text and a bar. A remaining-time label compares the end
 * time, parsed as yyyy-MM-dd HH:mm:ss, with the current clock: a past end reads as ended, and
 * otherwise the label shows the whole days left, or a within-one-day text when none remain.
 */
package com.talrivel.neixun;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.entity.TrainListEntity;
import com.talrivel.ningxia.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TrainChildListAdapter extends BaseQuickAdapter<TrainListEntity.EntityBean.PlanListBean, BaseViewHolder> {

    public TrainChildListAdapter() {
        super(R.layout.item_trian_child_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainListEntity.EntityBean.PlanListBean item) {
        helper.setText(R.id.trian_title, item.getPlanName());
        String endTime = item.getEndTime();
        // Splitting on ':' turns "yyyy-MM-dd HH:mm:ss" into "yyyy-MM-dd HH", "mm" and "ss", so
        // showTime drops the seconds; an end time with no ':' throws here.
        String dateAndHour = endTime.split(":")[0];
        String afterHour = endTime.split(":")[1];
        // afterHour contains no ':' here, so minutes equals afterHour.
        String minutes = afterHour.split(":")[0];
        String showTime = dateAndHour + ":" + minutes;
        helper.setText(R.id.trian_time, showTime);
        double progress = item.getProgressPercentage();
        // The cast truncates, so a progress of 0.456 shows as 45%.
        int percent = (int) (progress * 100);
        helper.setText(R.id.show_progressbar, percent + "%");
        helper.setProgress(R.id.train_progressbar, percent);
        //结束时间时间戳
        long endTimeLong = timeToStamp(item.getEndTime());
        //当前时间时间戳
        long currentTime = System.currentTimeMillis();

        long last = endTimeLong - currentTime;
        if (currentTime > endTimeLong) {
            helper.setText(R.id.trian_progressbar_show, "已结束");
        } else {
            String remaining = formatTime(last);
            if (TextUtils.isEmpty(remaining)) {
                helper.setText(R.id.trian_progressbar_show, "将在一天内结束");
            } else {
                helper.setText(R.id.trian_progressbar_show, "距离结束还有" + formatTime(last));
            }
        }
    }

    //截止时间转换时间戳
    private long timeToStamp(String time) {
        // If parsing fails, this creation time is returned. It is taken just before convert reads
        // currentTime, so the plan counts as ending now.
        Date date = new Date();
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            date = formatter.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * 格式化时间段,用于显示
     */
    private String formatTime(Long ms) {
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;
        Long day = ms / dd;
        Long hour = (ms - day * dd) / hh;
        Long minute = (ms - day * dd - hour * hh) / mi;
        Long second = (ms - day * dd - hour * hh - minute * mi) / ss;
        Long milliSecond = ms - day * dd - hour * hh - minute * mi - second * ss;
        StringBuilder sb = new StringBuilder();
        // Only whole days are appended: 216,000,000 ms (2.5 days) gives "2天", and anything under
        // 86,400,000 ms gives an empty string, which convert shows as ending within a day.
        if (day > 0) {
            sb.append(day + "天");
        }
        return sb.toString();
    }
}
