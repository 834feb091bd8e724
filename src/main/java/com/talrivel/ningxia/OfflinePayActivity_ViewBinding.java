/*
 * Connects OfflinePayActivity's annotated fields to views in its layout. Clicks on back_layout and
 * promptly_pay go to onViewClicked(View), and clicks on payagreement go to the no-argument
 * onViewClicked(). Each id is required, so a missing or mistyped view fails in the constructor.
 * The three clickable views are kept so unbind can detach their listeners. unbind may run only
 * once per binding.
 */
package com.talrivel.ningxia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OfflinePayActivity_ViewBinding implements Unbinder {
  private OfflinePayActivity target;

  private View backLayoutClick;
  private View promptlyPayClick;
  private View payagreementClick;

  @UiThread
  public OfflinePayActivity_ViewBinding(OfflinePayActivity target) {
    // Uses the decor view as the search root, so the layout must already be inflated into the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflinePayActivity_ViewBinding(final OfflinePayActivity target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View so the same reference serves the cast field, the listener and the
    // stored unbind handle.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // Status and amount views are looked up and cast only, with no listener attached.
    target.paySuccess = Utils.findRequiredViewAsType(source, R.id.pay_success, "field 'paySuccess'", ImageView.class);
    target.order_number_tv = Utils.findRequiredViewAsType(source, R.id.order_number_tv, "field 'order_number_tv'", TextView.class);
    target.coursePrice = Utils.findRequiredViewAsType(source, R.id.course_price, "field 'coursePrice'", TextView.class);
    target.accoutMoney = Utils.findRequiredViewAsType(source, R.id.accout_money, "field 'accoutMoney'", TextView.class);
    target.needPay = Utils.findRequiredViewAsType(source, R.id.need_pay, "field 'needPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.promptly_pay, "field 'promptlyPay' and method 'onViewClicked'");
    target.promptlyPay = Utils.castView(view, R.id.promptly_pay, "field 'promptlyPay'", TextView.class);
    promptlyPayClick = view;
    // Debounced, so a rapid second tap on the pay view is dropped before reaching the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox is bound as a field only; no listener is attached to it here.
    target.agreementCheckbox = Utils.findRequiredViewAsType(source, R.id.agreementCheckbox, "field 'agreementCheckbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.payagreement, "field 'payagreement' and method 'onViewClicked'");
    target.payagreement = Utils.castView(view, R.id.payagreement, "field 'payagreement'", TextView.class);
    payagreementClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Routes to the no-argument overload, so that handler receives no view and serves only the
        // agreement link.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflinePayActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields again and dereference the
    // cleared click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.titleText = null;
    target.paySuccess = null;
    target.order_number_tv = null;
    target.coursePrice = null;
    target.accoutMoney = null;
    target.needPay = null;
    target.promptlyPay = null;
    target.agreementCheckbox = null;
    target.payagreement = null;

    // Listener removal matches the three views stored in the constructor; the non-clickable views
    // need only their fields cleared.
    backLayoutClick.setOnClickListener(null);
    backLayoutClick = null;
    promptlyPayClick.setOnClickListener(null);
    promptlyPayClick = null;
    payagreementClick.setOnClickListener(null);
    payagreementClick = null;
  }
}
