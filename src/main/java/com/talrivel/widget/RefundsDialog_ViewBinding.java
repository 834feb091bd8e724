/*
 * Connects RefundsDialog's annotated fields and click handler to the views in its layout, and
 * disconnects them again. The constructor fills refundsListView and refundsEdit from the source
 * view. It routes clicks on the confirm and cancel buttons to onViewClicked and keeps those two
 * buttons in fields, so unbind can later remove their listeners.
 */
package com.talrivel.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.ningxia.R;

public class RefundsDialog_ViewBinding implements Unbinder {
  private RefundsDialog target;

  /**
   * The confirm and cancel buttons, kept only so unbind can clear their click listeners.
   */
  private View view2131232260;

  private View view2131232259;

  @UiThread
  public RefundsDialog_ViewBinding(RefundsDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception that names the field if the layout lacks the
    // id or the view has another type.
    target.refundsListView = Utils.findRequiredViewAsType(source, R.id.refunds_list_view, "field 'refundsListView'", RecyclerView.class);
    target.refundsEdit = Utils.findRequiredViewAsType(source, R.id.refunds_edit, "field 'refundsEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.refunds_confirm, "method 'onViewClicked'");
    view2131232260 = view;
    // DebouncingOnClickListener passes a burst of quick taps through as one click, so a double tap
    // on confirm does not start two return requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.refunds_cancel, "method 'onViewClicked'");
    view2131232259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundsDialog target = this.target;
    // A second unbind throws instead of passing silently; clearing target first is what makes this
    // check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refundsListView = null;
    target.refundsEdit = null;

    view2131232260.setOnClickListener(null);
    view2131232260 = null;
    view2131232259.setOnClickListener(null);
    view2131232259 = null;
  }
}
