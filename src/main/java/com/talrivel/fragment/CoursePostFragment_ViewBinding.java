/*
 * Binds the three views that CoursePostFragment declares with @BindView. The constructor finds
 * each one by id in the inflated source view and stores it in the fragment's field. unbind nulls
 * those fields and may be called only once per binding.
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

public class CoursePostFragment_ViewBinding implements Unbinder {
  private CoursePostFragment target;

  @UiThread
  public CoursePostFragment_ViewBinding(CoursePostFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.courseListView = Utils.findRequiredViewAsType(source, R.id.course_list_view, "field 'courseListView'", NoScrollListView.class);
    target.defaultMessage = Utils.findRequiredViewAsType(source, R.id.message_default, "field 'defaultMessage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursePostFragment target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToLoadLayout = null;
    target.courseListView = null;
    target.defaultMessage = null;
  }
}
