// Stands in for the kotlin-android-extensions synthetic properties of layout activity_list (on the Activity),
// which the compiler plugin generated; each looks its view up by id.
package kotlinx.android.synthetic.main.activity_list

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import com.test.expertlib.R

val Activity.iv_back: ImageView get() = findViewById(R.id.iv_back)
val Activity.recycler_view: RecyclerView get() = findViewById(R.id.recycler_view)
val Activity.tv_tile: TextView get() = findViewById(R.id.tv_tile)
