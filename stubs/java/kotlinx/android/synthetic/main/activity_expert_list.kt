// Stands in for the kotlin-android-extensions synthetic properties of layout activity_expert_list (on the Activity),
// which the compiler plugin generated; each looks its view up by id.
package kotlinx.android.synthetic.main.activity_expert_list

import android.app.Activity
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.widget.ImageView
import android.widget.TextView
import com.test.expertlib.R

val Activity.iv_back: ImageView get() = findViewById(R.id.iv_back)
val Activity.iv_category: ImageView get() = findViewById(R.id.iv_category)
val Activity.tl_main: TabLayout get() = findViewById(R.id.tl_main)
val Activity.tv_search: TextView get() = findViewById(R.id.tv_search)
val Activity.vp_main: ViewPager get() = findViewById(R.id.vp_main)
