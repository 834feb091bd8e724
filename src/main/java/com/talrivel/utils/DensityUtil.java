package com.talrivel.utils;

import android.content.Context;

/**
 * Size conversions.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Height of a full-width banner image in px: 9/16 of the screen width. */
    public static int setBannerHeight(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels * 9 / 16;
    }
}
