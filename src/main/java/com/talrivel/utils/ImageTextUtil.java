package com.talrivel.utils;

import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.widget.TextView;

/**
 * Shows HTML with its images in a text view; the images are downloaded and cached by
 * HtmlImageGetter.
 */
public class ImageTextUtil {

    private static final String IMAGE_CACHE_DIR = "/ningxia/htmlImage";

    public static void setImageText(TextView textView, String html) {
        GradientDrawable placeholder = new GradientDrawable();
        placeholder.setSize(1, 1);
        HtmlImageGetter imageGetter = new HtmlImageGetter(textView.getContext(), textView, IMAGE_CACHE_DIR, placeholder);
        textView.setText(Html.fromHtml(html == null ? "" : html, imageGetter, null));
    }
}
