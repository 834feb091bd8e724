// Stands in for the kotlin-android-extensions synthetic properties of layout activity_service (on the Activity),
// which the compiler plugin generated; each looks its view up by id.
package kotlinx.android.synthetic.main.activity_service

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.test.expertlib.R

val Activity.et_content: EditText get() = findViewById(R.id.et_content)
val Activity.iv_back: ImageView get() = findViewById(R.id.iv_back)
val Activity.recycler_view: RecyclerView get() = findViewById(R.id.recycler_view)
val Activity.tv_send: TextView get() = findViewById(R.id.tv_send)
val Activity.tv_tile: TextView get() = findViewById(R.id.tv_tile)
