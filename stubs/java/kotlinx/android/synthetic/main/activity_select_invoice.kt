// Stands in for the kotlin-android-extensions synthetic properties of layout activity_select_invoice (on the Activity),
// which the compiler plugin generated; each looks its view up by id.
package kotlinx.android.synthetic.main.activity_select_invoice

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.test.expertlib.R

val Activity.cb_select_all: CheckBox get() = findViewById(R.id.cb_select_all)
val Activity.iv_back: ImageView get() = findViewById(R.id.iv_back)
val Activity.recycler_view: RecyclerView get() = findViewById(R.id.recycler_view)
val Activity.tv_invoice_history: TextView get() = findViewById(R.id.tv_invoice_history)
val Activity.tv_next: TextView get() = findViewById(R.id.tv_next)
val Activity.tv_order_num: TextView get() = findViewById(R.id.tv_order_num)
val Activity.tv_total_price: TextView get() = findViewById(R.id.tv_total_price)
