/*
 * Shows one picture with a delete icon beside it, both taken from item_image_layout once it is
 * inflated. Callers can load an image, reset the picture to the add icon, and attach a click
 * handler. Every method uses the two views that inflateView sets. That happens only in the
 * constructor that takes attributes.
 */
package com.test.expertlib

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

class ImageLayout :RelativeLayout{

    constructor(context: Context):super(context)
    constructor(context: Context, attrs:AttributeSet):super(context, attrs) {
        inflateView()
    }

    private fun inflateView() {
        val view = View.inflate(context, R.layout.item_image_layout, this)
        iv_picture = view.findViewById(R.id.iv_picture)
        iv_picture_del = view.findViewById(R.id.iv_picture_del)
    }

    lateinit var iv_picture:ImageView
    lateinit var iv_picture_del:ImageView

    fun setImageResource(resId:Int) {
        iv_picture.setImageResource(resId)
    }

    /**
     * INVISIBLE hides the delete icon but keeps its space, so the layout does not shift.
     */
    fun deleteImage() {
        iv_picture.setImageResource(R.drawable.icon_add)
        iv_picture_del.visibility = View.INVISIBLE
    }

    fun setImageOnClickListener(listener:(View) -> Unit) {
        iv_picture.setOnClickListener(listener)
    }

    fun showImage(context:Context, url:Any, deleteable:Boolean = false) {
        ImageLoadUtil.glideWithConner(context, url, iv_picture, 20, true)

        // A false deleteable never hides the icon; it only leaves its current visibility
        // unchanged.
        if(deleteable)
            iv_picture_del.visibility = View.VISIBLE
    }
}
