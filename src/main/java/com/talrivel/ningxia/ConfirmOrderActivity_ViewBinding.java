/*
 * Wires ConfirmOrderActivity to its layout. The constructor looks up each required view by id,
 * stores it in the matching activity field, and attaches debounced click listeners to the
 * back_layout, alipay_layout, wxpay_layout and submitOrder views. All four listeners call the same
 * onViewClicked and pass it the clicked view. unbind reverses this by nulling every field and
 * detaching each stored listener, and it throws if called a second time.
 */
package com.talrivel.ningxia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {

    /**
     * Set to null on unbind; a null target marks the bindings as already cleared.
     */
    private ConfirmOrderActivity target;

    /**
     * One field per clicked view, held only so unbind can remove its listener.
     */
    private View view7f0a0276;
    private View view7f0a0343;
    private View view7f0a0415;
    private View view7f0a02c4;

    @UiThread
    public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
        // Uses the window's decor view as the search root, so every bound id must exist in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
        this.target = target;

        View view;
        // A view that is both a field and a click target is found once and cast to the field type,
        // and the uncast reference is kept for unbinding. A missing id throws with the quoted
        // description.
        view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
        target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
        view7f0a0276 = view;
        // DebouncingOnClickListener ignores clicks fired in quick succession, so a double tap
        // triggers the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on because all four sources share one handler.
                target.onViewClicked(p0);
            }
        });
        // Display-only views are found and cast in one call and get no listener.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.courseImage = Utils.findRequiredViewAsType(source, R.id.courseImage, "field 'courseImage'", ImageView.class);
        target.courseName = Utils.findRequiredViewAsType(source, R.id.courseName, "field 'courseName'", TextView.class);
        target.playNum = Utils.findRequiredViewAsType(source, R.id.playNum, "field 'playNum'", TextView.class);
        target.alipaySelect = Utils.findRequiredViewAsType(source, R.id.alipay_select, "field 'alipaySelect'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.alipay_layout, "field 'alipayLayout' and method 'onViewClicked'");
        target.alipayLayout = Utils.castView(view, R.id.alipay_layout, "field 'alipayLayout'", LinearLayout.class);
        view7f0a0343 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.wxpaySelect = Utils.findRequiredViewAsType(source, R.id.wxpay_select, "field 'wxpaySelect'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.wxpay_layout, "field 'wxpayLayout' and method 'onViewClicked'");
        target.wxpayLayout = Utils.castView(view, R.id.wxpay_layout, "field 'wxpayLayout'", LinearLayout.class);
        view7f0a0415 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.Payment = Utils.findRequiredViewAsType(source, R.id.Payment, "field 'Payment'", TextView.class);
        target.zongPrice = Utils.findRequiredViewAsType(source, R.id.zong_price, "field 'zongPrice'", TextView.class);
        target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", LinearLayout.class);
        // viewOne is bound as a plain View, so no cast is made.
        target.viewOne = Utils.findRequiredView(source, R.id.view_one, "field 'viewOne'");
        target.couponCancel = Utils.findRequiredViewAsType(source, R.id.coupon_cancel, "field 'couponCancel'", LinearLayout.class);
        target.couponZongLayout = Utils.findRequiredViewAsType(source, R.id.coupon_zong_layout, "field 'couponZongLayout'", RelativeLayout.class);
        target.realityPrice = Utils.findRequiredViewAsType(source, R.id.reality_price, "field 'realityPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.submitOrder, "field 'submitOrder' and method 'onViewClicked'");
        target.submitOrder = Utils.castView(view, R.id.submitOrder, "field 'submitOrder'", TextView.class);
        view7f0a02c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.introductionLin = Utils.findRequiredViewAsType(source, R.id.introduction_lin, "field 'introductionLin'", LinearLayout.class);
        target.shoppingLin = Utils.findRequiredViewAsType(source, R.id.shopping_lin, "field 'shoppingLin'", LinearLayout.class);
        target.shoppingListView = Utils.findRequiredViewAsType(source, R.id.shopping_list_view, "field 'shoppingListView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared first, so the activity no longer holds references to the views after
        // unbinding.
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
        target.shoppingLin = null;
        target.shoppingListView = null;

        // Each listener is detached before its reference is dropped, so a stored view can no
        // longer call into the old activity.
        view7f0a0276.setOnClickListener(null);
        view7f0a0276 = null;
        view7f0a0343.setOnClickListener(null);
        view7f0a0343 = null;
        view7f0a0415.setOnClickListener(null);
        view7f0a0415 = null;
        view7f0a02c4.setOnClickListener(null);
        view7f0a02c4 = null;
    }
}
