/*
 * Links ExpertOrderPayActivity's order and payment views, such as the price, balance, amount due
 * and agreement checkbox, to fields by id. It also attaches debouncing click listeners to three
 * views: back, the pay button and the agreement text. Each clickable view is kept in a field so
 * unbind can detach its listener. unbind nulls every target field and throws if it is called
 * twice.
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

public class ExpertOrderPayActivity_ViewBinding implements Unbinder {
  private ExpertOrderPayActivity target;

  private View view2131230878;

  private View view2131232181;

  private View view2131232131;

  @UiThread
  public ExpertOrderPayActivity_ViewBinding(ExpertOrderPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpertOrderPayActivity_ViewBinding(final ExpertOrderPayActivity target, View source) {
    this.target = target;

    View view;
    // Back and the pay button share onViewClicked(View) and pass the clicked view, so the activity
    // must tell them apart by id.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131230878 = view;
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
    // The pay button routes to the same onViewClicked(View) as back.
    view = Utils.findRequiredView(source, R.id.promptly_pay, "field 'promptlyPay' and method 'onViewClicked'");
    target.promptlyPay = Utils.castView(view, R.id.promptly_pay, "field 'promptlyPay'", TextView.class);
    view2131232181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox is bound without a listener here; only its reference reaches the activity.
    target.agreementCheckbox = Utils.findRequiredViewAsType(source, R.id.agreementCheckbox, "field 'agreementCheckbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.payagreement, "field 'payagreement' and method 'onViewClicked'");
    target.payagreement = Utils.castView(view, R.id.payagreement, "field 'payagreement'", TextView.class);
    view2131232131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The agreement text calls the no-argument onViewClicked, so the activity needs both
        // overloads.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertOrderPayActivity target = this.target;
    // Guards against a second unbind.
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

    // Each listener is removed before its field is cleared, so the views no longer hold handlers
    // that refer to the activity.
    view2131230878.setOnClickListener(null);
    view2131230878 = null;
    view2131232181.setOnClickListener(null);
    view2131232181 = null;
    view2131232131.setOnClickListener(null);
    view2131232131 = null;
  }
}
