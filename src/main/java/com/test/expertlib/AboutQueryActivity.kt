/*
 * Shows a fixed about screen with a title and a back button that closes the activity.
 */
package com.test.expertlib

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

class AboutQueryActivity : BaseActivity() {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_about_query)
		findViewById<TextView>(R.id.tv_tile).text = "关于文字咨询"
		findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
	}
}
