/*
 * Connects PayConsultationEndActivity's annotated fields to views in its layout and routes three
 * of those views' clicks to the activity. The constructor looks up each required view by id, casts
 * it to the field's type and stores it on the target. For the clickable views it also keeps a
 * reference here, so that unbind can detach their listeners. unbind clears the target fields and
 * listeners, and it may be called only once per instance.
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

public class PayConsultationEndActivity_ViewBinding implements Unbinder {
  private PayConsultationEndActivity target;

  /**
   * Held only so unbind can remove the click listeners; the target's own fields are nulled
   * separately.
   */
  private View backLayoutView;
  private View promptlyPayView;
  private View payagreementView;

  @UiThread
  public PayConsultationEndActivity_ViewBinding(PayConsultationEndActivity target) {
    // Without an explicit root, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayConsultationEndActivity_ViewBinding(final PayConsultationEndActivity target,
      View source) {
    this.target = target;

    View view;
    // Utils throws an IllegalStateException, using this description text, if the id is missing
    // from the layout or has the wrong type.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one, then forwards the tapped
    // view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.paySuccess = Utils.findRequiredViewAsType(source, R.id.pay_success, "field 'paySuccess'", ImageView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.coursePrice = Utils.findRequiredViewAsType(source, R.id.course_price, "field 'coursePrice'", TextView.class);
    target.accoutMoney = Utils.findRequiredViewAsType(source, R.id.accout_money, "field 'accoutMoney'", TextView.class);
    target.needPay = Utils.findRequiredViewAsType(source, R.id.need_pay, "field 'needPay'", TextView.class);
    target.payOrderForm = Utils.findRequiredViewAsType(source, R.id.pay_orderForm, "field 'payOrderForm'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.promptly_pay, "field 'promptlyPay' and method 'onViewClicked'");
    target.promptlyPay = Utils.castView(view, R.id.promptly_pay, "field 'promptlyPay'", TextView.class);
    promptlyPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.agreementCheckbox = Utils.findRequiredViewAsType(source, R.id.agreementCheckbox, "field 'agreementCheckbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.payagreement, "field 'payagreement' and method 'onViewClicked'");
    target.payagreement = Utils.castView(view, R.id.payagreement, "field 'payagreement'", TextView.class);
    payagreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The agreement text forwards to the no-argument onViewClicked overload, not the one
        // taking a View.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayConsultationEndActivity target = this.target;
    // target is cleared before anything else, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.titleText = null;
    target.paySuccess = null;
    target.orderNumber = null;
    target.coursePrice = null;
    target.accoutMoney = null;
    target.needPay = null;
    target.payOrderForm = null;
    target.promptlyPay = null;
    target.agreementCheckbox = null;
    target.payagreement = null;

    // Removing the listeners drops their references to the activity; the view fields are nulled
    // after that.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    promptlyPayView.setOnClickListener(null);
    promptlyPayView = null;
    payagreementView.setOnClickListener(null);
    payagreementView = null;
  }
}
