/*
 * Builds an AlertDialog holding two NumberPicker wheels side by side, year on the left and month
 * on the right, and reads back their current values. build must run before show or before either
 * selected value is read, because the dialog and both pickers are lateinit and are assigned only
 * there; calling build again replaces all three.
 */
package com.test.expertlib

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.NumberPicker
import java.util.Calendar

/**
 * Dialog with a year and a month wheel, opened on the current month. selectedMonth is zero-based,
 * like Calendar.MONTH; both are read in the positive button's listener.
 */
class MonthYearPicker(private val activity: Activity) {

    private lateinit var dialog: AlertDialog
    private lateinit var yearPicker: NumberPicker
    private lateinit var monthPicker: NumberPicker

    val selectedYear: Int
        get() = yearPicker.value

    /**
     * The month wheel runs from 1 to 12, so a wheel showing 3 yields 2.
     */
    val selectedMonth: Int
        get() = monthPicker.value - 1

    fun build(positiveListener: DialogInterface.OnClickListener, negativeListener: DialogInterface.OnClickListener?) {
        val now = Calendar.getInstance()
        yearPicker = NumberPicker(activity).apply {
            minValue = now.get(Calendar.YEAR) - YEARS_BACK
            maxValue = now.get(Calendar.YEAR)
            value = now.get(Calendar.YEAR)
        }
        monthPicker = NumberPicker(activity).apply {
            minValue = 1
            maxValue = 12
            // Calendar.MONTH counts from zero, so one is added to land on the wheel's 1 to 12
            // range.
            value = now.get(Calendar.MONTH) + 1
        }
        val layout = LinearLayout(activity)
        layout.orientation = LinearLayout.HORIZONTAL
        layout.gravity = Gravity.CENTER
        layout.addView(yearPicker)
        layout.addView(monthPicker)
        dialog = AlertDialog.Builder(activity)
            .setTitle("选择月份")
            .setView(layout)
            .setPositiveButton("确定", positiveListener)
            .setNegativeButton("取消", negativeListener)
            .create()
    }

    fun show() {
        dialog.show()
    }

    companion object {
        private const val YEARS_BACK = 10
    }
}
