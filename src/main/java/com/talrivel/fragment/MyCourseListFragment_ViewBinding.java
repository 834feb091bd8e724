/*
 * Binds MyCourseListFragment's recycler view and swipe-refresh layout from the inflated layout,
 * then releases them. The constructor finds each view by id and checks its type; unbind drops the
 * fragment reference and nulls both fields.
 */
package com.talrivel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.ningxia.R;

public class MyCourseListFragment_ViewBinding implements Unbinder {
  private MyCourseListFragment target;

  @UiThread
  public MyCourseListFragment_ViewBinding(MyCourseListFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view is not of the expected type.
    target.myCourseListView = Utils.findRequiredViewAsType(source, R.id.my_course_list_view, "field 'myCourseListView'", RecyclerView.class);
    target.myCourseListRefresh = Utils.findRequiredViewAsType(source, R.id.my_course_list_refresh, "field 'myCourseListRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCourseListFragment target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myCourseListView = null;
    target.myCourseListRefresh = null;
  }
}
