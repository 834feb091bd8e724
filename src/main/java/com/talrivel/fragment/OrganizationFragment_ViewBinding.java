/*
 * Binds an OrganizationFragment to a swipe-to-load container and a NoScrollListView, both found by
 * resource id under a root view, and nulls both fields again on unbind.
 */
package com.talrivel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.ningxia.R;
import com.talrivel.widget.NoScrollListView;

public class OrganizationFragment_ViewBinding implements Unbinder {
  private OrganizationFragment target;

  @UiThread
  public OrganizationFragment_ViewBinding(OrganizationFragment target, View source) {
    this.target = target;

    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // The id Organization_list_view starts with a capital letter. If the id or the view type does
    // not match, the lookup throws an exception naming organizationListView.
    target.organizationListView = Utils.findRequiredViewAsType(source, R.id.Organization_list_view, "field 'organizationListView'", NoScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToLoadLayout = null;
    target.organizationListView = null;
  }
}
