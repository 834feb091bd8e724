/*
 * Stateless helpers for a push-messaging demo: regex checks on user input, reading the push app
 * key and version name from the package manager, device identifiers, network state, and toasts
 * posted to the main thread. Each function uses only its arguments and the Android services it
 * asks for, with no state shared between calls. Failed package or telephony lookups fall back to
 * null, "Unknown" or a value the caller supplies.
 */
package com.test.expertlib

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.widget.Toast

import cn.jpush.android.api.JPushInterface

import java.util.regex.Matcher
import java.util.regex.Pattern

object ExampleUtil {

    const val PREFS_NAME = "JPUSH_EXAMPLE"
    const val PREFS_DAYS = "JPUSH_EXAMPLE_DAYS"
    const val PREFS_START_TIME = "PREFS_START_TIME"
    const val PREFS_END_TIME = "PREFS_END_TIME"
    const val KEY_APP_KEY = "JPUSH_APPKEY"

    // 检查输入是否为空的函数
    fun isEmpty(s: String?): Boolean {
        // Whitespace-only input counts as empty, because trim drops every char at or below a
        // space: "  \t" becomes "" and gives true. Null also gives true.
        return s?.trim { it <= ' ' }?.isEmpty() ?: true
    }

    // 校验手机号是否有效的函数
    private const val MOBILE_NUMBER_CHARS = "^[+0-9][-0-9]{1,}$"

    /**
     * The regex needs a leading plus sign or digit, then at least one digit or hyphen. So "+86-1"
     * matches, while a single character such as "5" fails.
     */
    fun isValidMobileNumber(mobileNumber: String?): Boolean {
        // 空号码视为有效
        if (TextUtils.isEmpty(mobileNumber)) {
            // A null or "" number is accepted as valid rather than rejected.
            return true
        }
        var isValid = false
        val pattern: Pattern = Pattern.compile(MOBILE_NUMBER_CHARS)
        val matcher: Matcher = pattern.matcher(mobileNumber!!)
        if (matcher.matches()) {
            isValid = true
        }
        return isValid
    }

    // 校验Tag Alias是否有效的函数
    fun isValidTagAndAlias(s: String?): Boolean {
        // Allows one or more of: Chinese characters in the given range, digits, ASCII letters and
        // the listed symbols. A space anywhere makes the whole match fail.
        val p = "^[\u4E00-\u9FA50-9a-zA-Z_!@#\$&*+=.|]+\$"
        val pattern: Pattern = Pattern.compile(p)
        val matcher: Matcher = pattern.matcher(s)
        return matcher.matches()
    }

    // 获取应用appKey
    fun getAppKey(context: Context): String? {
        var metaData: Bundle? = null
        var savedJPushAppKey: String? = null
        try {
            val ai = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            metaData = ai?.metaData
            if (metaData != null) {
                savedJPushAppKey = metaData.getString(KEY_APP_KEY)
                // Only a key of exactly 24 characters is kept. A missing entry or any other length
                // leaves the result null.
                if (savedJPushAppKey == null || savedJPushAppKey.length != 24) {
                    savedJPushAppKey = null
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // 找不到包名时返回 null
        }
        return savedJPushAppKey
    }

    // 获取设备id
    fun getDeviceId(context: Context?): String {
        return JPushInterface.getUdid(context)
    }

    // 获取版本号
    fun GetVersion(context: Context): String {
        return try {
            val packInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            packInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            "Unknown"
        }
    }

    fun showToast(toast: String?, context: Context?) {
        // Posting means the toast appears only after the current main-thread message finishes,
        // even when the call comes from the main thread itself.
        Handler(Looper.getMainLooper()).post {
            // A toast needs a Looper on the calling thread, so it is shown from the main thread's
            // Looper.
            Toast.makeText(context, toast, Toast.LENGTH_SHORT).show()
        }
    }

    // 判断网络是否连接的函数
    fun isConnected(context: Context): Boolean {
        val conn: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info: NetworkInfo? = conn.activeNetworkInfo
        // False both when there is no active network and when the active one is not connected.
        return info != null && info.isConnected
    }

    // 获取设备imei的函数
    fun getImei(context: Context, imei: String?): String? {
        var ret: String? = null
        try {
            val telephonyManager: TelephonyManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // Any exception, such as a missing permission, is logged and leaves ret null. It then
            // falls through to the caller's imei below.
            ret = telephonyManager.deviceId
        } catch (e: Exception) {
            Logger.e(ExampleUtil::class.java.simpleName, e.message)
        }
        // The fallback applies to a null or empty id and to ids with characters outside printable
        // ASCII.
        if (!isReadableASCII(ret)) { // 无法获取到设备Id
            ret = imei
        }
        return ret
    }

    private fun isReadableASCII(string: CharSequence?): Boolean {
        if (TextUtils.isEmpty(string)) {
            return false
        }
        try {
            // Every character must lie between space and tilde for a match. The true below is
            // reached only if matching throws.
            val p: Pattern = Pattern.compile("[\\x20-\\x7E]+")
            val m: Matcher = p.matcher(string)
            return m.matches()
        } catch (ignored: Throwable) {
        }
        return true
    }

}
