/*
 * Shows a message with up to two buttons, positive and negative, and each one is made visible only
 * when a listener for it was supplied. All settings are stored in fields and applied once in
 * initComponent, so they have to be set before the view is built. Either button runs its callback
 * and then closes the dialog.
 */
package com.talrivel.widget;

import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.talrivel.ningxia.R;

public class UsualDialog extends BaseDialogFragment {

    private String message;
    /**
     * Color resource ids. 0, the unset default, keeps the layout's own text color.
     */
    private int positiveColorId;
    private int negativeColorId;
    private String positiveText;
    private String negativeText;

    private OnPositiveClickListener mOnPositiveClickListener;
    private OnNegativeClickListener mOnNegativeClickListener;

    public UsualDialog() {
    }

    @Override
    protected void initComponent(View rootView, Bundle saveInstanceStates) {
        TextView messageTv = rootView.findViewById(R.id.usual_dialog_message);
        TextView negativeTv = rootView.findViewById(R.id.usual_dialog_negative);
        TextView positiveTv = rootView.findViewById(R.id.usual_dialog_positive);
        View neutralView = rootView.findViewById(R.id.usual_dialog_neutral_view);
        View lineView = rootView.findViewById(R.id.usual_dialog_line_view);

        // Views are only ever made visible here, never hidden, so the layout's own visibility
        // applies to anything not switched on. For example, with only a positive listener, the
        // positive button and the line view show, while the negative button and the neutral view
        // keep their layout state.
        if (mOnPositiveClickListener != null)
            positiveTv.setVisibility(View.VISIBLE);
        if (mOnNegativeClickListener != null)
            negativeTv.setVisibility(View.VISIBLE);
        if (mOnPositiveClickListener != null && mOnNegativeClickListener != null)
            neutralView.setVisibility(View.VISIBLE);
        if (mOnPositiveClickListener != null || mOnNegativeClickListener != null)
            lineView.setVisibility(View.VISIBLE);

        if (positiveColorId != 0)
            positiveTv.setTextColor(getResources().getColor(positiveColorId));
        if (negativeColorId != 0)
            negativeTv.setTextColor(getResources().getColor(negativeColorId));

        messageTv.setText(message);
        positiveTv.setText(positiveText);
        negativeTv.setText(negativeText);

        // The callback runs before cancel, so it sees the dialog still open; a null listener still
        // closes the dialog.
        positiveTv.setOnClickListener(v -> {
            if (mOnPositiveClickListener != null)
                mOnPositiveClickListener.onPositiveClick();
            cancel();
        });

        negativeTv.setOnClickListener(v -> {
            if (mOnNegativeClickListener != null)
                mOnNegativeClickListener.onNegativeClick();
            cancel();
        });
    }

    public void setMessage(@NonNull String message) {
        this.message = message;
    }

    public void setPositiveColor(@ColorRes int colorId) {
        this.positiveColorId = colorId;
    }

    public void setNegativeColor(@ColorRes int colorId) {
        this.negativeColorId = colorId;
    }

    /**
     * Text and listener are set together. The text is what the button shows, and the listener
     * decides whether the button is shown.
     */
    public void setOnPositiveClickListener(@NonNull String positiveText, OnPositiveClickListener mOnPositiveClickListener) {
        this.positiveText = positiveText;
        this.mOnPositiveClickListener = mOnPositiveClickListener;
    }

    public void setOnNegativeClickListener(@NonNull String negativeText, OnNegativeClickListener mOnNegativeClickListener) {
        this.negativeText = negativeText;
        this.mOnNegativeClickListener = mOnNegativeClickListener;
    }

    @Override
    protected boolean setCanceledOnTouchOutside() {
        // Outside touches do not dismiss the dialog.
        return false;
    }

    @Override
    protected int setContentView() {
        return R.layout.layout_dialog_usual;
    }


    public interface OnPositiveClickListener {
        void onPositiveClick();
    }

    public interface OnNegativeClickListener {
        void onNegativeClick();
    }
}
