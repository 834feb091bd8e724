/*
 * Links MyAddressActivity's list and refresh fields to views under a root view. It routes clicks
 * on the back and add views to onViewClicked through debounced listeners. unbind clears both
 * fields, detaches those two listeners, and throws if called a second time.
 */
package com.talrivel.ningxia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyAddressActivity_ViewBinding implements Unbinder {
  private MyAddressActivity target;

  /**
   * Kept only so unbind can detach the click listener on this view.
   */
  private View view2131231950;

  private View view2131231949;

  @UiThread
  public MyAddressActivity_ViewBinding(MyAddressActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAddressActivity_ViewBinding(final MyAddressActivity target, View source) {
    this.target = target;

    View view;
    target.myAddressListView = Utils.findRequiredViewAsType(source, R.id.my_address_list_view, "field 'myAddressListView'", RecyclerView.class);
    target.myAddressRefresh = Utils.findRequiredViewAsType(source, R.id.my_address_refresh, "field 'myAddressRefresh'", SwipeRefreshLayout.class);
    // The back and add views have no activity field, so they are looked up only to attach click
    // listeners. findRequiredView fails if either one is missing.
    view = Utils.findRequiredView(source, R.id.my_address_back, "method 'onViewClicked'");
    view2131231950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_address_add, "method 'onViewClicked'");
    view2131231949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAddressActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myAddressListView = null;
    target.myAddressRefresh = null;

    // Removing the listeners stops these views from referencing the activity after unbind.
    view2131231950.setOnClickListener(null);
    view2131231950 = null;
    view2131231949.setOnClickListener(null);
    view2131231949 = null;
  }
}
