/*
 * Connects InvoicingSelectActivity's annotated fields and click handler to the views in its
 * layout. The one-argument constructor searches under the activity window's decor view. The
 * two-argument constructor finds each required view by id and casts it into the activity's field.
 * For the select-all box and the back, history and next views, it also installs a debouncing
 * listener that forwards the click to onViewClicked. Those four views are kept here so unbind can
 * detach their listeners; unbind also nulls the activity's fields and throws if it is called a
 * second time.
 */
package com.talrivel.ningxia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InvoicingSelectActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private InvoicingSelectActivity target;

  private View view2131231544;

  private View view2131231559;

  private View view2131231560;

  private View view2131231553;

  @UiThread
  public InvoicingSelectActivity_ViewBinding(InvoicingSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoicingSelectActivity_ViewBinding(final InvoicingSelectActivity target, View source) {
    this.target = target;

    View view;
    target.invoicingListView = Utils.findRequiredViewAsType(source, R.id.invoicing_list_view, "field 'invoicingListView'", RecyclerView.class);
    // The select-all box is both a field and a click source, so it is found once, cast for the
    // field and given the listener.
    view = Utils.findRequiredView(source, R.id.invoicing_all_cb, "field 'invoicingAllCb' and method 'onViewClicked'");
    target.invoicingAllCb = Utils.castView(view, R.id.invoicing_all_cb, "field 'invoicingAllCb'", CheckBox.class);
    view2131231544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.invoicingListNum = Utils.findRequiredViewAsType(source, R.id.invoicing_list_num, "field 'invoicingListNum'", TextView.class);
    target.invoicingListPrice = Utils.findRequiredViewAsType(source, R.id.invoicing_list_price, "field 'invoicingListPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invoicing_select_back, "method 'onViewClicked'");
    view2131231559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invoicing_select_history, "method 'onViewClicked'");
    view2131231560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invoicing_list_next, "method 'onViewClicked'");
    view2131231553 = view;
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
    InvoicingSelectActivity target = this.target;
    // A second call finds target null and throws here, before it touches the already cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invoicingListView = null;
    target.invoicingAllCb = null;
    target.invoicingListNum = null;
    target.invoicingListPrice = null;

    // Removing the listeners drops their references to the activity before the stored views
    // themselves are released.
    view2131231544.setOnClickListener(null);
    view2131231544 = null;
    view2131231559.setOnClickListener(null);
    view2131231559 = null;
    view2131231560.setOnClickListener(null);
    view2131231560 = null;
    view2131231553.setOnClickListener(null);
    view2131231553 = null;
  }
}
