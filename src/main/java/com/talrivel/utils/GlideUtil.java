/*
 * Loads network images into image views with Glide: a plain image with placeholder and error
 * images, a round image, and a round user head that falls back to a default head.
 */
package com.talrivel.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talrivel.ningxia.R;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * Loads network images into image views with Glide.
 */
public class GlideUtil {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .placeholder(R.drawable.place_holder)
                .error(R.drawable.place_holder_error)
                .into(imageView);
    }

    /**
     * Unlike the other two loaders, this one sets no placeholder or error image, only the circular
     * crop.
     */
    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .bitmapTransform(new CropCircleTransformation(context))
                .into(imageView);
    }

    /** A round user head; the default head while loading and when there is none. */
    public static void loadCircleHeadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .placeholder(R.drawable.defined_user_head)
                .error(R.drawable.defined_user_head)
                .bitmapTransform(new CropCircleTransformation(context))
                .into(imageView);
    }
}
