/*
 * Wires the six invoicing buttons of ApplyForInvoicingActivity to its onViewClicked method through
 * debouncing click listeners, keeping each looked-up view in a field. No view is stored on the
 * activity itself. So unbind only has to clear the target and detach these six listeners.
 */
package com.talrivel.ningxia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ApplyForInvoicingActivity_ViewBinding implements Unbinder {
  private ApplyForInvoicingActivity target;

  private View view2131231545;

  private View view2131231549;

  private View view2131231547;

  private View view2131231546;

  private View view2131231548;

  private View view2131231561;

  @UiThread
  public ApplyForInvoicingActivity_ViewBinding(ApplyForInvoicingActivity target) {
    // Looks views up from the decor view, so the activity's content must be set first. Otherwise
    // findRequiredView throws an IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyForInvoicingActivity_ViewBinding(final ApplyForInvoicingActivity target,
      View source) {
    this.target = target;

    View view;
    // The message string is what findRequiredView puts in its exception if invoicing_back is
    // missing. Each button below follows the same find, store and listen sequence.
    view = Utils.findRequiredView(source, R.id.invoicing_back, "method 'onViewClicked'");
    view2131231545 = view;
    // Passes the clicked view through, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invoicing_history, "method 'onViewClicked'");
    view2131231549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invoicing_course, "method 'onViewClicked'");
    view2131231547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invoicing_book, "method 'onViewClicked'");
    view2131231546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invoicing_expert, "method 'onViewClicked'");
    view2131231548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invoicing_train, "method 'onViewClicked'");
    view2131231561 = view;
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
    ApplyForInvoicingActivity target = this.target;
    // Guards against a second unbind: the target is nulled right after this check, so the next
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener captures the activity. So the listener is removed from its view, and then the
    // view reference is dropped.
    view2131231545.setOnClickListener(null);
    view2131231545 = null;
    view2131231549.setOnClickListener(null);
    view2131231549 = null;
    view2131231547.setOnClickListener(null);
    view2131231547 = null;
    view2131231546.setOnClickListener(null);
    view2131231546 = null;
    view2131231548.setOnClickListener(null);
    view2131231548 = null;
    view2131231561.setOnClickListener(null);
    view2131231561 = null;
  }
}
