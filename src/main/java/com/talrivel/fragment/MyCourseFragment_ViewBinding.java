/*
 * Binds MyCourseFragment's list view and placeholder layout from the inflated layout, then
 * releases them. The constructor looks up each view by id and type, and unbind nulls both fields
 * so the fragment no longer holds the views.
 */
package com.talrivel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.ningxia.R;

public class MyCourseFragment_ViewBinding implements Unbinder {
  private MyCourseFragment target;

  @UiThread
  public MyCourseFragment_ViewBinding(MyCourseFragment target, View source) {
    this.target = target;

    // Throws if the id is absent from the layout or the view has another type.
    target.recordListView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recordListView'", RecyclerView.class);
    target.myCourseIsShow = Utils.findRequiredViewAsType(source, R.id.myCourse_isShow, "field 'myCourseIsShow'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCourseFragment target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordListView = null;
    target.myCourseIsShow = null;
  }
}
