/*
 * Writes info-level messages to Android's log under one fixed tag, only while the static switch is
 * on.
 */
package com.talrivel.utils;

import android.util.Log;

/**
 * log打印程序
 * 在不需要打印的时候，isOn设为false即可
 */
public class XLog {

    private static final String TAG = "xiangyao"; // 关键字

    private static boolean isOn = true; // 调试开关

    //---重要log
    public static void i(String msg) {
        if (isOn) {
            Log.i(TAG, msg);
        }
    }

}
