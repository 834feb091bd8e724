/*
 * Binds the filter menu and title of CourseListActivity and sends back-button clicks to
 * onViewClicked. unbind clears those fields and the listener, and throws if it runs a second time.
 */
package com.talrivel.ningxia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.widget.CourseFilterDropMenu;

public class CourseListActivity_ViewBinding implements Unbinder {
  private CourseListActivity target;

  private View view7f090564;

  @UiThread
  public CourseListActivity_ViewBinding(CourseListActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseListActivity_ViewBinding(final CourseListActivity target, View source) {
    this.target = target;

    View view;
    target.courseFilterMenu = Utils.findRequiredViewAsType(source, R.id.course_filter_menu, "field 'courseFilterMenu'", CourseFilterDropMenu.class);
    target.courseListTitle = Utils.findRequiredViewAsType(source, R.id.course_list_title, "field 'courseListTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.course_list_back, "method 'onViewClicked'");
    // Kept only so unbind can remove the listener from this view.
    view7f090564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseFilterMenu = null;
    target.courseListTitle = null;

    view7f090564.setOnClickListener(null);
    view7f090564 = null;
  }
}
