/*
 * Fills each row of a list of sign-up tasks with the task name, end time, current and allowed
 * person counts, and a state label. The label's text, color and background show whether the user
 * has registered. Rows reuse their inflated view through a ViewHolder stored in the view's tag.
 */
package com.talrivel.neixun;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivel.base.BaseAdapter;
import com.talrivel.entity2.SignTaskEntity;
import com.talrivel.ningxia.R;

import java.util.List;

public class SignTaskAdapter extends BaseAdapter<SignTaskEntity> {

    public SignTaskAdapter(Context context, List<SignTaskEntity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates the row and looks up its five text views only for a new row; a recycled row
        // gets its holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = getLayoutInflater().inflate(R.layout.item_sign_task, null);
            holder.task_title = convertView.findViewById(R.id.task_title);
            holder.sign_time = convertView.findViewById(R.id.sign_time);
            holder.now_count = convertView.findViewById(R.id.now_count);
            holder.all_count = convertView.findViewById(R.id.all_count);
            holder.state = convertView.findViewById(R.id.state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SignTaskEntity signTaskEntity = getList().get(position);
        holder.task_title.setText(signTaskEntity.getName());
        // A registerStatus of 0 shows the red "未报名" label, and any other value shows the green
        // "已报名" one. Both branches set text, color and background, so a recycled row keeps nothing
        // from its previous task.
        if (signTaskEntity.getRegisterStatus() == 0) {
            holder.state.setText("未报名");
            holder.state.setTextColor(Color.parseColor("#FF5757"));
            holder.state.setBackgroundResource(R.drawable.sign_pre);
        } else {
            holder.state.setText("已报名");
            holder.state.setTextColor(Color.parseColor("#55ce69"));
            holder.state.setBackgroundResource(R.drawable.sign_nor);
        }
        holder.sign_time.setText(signTaskEntity.getActivityEndTime());
        // Appending "" turns the number into a String; an int passed straight to setText would be
        // treated as a string resource id.
        holder.now_count.setText(signTaskEntity.getPersonNum() + "");
        holder.all_count.setText(signTaskEntity.getPermitPersonNum() + "");
        return convertView;
    }

    public class ViewHolder {
        TextView task_title, sign_time, now_count, all_count, state;
    }

}
