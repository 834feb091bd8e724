package com.test.expertlib

import android.support.v4.app.Fragment
import android.view.View

/**
 * Fragment.requireView() of the later fragment library, which support library 28 lacks: the
 * fragment's root view, or an IllegalStateException while it has none.
 */
fun Fragment.requireView(): View = view ?: throw IllegalStateException("Fragment $this has no view")
