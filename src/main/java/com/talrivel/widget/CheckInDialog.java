/*
 * Check-in dialog showing a title and a close button. setTitle must be called before the view is
 * created, because initComponent reads title only once.
 */
package com.talrivel.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talrivel.ningxia.R;

/**
 * 签到弹窗
 */
public class CheckInDialog extends BaseDialogFragment {

    private String title;

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        TextView titleText = view.findViewById(R.id.check_title);
        view.findViewById(R.id.check_close).setOnClickListener(v -> cancel());
        titleText.setText(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_check_in;
    }
}
