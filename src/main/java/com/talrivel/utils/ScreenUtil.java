/*
 * Reads the display's pixel width from the given context's resources. Each getInstance call wraps
 * the context in a new object, and none is kept.
 */
package com.talrivel.utils;

import android.content.Context;

/**
 * Screen size of the context's display.
 */
public class ScreenUtil {

    private final Context context;

    private ScreenUtil(Context context) {
        this.context = context;
    }

    public static ScreenUtil getInstance(Context context) {
        return new ScreenUtil(context);
    }

    public int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
