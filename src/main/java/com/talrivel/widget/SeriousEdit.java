/*
 * AppCompat text field with the three standard view constructors, each passing straight to the
 * parent. It adds no behaviour of its own.
 */
package com.talrivel.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * The app's text input field.
 */
public class SeriousEdit extends AppCompatEditText {

    public SeriousEdit(Context context) {
        super(context);
    }

    public SeriousEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeriousEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
