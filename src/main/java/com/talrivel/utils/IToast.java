/*
 * Shows a message as a short toast.
 */
package com.talrivel.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toast with a message.
 */
public class IToast {

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
