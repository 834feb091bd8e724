/*
 * Shows update notes with cancel and confirm buttons and passes the user's choice to
 * OnActionListener.
 */
package com.talrivel.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talrivel.ningxia.R;

public class UpdateDialog extends BaseDialogFragment {

    private String updateInfo;
    private OnActionListener onActionListener;

    public UpdateDialog() {
    }

    @Override
    protected int setStyle() {
        return STYLE_DEFAULT;
    }

    /**
     * Outside touches do not dismiss the dialog, so the user has to press a button.
     */
    @Override
    protected boolean setCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_update_layout;
    }

    @Override
    protected int setAnimation() {
        return ANIMATION_DEFAULT;
    }

    @Override
    protected void initComponent(View rootView, Bundle savedInstanceState) {

        // Cancel closes the dialog before it notifies the listener.
        rootView.findViewById(R.id.update_cancel_tv).setOnClickListener(v -> {
            cancel();
            if (onActionListener != null)
                onActionListener.onCancel();
        });

        // Confirm only notifies. The dialog stays open until the listener or other code closes it.
        rootView.findViewById(R.id.update_confirm_tv).setOnClickListener(v -> {
            if (onActionListener != null)
                onActionListener.onConfirm();
        });

        TextView updateInfoTv=rootView.findViewById(R.id.update_info_tv);
        // updateInfo is read only once, here. setUpdateInfo must come before the view is built,
        // because a later call does not change the text shown.
        updateInfoTv.setText(updateInfo);
    }

    public void setUpdateInfo(String updateInfo){
        this.updateInfo=updateInfo;
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    public interface OnActionListener {
        void onConfirm();

        void onCancel();
    }
}
