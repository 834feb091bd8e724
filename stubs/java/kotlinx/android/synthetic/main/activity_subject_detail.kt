// Stands in for the kotlin-android-extensions synthetic properties of layout activity_subject_detail (on the Activity),
// which the compiler plugin generated; each looks its view up by id.
package kotlinx.android.synthetic.main.activity_subject_detail

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.test.expertlib.R

val Activity.iv_back: ImageView get() = findViewById(R.id.iv_back)
val Activity.tv_detail: TextView get() = findViewById(R.id.tv_detail)
val Activity.tv_price: TextView get() = findViewById(R.id.tv_price)
val Activity.tv_reserve: TextView get() = findViewById(R.id.tv_reserve)
val Activity.tv_tile: TextView get() = findViewById(R.id.tv_tile)
