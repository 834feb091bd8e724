/*
 * Binds the fragment's three required views from its inflated layout into its fields, and unbind
 * sets them back to null.
 */
package com.talrivel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.ningxia.R;
import com.talrivel.widget.NoScrollListView;

public class AllTypeCourseFragment_ViewBinding implements Unbinder {
  private AllTypeCourseFragment target;

  @UiThread
  public AllTypeCourseFragment_ViewBinding(AllTypeCourseFragment target, View source) {
    this.target = target;

    // A missing view, or one of the wrong type, throws here instead of leaving the field null.
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.courseListView = Utils.findRequiredViewAsType(source, R.id.course_list_view, "field 'courseListView'", NoScrollListView.class);
    target.defaultMessage = Utils.findRequiredViewAsType(source, R.id.message_default, "field 'defaultMessage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllTypeCourseFragment target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated call is caught by the check above.
    this.target = null;

    target.swipeToLoadLayout = null;
    target.courseListView = null;
    target.defaultMessage = null;
  }
}
