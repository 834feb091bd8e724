// Stand-in for RichText (com.zzhoujay.richtext.RichText): shows the HTML through Html.fromHtml.
// Each <img> gets an ImageHolder passed to the fix callback; the source it ends with is loaded
// with Glide and shown in place of the image once it arrives.
package com.zzhoujay.richtext;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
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

    /** Image sizing: images are shown at their own size. */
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
                LevelListDrawable drawable = new LevelListDrawable();
                drawable.addLevel(0, 0, new ColorDrawable(Color.TRANSPARENT));
                drawable.setBounds(0, 0, 0, 0);
                Glide.with(textView.getContext()).load(holder.getSource()).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                        drawable.addLevel(1, 1, new BitmapDrawable(textView.getResources(), bitmap));
                        drawable.setLevel(1);
                        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                        textView.setText(textView.getText());
                    }
                });
                return drawable;
            }
        };
        textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, imageGetter, null));
    }
}
