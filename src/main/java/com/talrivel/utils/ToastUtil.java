package com.talrivel.utils;

import android.widget.Toast;

import com.talrivel.base.NingXiaApplication;

/**
 * Toast on the application context, with the given Toast duration.
 */
public class ToastUtil {

    public static void show(CharSequence message, int duration) {
        Toast.makeText(NingXiaApplication.mContext, message, duration).show();
    }
}
