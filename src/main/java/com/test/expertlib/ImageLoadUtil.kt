/*
 * Loads pictures into ImageViews through Glide, center-cropping them and then rounding all four
 * corners, with disk caching turned off. glideWithConner first asks isValidContextForGlide whether
 * the context can still take a request. It then either shows the fixed error drawable for string
 * paths that lack "http", or loads the path itself with loading, error and fallback drawables.
 * glideWithConnerWithoutErrorImage skips the context check and sets only a placeholder.
 */
package com.test.expertlib

import android.app.Activity
import android.content.Context
import android.os.Build
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class ImageLoadUtil {

    companion object {

        /**
         * Returns early for a finishing or destroyed Activity. displyLoading picks icon_loading
         * over place_holder for the placeholder and fallback, while the error drawable is always
         * place_holder.
         */
        fun glideWithConner(
            context: Context,
            path: Any,
            image: ImageView,
            roundingRadius: Int,
            displyLoading: Boolean = false
        ) {
            if (!isValidContextForGlide(context)) {
                return
            }
            val icon_loading =
                if (displyLoading) R.drawable.icon_loading else R.drawable.place_holder
            // Non-http string paths are shown as the error placeholder
            if (path is String && path.indexOf("http") < 0) {
                // The test is a plain substring search, so "/sdcard/a.jpg" lands here, while any
                // string containing "http" anywhere, "https" included, goes to the else branch, as
                // do non-String paths such as resource ids.
                Glide.with(context)
                    .load(R.drawable.place_holder_error)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .bitmapTransform(
                        CenterCrop(context),
                        RoundedCornersTransformation(
                            context,
                            roundingRadius,
                            0,
                            RoundedCornersTransformation.CornerType.ALL
                        )
                    )
                    .into(image)
            } else {
                Glide.with(context)
                    .load(path)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(icon_loading)
                    .error(R.drawable.place_holder)
                    .fallback(icon_loading)
                    .bitmapTransform(
                        CenterCrop(context),
                        RoundedCornersTransformation(
                            context,
                            roundingRadius,
                            0,
                            RoundedCornersTransformation.CornerType.ALL
                        )
                    )
                    .into(image)
            }

        }


        /**
         * Unlike glideWithConner, the context is not checked and no error or fallback drawable is
         * set, so a failed load leaves whatever Glide shows without one.
         */
        fun glideWithConnerWithoutErrorImage(
            context: Context,
            path: Any,
            image: ImageView,
            roundingRadius: Int,
            displyLoading: Boolean = false
        ) {
            val icon_loading =
                if (displyLoading) R.drawable.icon_loading else R.drawable.place_holder
            Glide.with(context)
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .bitmapTransform(
                    CenterCrop(context),
                    RoundedCornersTransformation(
                        context,
                        roundingRadius,
                        0,
                        RoundedCornersTransformation.CornerType.ALL
                    )
                )
                .placeholder(icon_loading)
                .into(image)
        }


        /**
         * isDestroyed is only read from API 17 (JELLY_BEAN_MR1) on, and older versions check
         * isFinishing alone. Any context that is not an Activity, such as the application context,
         * passes.
         */
        fun isValidContextForGlide(context: Context?): Boolean {
            if (context == null) return false
            if (context is Activity) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (context.isDestroyed || context.isFinishing) return false
                } else {
                    if (context.isFinishing) return false
                }
            }
            return true
        }
    }

}
