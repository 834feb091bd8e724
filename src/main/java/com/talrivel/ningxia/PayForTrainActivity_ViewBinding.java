/*
 * Binds PayForTrainActivity's views and clicks. The constructor looks up the five annotated views
 * into the activity's fields and routes clicks on the back, Alipay, WeChat and pay views to
 * onViewClicked. unbind undoes both. The four clickable views are kept in the view fields only so
 * unbind can detach their listeners.
 */
package com.talrivel.ningxia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PayForTrainActivity_ViewBinding implements Unbinder {
  private PayForTrainActivity target;

  private View view2131232638;

  private View view2131232636;

  private View view2131232643;

  private View view2131232641;

  @UiThread
  public PayForTrainActivity_ViewBinding(PayForTrainActivity target) {
    // With no source given, lookups search the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayForTrainActivity_ViewBinding(final PayForTrainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the id is missing from the layout or the view is
    // not of the requested type.
    target.trainOrderName = Utils.findRequiredViewAsType(source, R.id.train_order_name, "field 'trainOrderName'", TextView.class);
    target.trainOrderPrice = Utils.findRequiredViewAsType(source, R.id.train_order_price, "field 'trainOrderPrice'", TextView.class);
    target.trainOrderInfo = Utils.findRequiredViewAsType(source, R.id.train_order_info, "field 'trainOrderInfo'", TextView.class);
    target.trainOrderAlipayCb = Utils.findRequiredViewAsType(source, R.id.train_order_alipay_cb, "field 'trainOrderAlipayCb'", CheckBox.class);
    target.trainOrderWechatpayCb = Utils.findRequiredViewAsType(source, R.id.train_order_wechatpay_cb, "field 'trainOrderWechatpayCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.train_order_back, "method 'onViewClicked'");
    view2131232638 = view;
    // DebouncingOnClickListener ignores a click that comes too soon after the previous one, then
    // forwards the clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.train_order_alipay, "method 'onViewClicked'");
    view2131232636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.train_order_wechatpay, "method 'onViewClicked'");
    view2131232643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.train_order_pay, "method 'onViewClicked'");
    view2131232641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayForTrainActivity target = this.target;
    // target is cleared before anything else, so a second unbind throws instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trainOrderName = null;
    target.trainOrderPrice = null;
    target.trainOrderInfo = null;
    target.trainOrderAlipayCb = null;
    target.trainOrderWechatpayCb = null;

    // Removing the listeners drops their hold on the activity through the captured target.
    view2131232638.setOnClickListener(null);
    view2131232638 = null;
    view2131232636.setOnClickListener(null);
    view2131232636 = null;
    view2131232643.setOnClickListener(null);
    view2131232643 = null;
    view2131232641.setOnClickListener(null);
    view2131232641 = null;
  }
}
