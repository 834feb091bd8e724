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

/**
 * Connects ShoppingCartActivity's fields to the views found by id under a source view, and sends
 * clicks on the edit, settlement and back views to onViewClicked through
 * DebouncingOnClickListener. The one-argument constructor uses the activity window's decor view as
 * the source. findRequiredView and findRequiredViewAsType throw when an id is missing or the view
 * has the wrong type, and their quoted description names the field or method involved. unbind
 * reverses all of this by clearing the target's fields, detaching the three listeners and dropping
 * the held views. Because target is null after the first call, a second call throws
 * IllegalStateException.
 */
public class ShoppingCartActivity_ViewBinding implements Unbinder {
  private ShoppingCartActivity target;

  /**
   * Held so that unbind can remove the click listener set on this view.
   */
  private View cartEditView;
  private View cartSettlementView;
  private View cartBackView;

  @UiThread
  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target, View source) {
    this.target = target;

    target.cartListView = Utils.findRequiredViewAsType(source, R.id.cart_list_view, "field 'cartListView'", RecyclerView.class);
    target.cartAllCb = Utils.findRequiredViewAsType(source, R.id.cart_all_cb, "field 'cartAllCb'", CheckBox.class);
    target.cartListSum = Utils.findRequiredViewAsType(source, R.id.cart_list_sum, "field 'cartListSum'", TextView.class);
    target.cartListPrice = Utils.findRequiredViewAsType(source, R.id.cart_list_price, "field 'cartListPrice'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cart_edit, "field 'cartEdit' and method 'onViewClicked'");
    target.cartEdit = Utils.castView(view, R.id.cart_edit, "field 'cartEdit'", TextView.class);
    cartEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cart_settlement, "field 'cartSettlement' and method 'onViewClicked'");
    target.cartSettlement = Utils.castView(view, R.id.cart_settlement, "field 'cartSettlement'", TextView.class);
    cartSettlementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view gets no field, only the click handler.
    view = Utils.findRequiredView(source, R.id.cart_back, "method 'onViewClicked'");
    cartBackView = view;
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
    ShoppingCartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cartListView = null;
    target.cartAllCb = null;
    target.cartListSum = null;
    target.cartListPrice = null;
    target.cartEdit = null;
    target.cartSettlement = null;

    cartEditView.setOnClickListener(null);
    cartEditView = null;
    cartSettlementView.setOnClickListener(null);
    cartSettlementView = null;
    cartBackView.setOnClickListener(null);
    cartBackView = null;
  }
}
