/*
 * Connects RequiredFragment2 to its layout. The constructor finds the list and the refresh layout
 * in the root view by id and stores them in the fragment's fields, and unbind sets them to null. A
 * second unbind throws, because target is already cleared.
 */
package com.talrivel.neixun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.ningxia.R;

public class RequiredFragment2_ViewBinding implements Unbinder {
  private RequiredFragment2 target;

  @UiThread
  public RequiredFragment2_ViewBinding(RequiredFragment2 target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised when the id is missing or has the wrong
    // view type.
    target.requiredListView = Utils.findRequiredViewAsType(source, R.id.required_list_view, "field 'requiredListView'", RecyclerView.class);
    target.requiredRefresh = Utils.findRequiredViewAsType(source, R.id.required_refresh, "field 'requiredRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequiredFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind fails at the null check.
    this.target = null;

    target.requiredListView = null;
    target.requiredRefresh = null;
  }
}
