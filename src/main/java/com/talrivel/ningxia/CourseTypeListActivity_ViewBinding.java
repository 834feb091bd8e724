/*
 * Assigns CourseTypeListActivity's two RecyclerViews from the root view by id and connects the
 * back view to onViewClicked through a debouncing click listener. Only the back view is kept in a
 * field, because it is the one view with a listener to remove. unbind clears the target's fields
 * and that listener, and throws on a second call.
 */
package com.talrivel.ningxia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CourseTypeListActivity_ViewBinding implements Unbinder {
  private CourseTypeListActivity target;

  private View view2131231133;

  @UiThread
  public CourseTypeListActivity_ViewBinding(CourseTypeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseTypeListActivity_ViewBinding(final CourseTypeListActivity target, View source) {
    this.target = target;

    View view;
    // Id course_lv1_list_view feeds lv0ListView and course_lv2_list_view feeds lv1ListView, with
    // the names offset by one.
    target.lv0ListView = Utils.findRequiredViewAsType(source, R.id.course_lv1_list_view, "field 'lv0ListView'", RecyclerView.class);
    target.lv1ListView = Utils.findRequiredViewAsType(source, R.id.course_lv2_list_view, "field 'lv1ListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.course_type_back, "method 'onViewClicked'");
    view2131231133 = view;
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
    CourseTypeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv0ListView = null;
    target.lv1ListView = null;

    view2131231133.setOnClickListener(null);
    view2131231133 = null;
  }
}
