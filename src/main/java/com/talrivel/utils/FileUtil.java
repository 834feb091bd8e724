package com.talrivel.utils;

import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * File helpers for the HTML image cache.
 */
public class FileUtil {

    /** Makes the directory (and its parents); true if it exists afterwards. */
    public static boolean createPath(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean exists(String path) {
        return new File(path).exists();
    }

    /** The image file as a drawable, null if it cannot be decoded. */
    public static Drawable getImageDrawable(String path) {
        return Drawable.createFromPath(path);
    }
}
