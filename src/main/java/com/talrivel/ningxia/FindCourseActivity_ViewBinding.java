/*
 * Connects FindCourseActivity to its layout. It looks up the required RecyclerView into
 * findCourseListView and gives the back and search views debounced click listeners that forward
 * the clicked view to onViewClicked. unbind undoes every one of these links, and the two view
 * fields keep references so their listeners can be removed there.
 */
package com.talrivel.ningxia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FindCourseActivity_ViewBinding implements Unbinder {
  private FindCourseActivity target;

  private View view2131231373;

  private View view2131231402;

  @UiThread
  public FindCourseActivity_ViewBinding(FindCourseActivity target) {
    // Uses the window's decor view as the lookup root, so ids are searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindCourseActivity_ViewBinding(final FindCourseActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming findCourseListView if the id is absent or the view is not a
    // RecyclerView.
    target.findCourseListView = Utils.findRequiredViewAsType(source, R.id.find_course_list_view, "field 'findCourseListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.find_course_back, "method 'onViewClicked'");
    view2131231373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goto_search, "method 'onViewClicked'");
    view2131231402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindCourseActivity target = this.target;
    // target is cleared before anything else, so a second unbind always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.findCourseListView = null;

    view2131231373.setOnClickListener(null);
    view2131231373 = null;
    view2131231402.setOnClickListener(null);
    view2131231402 = null;
  }
}
