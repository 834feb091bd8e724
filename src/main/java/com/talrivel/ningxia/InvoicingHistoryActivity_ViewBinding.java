/*
 * Connects InvoicingHistoryActivity to its layout. It finds the required SwipeRefreshLayout and
 * RecyclerView, then gives the back view a debounced click listener that calls the activity's
 * no-argument onViewClicked. unbind nulls both fields, removes that listener and throws if called
 * a second time.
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

public class InvoicingHistoryActivity_ViewBinding implements Unbinder {
  private InvoicingHistoryActivity target;

  /**
   * Holds the back view so unbind can remove its listener.
   */
  private View view2131231550;

  @UiThread
  public InvoicingHistoryActivity_ViewBinding(InvoicingHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoicingHistoryActivity_ViewBinding(final InvoicingHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.invoicingHistoryRefresh = Utils.findRequiredViewAsType(source, R.id.invoicing_history_refresh, "field 'invoicingHistoryRefresh'", SwipeRefreshLayout.class);
    target.invoicingHistoryListView = Utils.findRequiredViewAsType(source, R.id.invoicing_history_list_view, "field 'invoicingHistoryListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.invoicing_history_back, "method 'onViewClicked'");
    view2131231550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument form, because the activity handles only this one clickable view.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoicingHistoryActivity target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invoicingHistoryRefresh = null;
    target.invoicingHistoryListView = null;

    view2131231550.setOnClickListener(null);
    view2131231550 = null;
  }
}
