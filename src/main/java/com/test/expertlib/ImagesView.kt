/*
 * Shows up to three rounded thumbnails from a comma-separated path string, in a row that an arrow
 * can collapse and expand. loadPhotoes splits and trims the string and hands the list to
 * loadImages, which stores it in images and fills the three image views. loadPhotoes then sets the
 * arrow's visibility and can shrink the thumbnails to 60dp. Tapping a thumbnail opens the whole
 * images list in an XPopup viewer at that thumbnail's index, with ImageLoader supplying the
 * pictures. The child views are only looked up by the constructor that takes attributes.
 */
package com.test.expertlib

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener

class ImagesView : LinearLayout {


    /**
     * Replaced by each loadImages call. The click listeners read it at click time, so they always
     * open the list loaded last.
     */
    internal var images: ArrayList<String> = ArrayList()
    lateinit var imageOne: ImageView
    lateinit var imageTwo: ImageView
    lateinit var imageThree: ImageView
    lateinit var rowOne: LinearLayout

    /**
     * Inflates nothing, so the lateinit views stay unset for instances built this way.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflateView()
    }


    private fun inflateView() {
        val rootView = View.inflate(context, R.layout.item_images_view, this)
        imageOne = rootView.findViewById(R.id.img_one)
        imageTwo = rootView.findViewById(R.id.img_two)
        imageThree = rootView.findViewById(R.id.img_three)
        rowOne = rootView.findViewById(R.id.row_one)
        // The viewer gets the full list, so from any thumbnail the user can swipe to paths beyond
        // the third.
        imageOne.setOnClickListener {
            showImages(context, imageOne, 0, images)
        }
        imageTwo.setOnClickListener {
            showImages(context, imageTwo, 1, images)
        }
        imageThree.setOnClickListener {
            showImages(context, imageThree, 2, images)
        }

        // Toggles the image row and rotates the arrow accordingly
        findViewById<ImageView>(R.id.iv_arrow).setOnClickListener {
            // The rotation is animated to an absolute angle, so repeated taps alternate between 90
            // and -90 degrees rather than adding up.
            if (rowOne.visibility == View.VISIBLE) {
                rowOne.visibility = View.GONE
                findViewById<ImageView>(R.id.iv_arrow).animate().rotation(90f)
            } else {
                rowOne.visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_arrow).animate().rotation(-90f)
            }
        }
    }


    fun hideArraw() {
        findViewById<ImageView>(R.id.iv_arrow).visibility = View.GONE
    }

    /**
     * Null or empty input returns with nothing changed. split always yields at least one element,
     * so the isNotEmpty branch always runs. For example "a.jpg, b.jpg," becomes ["a.jpg", "b.jpg",
     * ""], and the trailing empty string has no "http", so the third thumbnail shows the error
     * drawable.
     */
    fun loadPhotoes(context: Context, imagePaths: String?, showArrow: Boolean = true,showSmallImage:Boolean=false) {
        if (imagePaths == null || imagePaths.isEmpty()) {
            return
        }
        val split = imagePaths.split(",")
        if (split.isNotEmpty()) {
            this.visibility = View.VISIBLE
            loadImages(context,split.map { it.trim() } as ArrayList<String>)
            if (showArrow) {
                findViewById<ImageView>(R.id.iv_arrow).visibility = View.VISIBLE
            }
            else
            {
                findViewById<ImageView>(R.id.iv_arrow).visibility = View.GONE
            }
            if(showSmallImage)
            {
                // At density 2.0 this gives 60 × 2 + 0.5 = 120.5, truncated to 120 px, used for
                // both width and height of all three thumbnails.
                val imageSize = dip2px(context,60f)
                imageOne.layoutParams.apply {
                    width=imageSize
                    height=imageSize
                }
                imageTwo.layoutParams.apply {
                    width=imageSize
                    height=imageSize
                }
                imageThree.layoutParams.apply {
                    width=imageSize
                    height=imageSize
                }
            }
        }
    }

    /**
     * Adding 0.5 before truncation rounds positive values to the nearest pixel. For example, 10dp
     * at density 1.5 gives 15.5, which becomes 15.
     */
    fun  dip2px(context: Context,dpValue:Float):Int{
        val scale=context.resources.displayMetrics.density;
        return (dpValue*scale+0.5f).toInt();
    }

    /**
     * Inverse of dip2px with the same rounding. For example, 45px at density 3 gives 15.5, which
     * becomes 15.
     */
    fun px2dip(context:Context,pxValue:Float):Int{
        val scale=context.resources.displayMetrics.density;
        return  (pxValue/scale+0.5f).toInt();
    }

    /**
     * imagePaths[0] is read unconditionally, so the list must hold at least one entry. Showing
     * rowOne here also undoes a collapse made with the arrow. Each further thumbnail is shown only
     * when its index exists and hidden otherwise, and all load with a 20 px corner radius and the
     * loading placeholder.
     */
    fun loadImages(context: Context, imagePaths: ArrayList<String>) {
        this.images= imagePaths
       if(images.size>0)rowOne.visibility = View.VISIBLE
        imageOne.visibility = View.VISIBLE
        ImageLoadUtil.glideWithConner(context, imagePaths[0], imageOne, 20, true)
        if (images.size > 1) {
            imageTwo.visibility = View.VISIBLE
            ImageLoadUtil.glideWithConner(context, imagePaths[1], imageTwo, 20, true)
        } else {
            imageTwo.visibility = View.GONE
        }
        if (images.size > 2) {
            imageThree.visibility = View.VISIBLE
            ImageLoadUtil.glideWithConner(context, imagePaths[2], imageThree, 20, true)
        } else {
            imageThree.visibility = View.GONE
        }

    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    companion object {

        /**
         * 显示一张图片
         */
        fun showImage(context: Context, imageView: ImageView, url: String) {
            // Opens the viewer on a one-item list at index 0. The listener points the popup back
            // at the tapped view whenever the page changes.
            XPopup.Builder(context)
                .asImageViewer(
                    imageView,
                    0,
                    listOf(url),
                    false,
                    -1,
                    -1,
                    -1,
                    false,
                    object : OnSrcViewUpdateListener {
                        override fun onSrcViewUpdate(popupView: ImageViewerPopupView, position: Int) {
                            popupView.updateSrcView(imageView)
                        }
                    },
                    ImageLoader(context)
                )
                .show()
        }

        /**
         * 显示多张图片
         */
        fun showImages(
            context: Context,
            imageView: ImageView,
            position: Int,
            list: List<Any>
        ) {
            // On every page change the popup is pointed back at the same tapped thumbnail, even
            // for pages that another thumbnail shows or that no thumbnail shows.
            XPopup.Builder(context)
                .asImageViewer(
                    imageView,
                    position,
                    list,
                    false,
                    -1,
                    -1,
                    -1,
                    false,
                    object : OnSrcViewUpdateListener {
                        override fun onSrcViewUpdate(popupView: ImageViewerPopupView, position: Int) {
                            popupView.updateSrcView(imageView)
                        }
                    },
                    ImageLoader(context)
                )
                .show()
        }
    }
}
