/*
 * Fills one recycled row per training item with its name, a shortened end time, its progress text,
 * and an icon showing whether the item has not started, is running or is over. A ViewHolder kept
 * in the row's tag means the child lookups run only when a row is first inflated.
 */
package com.talrivel.neixun;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivel.base.BaseAdapter;
import com.talrivel.entity2.EntityPublic;
import com.talrivel.ningxia.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HomeTrainAdapter extends BaseAdapter<EntityPublic> {
    public HomeTrainAdapter(Context context, List<EntityPublic> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = getLayoutInflater().inflate(R.layout.item_home_trian, null);

            viewHolder.title = (TextView) convertView.findViewById(R.id.trian_title);
            viewHolder.time = (TextView) convertView.findViewById(R.id.trian_time);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.img);
            viewHolder.number = (TextView) convertView.findViewById(R.id.train_progress);
            convertView.setTag(viewHolder);
        } else {
            // A reused row already carries its holder, so no findViewById calls are needed here.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        EntityPublic trian = getList().get(position);
        viewHolder.title.setText(trian.getName());
        String endTime = trian.getEndtime();
        // For a value shaped yyyy-MM-dd HH:mm:ss, splitting on ":" gives date-and-hour, minutes
        // and seconds. Index 0 keeps the date and hour, and the seconds are dropped from the shown
        // text. The value must hold at least one colon or index 1 throws.
        String dateAndHour = endTime.split(":")[0];
        String afterHour = endTime.split(":")[1];
        // afterHour already contains no colon, so this split returns it unchanged.
        String minutes = afterHour.split(":")[0];
        viewHolder.time.setText(dateAndHour + ":" + minutes);
        String progress = trian.getProgress();
        viewHolder.number.setText(progress);

        /**格式化时间**/
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String beginTime = trian.getBegintime();/** 开始时间**/
        Date now = new Date(System.currentTimeMillis());
        // Both times must match the yyyy-MM-dd HH:mm:ss pattern; if either fails to parse, the
        // error is only logged and no icon is set in this call.
        try {
            Date beginDate = format.parse(beginTime);
            Date endDate = format.parse(endTime);
            // Tested in order: a begin time in the future means not started, an end time in the
            // past means over, and anything else is in progress, with both bounds counted as in
            // progress.
            if (beginDate.getTime() > now.getTime()) {
                viewHolder.img.setImageResource(R.mipmap.task_nostart);
            } else if (endDate.getTime() < now.getTime()) {
                viewHolder.img.setImageResource(R.mipmap.task_over);
            } else if (beginDate.getTime() <= now.getTime() && now.getTime() <= endDate.getTime()) {
                viewHolder.img.setImageResource(R.mipmap.task_ing);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Holds a row's child views so getView can reuse them without looking them up again.
     */
    public class ViewHolder {
        TextView title;
        TextView time;
        ImageView img;
        TextView number;
    }
}
