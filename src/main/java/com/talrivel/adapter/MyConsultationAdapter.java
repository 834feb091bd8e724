/*
 * Binds one consultation record per list row. The same row layout serves two viewers, chosen by
 * the userType passed to the constructor. When userType is 2, the row shows the student's name,
 * hides the price and offers confirm and reject buttons. For any other value, it shows the
 * lecturer's name, the price and a pay button. In both cases the labels come from three record
 * fields read in turn: the confirmation status, the payment status string and the live status.
 * Button taps are not handled here; they are registered as child clicks for the adapter's
 * listener.
 */
package com.talrivel.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.entity.EntityPublic;
import com.talrivel.ningxia.R;

import java.util.List;

/**
 * description:我的咨询
 */
public class MyConsultationAdapter extends BaseQuickAdapter<EntityPublic,BaseViewHolder> {
    /**
     * Selects the branch in convert: the value 2 gives the student-name row with confirm and
     * reject buttons, and any other value gives the lecturer-name row with price and pay button.
     */
    private int userType;
    private Context context;

    public MyConsultationAdapter(@LayoutRes int layoutResId, @Nullable List<EntityPublic> data, int userType, Context context) {
        super(layoutResId, data);
        this.userType = userType;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, EntityPublic item) {
        // Splits the consult time on spaces and keeps only the first piece, so "day time" becomes
        // "day"; a value with no space is kept whole. Video consultations (type 0) then get the
        // end time appended after a space.
        String[] consultTime = item.getConsultTime().split(" ");
        if (item.getType() == 0) {
            helper.setText(R.id.consultation_time,consultTime[0] +" "+ item.getEndTime());
        } else {
            helper.setText(R.id.consultation_time,consultTime[0]);
        }

        TextView ConSultationName = helper.getView(R.id.consultation_name);
        TextView BoHui = helper.getView(R.id.consultation_bohui);
        helper.setText(R.id.consultation_context, item.getQuestion());
        TextView form = helper.getView(R.id.consultation_form);
        TextView address = helper.getView(R.id.consultation_address);
        // Type 0 is a video consultation with no address; every other type is labelled
        // face-to-face and shows the address line.
        if (item.getType() == 0) {
            form.setText("形式：视频咨询");
            address.setVisibility(View.GONE);
        } else {
            form.setText("形式：面对面咨询");
            address.setVisibility(View.VISIBLE);
            address.setText("地址：" + item.getAddress());
        }
        helper.setText(R.id.consultation_price, "￥: " + item.getPrice());

        TextView Confirm = helper.getView(R.id.consultation_confirm);
        TextView toPay = helper.getView(R.id.consultation_toPay);
        TextView statusText = helper.getView(R.id.consultation_status);

        int status = item.getStatus();
        String trxStatus = item.getTrxStatus();
        int liveStatus = item.getLiveStatus();
        LinearLayout consultation_price_lin = helper.getView(R.id.consultation_price_lin);
        if (userType == 2) {
            toPay.setVisibility(View.GONE);
            ConSultationName.setText("学员：" + item.getName());
            consultation_price_lin.setVisibility(View.GONE);
            Confirm.setVisibility(View.VISIBLE);
            BoHui.setVisibility(View.VISIBLE);

            // Payment text is set only for SUCCESS (paid) and INIT (unpaid); any other string
            // leaves the status line unchanged.
            if (trxStatus.equals("SUCCESS")) {
                statusText.setText("状态：已支付");
            } else if ("INIT".equals(trxStatus)) {
                statusText.setText("状态：未支付");
            }
            if (status == 0) {
                Confirm.setText("待确认");
                Confirm.setBackgroundResource(R.drawable.anniu_btn);
                BoHui.setText("驳回");
                BoHui.setBackground(null);
            } else if (status == 1) {
                BoHui.setVisibility(View.GONE);
                Confirm.setText("已确认");
                Confirm.setBackgroundResource(R.drawable.comfirm);
                // Only a confirmed and paid consultation gets a live-state label: 1 not started, 2
                // live, 3 ended.
                if (trxStatus.equals("SUCCESS")) {
                    if (liveStatus == 1) {
                        toPay.setText("未开始");
                        toPay.setBackgroundResource(R.drawable.topay);
                    } else if (liveStatus == 2) {
                        toPay.setText("直播中");
                        toPay.setBackgroundResource(R.drawable.comfirm);
                    } else if (liveStatus == 3) {
                        toPay.setText("已结束");
                        toPay.setBackgroundResource(R.drawable.topay);
                    }
                }
            } else if (status == 2) {
                Confirm.setVisibility(View.GONE);
                BoHui.setText("已驳回");
                BoHui.setBackgroundResource(R.drawable.topay);
            }
            // Registering these as child clicks sends taps on the two buttons to the item-child
            // click listener set on this adapter.
            helper.addOnClickListener(R.id.consultation_confirm);
            helper.addOnClickListener(R.id.consultation_bohui);
        } else {
            toPay.setVisibility(View.VISIBLE);
            Confirm.setVisibility(View.GONE);
            ConSultationName.setText("讲师：" + item.getTeacherName());
            consultation_price_lin.setVisibility(View.VISIBLE);
            if (trxStatus.equals("SUCCESS")) {
                toPay.setText("已支付");
                toPay.setBackgroundResource(R.drawable.topay);
            } else if ("INIT".equals(trxStatus)) {
                toPay.setText("前往支付");
                toPay.setBackgroundResource(R.drawable.anniu_btn);
            }
            BoHui.setVisibility(View.GONE);
            helper.addOnClickListener(R.id.consultation_toPay);
            // This runs after the payment text and overrides it. Status 0 keeps the text but
            // switches the background, status 1 with SUCCESS replaces it with the live state, and
            // status 2 replaces it with "已驳回". For example, an INIT order with status 2 first gets
            // "前往支付", then ends up showing "已驳回".
            if (status == 0) {
                statusText.setText("状态：正在确认");
                toPay.setBackgroundResource(R.drawable.topay);
            } else if (status == 1) {
                if (trxStatus.equals("SUCCESS")) {
                    if (liveStatus == 1) {
                        toPay.setText("未开始");
                        toPay.setBackgroundResource(R.drawable.topay);
                    } else if (liveStatus == 2) {
                        toPay.setText("直播中");
                        toPay.setBackgroundResource(R.drawable.comfirm);
                    } else if (liveStatus == 3) {
                        toPay.setText("已结束");
                        toPay.setBackgroundResource(R.drawable.topay);
                    }
                }
                statusText.setText("状态：已确认");
            } else if (status == 2) {
                statusText.setText("状态：已驳回");
                toPay.setText("已驳回");
                toPay.setBackgroundResource(R.drawable.topay);
            }
        }

    }
}
