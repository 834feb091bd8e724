/*
 * Plain Dialog with the CustomDialog style and one button from dialog_pdf_show; outside taps do
 * not close it. onCreate inflates the layout, looks up the button and attaches a click handler
 * that forwards to OnClickBottomListener.
 */
package com.talrivel.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.talrivel.ningxia.R;

public class CommonDialog extends Dialog {
    public OnClickBottomListener onClickBottomListener;
    private Button positiveBn;
    private int imageResId = -1;
    private boolean isSingle = false;

    public CommonDialog(Context context) {
        super(context, R.style.CustomDialog);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pdf_show);
        this.setCanceledOnTouchOutside(false);
        initView();
        initEvent();
    }

    private void initEvent() {
        // The listener field is read at click time, so setOnClickBottomListener may be called
        // before or after show; with none set, clicks do nothing, and this handler never dismisses
        // the dialog.
        positiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick();
                }
            }
        });


    }

    @Override
    public void show() {
        super.show();
    }

    private void initView() {
        positiveBn = (Button) findViewById(R.id.dialog_btn);
    }

    public CommonDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public interface OnClickBottomListener {
        public void onPositiveClick();
    }
}
