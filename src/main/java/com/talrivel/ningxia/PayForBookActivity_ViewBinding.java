/*
 * Connects PayForBookActivity's annotated fields to its layout's views and sends four views'
 * clicks to its single onViewClicked(View) method. The book_pay view becomes both a field and a
 * click source. The back, Alipay and WeChat rows are click sources only, so they get no field.
 * Each click source is remembered here so unbind can detach its listener. Both checkboxes are
 * plain fields and get no listener from this class.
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

public class PayForBookActivity_ViewBinding implements Unbinder {
  private PayForBookActivity target;

  /**
   * All four views forward to the same handler, which tells them apart by view id.
   */
  private View bookPayView;
  private View bookPayBackView;
  private View bookAlipayView;
  private View bookWechatpayView;

  @UiThread
  public PayForBookActivity_ViewBinding(PayForBookActivity target) {
    // With no explicit root view, ids are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayForBookActivity_ViewBinding(final PayForBookActivity target, View source) {
    this.target = target;

    View view;
    target.bookName = Utils.findRequiredViewAsType(source, R.id.book_name, "field 'bookName'", TextView.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'orderPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.book_pay, "field 'bookPay' and method 'onViewClicked'");
    target.bookPay = Utils.castView(view, R.id.book_pay, "field 'bookPay'", TextView.class);
    bookPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bookAlipayCb = Utils.findRequiredViewAsType(source, R.id.book_alipay_cb, "field 'bookAlipayCb'", CheckBox.class);
    target.bookWechatpayCb = Utils.findRequiredViewAsType(source, R.id.book_wechatpay_cb, "field 'bookWechatpayCb'", CheckBox.class);
    // The description says "method" only, because no field is bound to this view.
    view = Utils.findRequiredView(source, R.id.book_pay_back, "method 'onViewClicked'");
    bookPayBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_alipay, "method 'onViewClicked'");
    bookAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_wechatpay, "method 'onViewClicked'");
    bookWechatpayView = view;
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
    PayForBookActivity target = this.target;
    // target is nulled first, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookName = null;
    target.orderPrice = null;
    target.bookPay = null;
    target.bookAlipayCb = null;
    target.bookWechatpayCb = null;

    // Listeners are cleared so the views stop holding references to the activity through the
    // forwarding callbacks.
    bookPayView.setOnClickListener(null);
    bookPayView = null;
    bookPayBackView.setOnClickListener(null);
    bookPayBackView = null;
    bookAlipayView.setOnClickListener(null);
    bookAlipayView = null;
    bookWechatpayView.setOnClickListener(null);
    bookWechatpayView = null;
  }
}
