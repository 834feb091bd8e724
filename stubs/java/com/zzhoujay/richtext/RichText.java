// Stand-in for RichText (com.zzhoujay.richtext.RichText): shows the HTML through Html.fromHtml.
// Images are not downloaded: each <img> gets an ImageHolder passed to the fix callback and is
// shown as an empty drawable.
package com.zzhoujay.richtext;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.zzhoujay.richtext.callback.SimpleImageFixCallback;

public class RichText {

    private final String html;
    private SimpleImageFixCallback fixCallback;

    private RichText(String html) {
        this.html = html == null ? "" : html;
    }

    public static RichText from(String html) {
        return new RichText(html);
    }

    /** Image sizing: nothing to size, as images are shown empty. */
    public RichText autoFix(boolean autoFix) {
        return this;
    }

    public RichText fix(SimpleImageFixCallback callback) {
        this.fixCallback = callback;
        return this;
    }

    /** Link and image clicks: none are handled here. */
    public RichText clickable(boolean clickable) {
        return this;
    }

    public void into(TextView textView) {
        Html.ImageGetter imageGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                ImageHolder holder = new ImageHolder(source);
                if (fixCallback != null) {
                    fixCallback.onInit(holder);
                }
                Drawable drawable = new ColorDrawable(Color.TRANSPARENT);
                drawable.setBounds(0, 0, 0, 0);
                return drawable;
            }
        };
        textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, imageGetter, null));
    }
}
