/*
 * Binds the list views of CourseOnlineFragment: the constructor looks up the swipe layout, the
 * course list and the empty-state layout in source by id and assigns them to the fragment, and
 * unbind clears them again. unbind may run only once; a second call finds target null and throws
 * IllegalStateException.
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

public class CourseOnlineFragment_ViewBinding implements Unbinder {
  private CourseOnlineFragment target;

  @UiThread
  public CourseOnlineFragment_ViewBinding(CourseOnlineFragment target, View source) {
    this.target = target;

    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.courseListView = Utils.findRequiredViewAsType(source, R.id.course_list_view, "field 'courseListView'", NoScrollListView.class);
    target.defaultMessage = Utils.findRequiredViewAsType(source, R.id.message_default, "field 'defaultMessage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseOnlineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be collected while the fragment object survives.
    target.swipeToLoadLayout = null;
    target.courseListView = null;
    target.defaultMessage = null;
  }
}
