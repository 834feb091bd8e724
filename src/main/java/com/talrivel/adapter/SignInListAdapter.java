/*
 * Binds each attendee's sign-in record to a row holding name, sign-in time and status, sign-out
 * time and status, and an overall attendance label. A time view is shown only when its time is
 * present. Statuses are mapped from integer codes, and the overall label is computed from the two
 * codes alone, ignoring the times.
 */
package com.talrivel.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.entity.SignEntity;
import com.talrivel.ningxia.R;

import java.util.List;

public class SignInListAdapter extends BaseQuickAdapter<SignEntity.EntityBean.SigncheckListBean, BaseViewHolder> {
    public SignInListAdapter(@Nullable List data) {
        // The given list goes straight to the base adapter as its initial data.
        super(R.layout.item_sign_in_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignEntity.EntityBean.SigncheckListBean item) {
        helper.setText(R.id.list_num,item.getName());
        //签到时间和状态
        if( ! TextUtils.isEmpty(item.getCheckinTime())){
            // setGone(true) shows the time view. Visibility is set again in both branches on every
            // bind because rows are recycled.
            helper.setGone(R.id.sign_in_time,true);
            helper.setText(R.id.sign_in_time, item.getCheckinTime());
            // With a recorded sign-in time, code 1 reads 正常 (normal) and any other code reads 异常
            // (abnormal).
            if(item.getCheckinStatus() == 1){
                helper.setText(R.id.sign_in_status,"正常");
            }else {
                helper.setText(R.id.sign_in_status,"异常");
            }
        }else {
            // Without a time the time view is hidden. Code 3 reads 未签到 (not signed in), 5 reads
            // "--", and anything else reads 异常.
            helper.setGone(R.id.sign_in_time,false);
            if(item.getCheckinStatus() == 3){
                helper.setText(R.id.sign_in_status,"未签到");
            }else if(item.getCheckinStatus() == 5){
                helper.setText(R.id.sign_in_status,"--");
            }else {
                helper.setText(R.id.sign_in_status,"异常");
            }
        }

        //签退时间和状态
        if( ! TextUtils.isEmpty(item.getCheckoutTime())){
            // Sign-out uses the same mapping, with 未签退 (not signed out) for code 3 when no time is
            // recorded.
            helper.setGone(R.id.sign_out_time,true);
            helper.setText(R.id.sign_out_time, item.getCheckoutTime());
            if(item.getCheckoutStatus() == 1){
                helper.setText(R.id.sign_out_status,"正常");
            }else {
                helper.setText(R.id.sign_out_status,"异常");
            }
        }else {
            helper.setGone(R.id.sign_out_time,false);
            if(item.getCheckoutStatus() == 3){
                helper.setText(R.id.sign_out_status,"未签退");
            }else if(item.getCheckoutStatus() == 5){
                helper.setText(R.id.sign_out_status,"--");
            }else {
                helper.setText(R.id.sign_out_status,"异常");
            }
        }

        //消课状态
        if(item.getCheckinStatus() == 1 && item.getCheckoutStatus() == 1){
            // Only codes 1 and 3 combine into a named label: sign-in 3 with sign-out 1 gives 迟到
            // (late), 1 with 3 gives 早退 (left early), and 3 with 3 gives 未出勤 (absent). Any pair
            // containing 5 or another code falls through to "--".
            helper.setText(R.id.sign_status,"正常");
        }else if(item.getCheckinStatus() == 3 && item.getCheckoutStatus() == 1){
            helper.setText(R.id.sign_status,"迟到");
        }else if(item.getCheckinStatus() == 1 && item.getCheckoutStatus() == 3){
            helper.setText(R.id.sign_status,"早退");
        }else if(item.getCheckinStatus() == 3 && item.getCheckoutStatus() == 3){
            helper.setText(R.id.sign_status,"未出勤");
        }else {
            helper.setText(R.id.sign_status,"--");
        }
    }
}
