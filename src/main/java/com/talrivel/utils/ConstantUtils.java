package com.talrivel.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a message to the user as a short toast.
 */
public class ConstantUtils {

    public static void showMsg(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
