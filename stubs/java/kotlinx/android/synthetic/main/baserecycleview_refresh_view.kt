// Stands in for the kotlin-android-extensions synthetic properties of layout baserecycleview_refresh (views inside an inflated View),
// which the compiler plugin generated; each looks its view up by id.
package kotlinx.android.synthetic.main.baserecycleview_refresh.view

import android.support.v7.widget.RecyclerView
import android.view.View
import com.test.expertlib.R

val View.recycler_view: RecyclerView get() = findViewById(R.id.recycler_view)
