/*
 * Looks up three views by id in the given source view and stores them in the target's fields, and
 * unbind sets those fields back to null. Because unbind clears its own target reference first,
 * calling it a second time throws IllegalStateException.
 */
package com.talrivel.community.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.ningxia.R;

public class CommunityHotTopics_ViewBinding implements Unbinder {
  private CommunityHotTopics target;

  @UiThread
  public CommunityHotTopics_ViewBinding(CommunityHotTopics target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has a different type, so a layout without
    // any one of these ids can't be bound.
    target.hotListview = Utils.findRequiredViewAsType(source, R.id.hot_group_list, "field 'hotListview'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityHotTopics target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotListview = null;
    target.swipeToLoadLayout = null;
    target.swipeTarget = null;
  }
}
