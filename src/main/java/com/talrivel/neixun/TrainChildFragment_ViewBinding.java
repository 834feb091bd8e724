/*
 * Connects TrainChildFragment's list and refresh views from source to its fields, and throws
 * IllegalStateException if either id is absent. unbind nulls both fields, which is the case the
 * fragment's null checks on trainRefresh cover, and a second unbind throws.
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

public class TrainChildFragment_ViewBinding implements Unbinder {
  private TrainChildFragment target;

  @UiThread
  public TrainChildFragment_ViewBinding(TrainChildFragment target, View source) {
    this.target = target;

    target.trainListView = Utils.findRequiredViewAsType(source, R.id.train_list_view, "field 'trainListView'", RecyclerView.class);
    target.trainRefresh = Utils.findRequiredViewAsType(source, R.id.train_refresh, "field 'trainRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails at the check above.
    this.target = null;

    target.trainListView = null;
    target.trainRefresh = null;
  }
}
