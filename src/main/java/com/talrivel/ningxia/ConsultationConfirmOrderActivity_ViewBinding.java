/*
 * Wires ConsultationConfirmOrderActivity's fields to views found under a source view, and sends
 * clicks on four of those views to the activity's onViewClicked. unbind undoes all of it. The
 * one-argument constructor passes the window's decor view to the two-argument one, which does
 * every lookup. A missing view, or one of the wrong class, makes Utils throw with the quoted field
 * description. The four view2131... fields keep the clickable views so unbind can detach their
 * listeners after the activity's fields are cleared, and unbind works only once.
 */
package com.talrivel.ningxia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ConsultationConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private ConsultationConfirmOrderActivity target;

  /**
   * Keeps the back-layout view only so unbind can remove its listener; the next three view fields
   * do the same for alipayLayout, wxpayLayout and submitOrder.
   */
  private View view2131230878;

  private View view2131230814;

  private View view2131232919;

  private View view2131232454;

  @UiThread
  public ConsultationConfirmOrderActivity_ViewBinding(ConsultationConfirmOrderActivity target) {
    // Binding against the decor view searches every id in the whole window's hierarchy, so the
    // activity's content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsultationConfirmOrderActivity_ViewBinding(final ConsultationConfirmOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // The untyped view is fetched first because it is needed twice, once for the cast into the
    // field and once for attaching the listener.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131230878 = view;
    // DebouncingOnClickListener filters repeated clicks that come in quick succession, so a double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share this one handler, and the activity tells them apart by
        // the view passed in.
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.courseImage = Utils.findRequiredViewAsType(source, R.id.courseImage, "field 'courseImage'", ImageView.class);
    target.courseName = Utils.findRequiredViewAsType(source, R.id.courseName, "field 'courseName'", TextView.class);
    target.playNum = Utils.findRequiredViewAsType(source, R.id.playNum, "field 'playNum'", TextView.class);
    target.alipaySelect = Utils.findRequiredViewAsType(source, R.id.alipay_select, "field 'alipaySelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.alipay_layout, "field 'alipayLayout' and method 'onViewClicked'");
    target.alipayLayout = Utils.castView(view, R.id.alipay_layout, "field 'alipayLayout'", LinearLayout.class);
    view2131230814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wxpaySelect = Utils.findRequiredViewAsType(source, R.id.wxpay_select, "field 'wxpaySelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wxpay_layout, "field 'wxpayLayout' and method 'onViewClicked'");
    target.wxpayLayout = Utils.castView(view, R.id.wxpay_layout, "field 'wxpayLayout'", LinearLayout.class);
    view2131232919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.Payment = Utils.findRequiredViewAsType(source, R.id.Payment, "field 'Payment'", TextView.class);
    target.zongPrice = Utils.findRequiredViewAsType(source, R.id.zong_price, "field 'zongPrice'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", LinearLayout.class);
    // viewOne is stored as a plain View, so no class check is made for it.
    target.viewOne = Utils.findRequiredView(source, R.id.view_one, "field 'viewOne'");
    target.couponCancel = Utils.findRequiredViewAsType(source, R.id.coupon_cancel, "field 'couponCancel'", LinearLayout.class);
    target.couponZongLayout = Utils.findRequiredViewAsType(source, R.id.coupon_zong_layout, "field 'couponZongLayout'", RelativeLayout.class);
    target.realityPrice = Utils.findRequiredViewAsType(source, R.id.reality_price, "field 'realityPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submitOrder, "field 'submitOrder' and method 'onViewClicked'");
    target.submitOrder = Utils.castView(view, R.id.submitOrder, "field 'submitOrder'", TextView.class);
    view2131232454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.introductionLin = Utils.findRequiredViewAsType(source, R.id.introduction_lin, "field 'introductionLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultationConfirmOrderActivity target = this.target;
    // Copying target to a local before nulling the field lets the clears below run, while a second
    // unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.titleText = null;
    target.courseImage = null;
    target.courseName = null;
    target.playNum = null;
    target.alipaySelect = null;
    target.alipayLayout = null;
    target.wxpaySelect = null;
    target.wxpayLayout = null;
    target.Payment = null;
    target.zongPrice = null;
    target.total = null;
    target.viewOne = null;
    target.couponCancel = null;
    target.couponZongLayout = null;
    target.realityPrice = null;
    target.submitOrder = null;
    target.introductionLin = null;

    // Listeners are removed before the references are dropped, so these views no longer hold
    // anonymous listeners that point back to the activity.
    view2131230878.setOnClickListener(null);
    view2131230878 = null;
    view2131230814.setOnClickListener(null);
    view2131230814 = null;
    view2131232919.setOnClickListener(null);
    view2131232919 = null;
    view2131232454.setOnClickListener(null);
    view2131232454 = null;
  }
}
