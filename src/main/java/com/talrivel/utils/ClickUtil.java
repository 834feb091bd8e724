package com.talrivel.utils;

/**
 * Guards against double taps.
 */
public class ClickUtil {

    private static final long MIN_INTERVAL_MS = 1000;
    private static long lastClickTime;

    /** True when this tap comes within a second of the last accepted one (and is ignored). */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
