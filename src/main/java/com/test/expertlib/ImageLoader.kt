/*
 * Backs the XPopup image viewer with Glide. loadImage shows a picture at its original size with a
 * placeholder, and getImageFile downloads the source and returns the resulting file, or null on
 * any failure.
 */
package com.test.expertlib

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.lxj.xpopup.interfaces.XPopupImageLoader

import java.io.File

class ImageLoader(val context: Context) : XPopupImageLoader {


    override fun loadImage(position: Int, url: Any, imageView: ImageView) {
        Glide.with(context).load(url).placeholder(R.drawable.place_holder)
            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(imageView)
    }


    /**
     * get() blocks the calling thread until the download ends. A uri that is not a String makes
     * the cast throw, which the catch turns into a null result like any other error.
     */
    override fun getImageFile(context: Context, uri: Any): File? {
        try {
            val file = Glide.with(context).load(uri as String).downloadOnly(
                Target.SIZE_ORIGINAL,
                Target.SIZE_ORIGINAL
            ).get()
            if (file != null) {
                HttpUtil.log("has file")
                return file
            } else {
                HttpUtil.log("no image file")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
