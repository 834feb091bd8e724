/*
 * Shows the user agreement by setting the header title, then rendering the HTML string HttpUtil
 * passes to its callback in a WebView.
 */
package com.test.expertlib

import android.os.Bundle
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

class UserAgreementActivity : BaseActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_user_agreement)

		findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
		// Only this button sets RESULT_OK, while the back icon finishes without one, so the caller
		// can tell acceptance from dismissal.
		findViewById<Button>(R.id.btn_ok).setOnClickListener {
			setResult(RESULT_OK)
			finish()
		}
		findViewById<TextView>(R.id.tv_tile).text = "用户协议"
		loadData()
	}

	private fun loadData() {
		HttpUtil.getInstance().getUserAgreement {
			findViewById<WebView>(R.id.tv_content).loadDataWithBaseURL(null, it, "text/html", "UTF-8", null)
		}
	}
}
