/*
 * Purchase reminder dialog with a close button and a confirm button.
 */
package com.talrivel.widget;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.talrivel.ningxia.R;

/**
 * 提醒购买弹窗
 *
 */
public class CheckBuyDialog extends BaseDialogFragment {
    private OnBuyListener onBuyListener;

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_check_buy_layout;
    }



    @OnClick({R.id.check_close, R.id.check_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.check_close:
                cancel();
                break;
            // Confirm tells the optional OnBuyListener first and then dismisses; close only
            // dismisses. Both dismiss through cancel(), so neither closes the dialog once the host
            // activity is finishing.
            case R.id.check_confirm:
                if (this.onBuyListener != null) {
                    onBuyListener.onBuy();
                }
                cancel();
                break;
        }
    }

    public void setOnBuyListener(OnBuyListener onBuyListener) {
        this.onBuyListener = onBuyListener;
    }

    public interface OnBuyListener {
        void onBuy();
    }
}
