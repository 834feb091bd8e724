/*
 * Connects MyNewOrderActivity to its views. It finds the type label and the filter menu under the
 * given root and stores them in the activity's fields. Clicks on the type label and the back
 * button are routed to onViewClicked. unbind reverses all of this and may run only once.
 */
package com.talrivel.ningxia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.widget.OrderFilterDropMenu;

public class MyNewOrderActivity_ViewBinding implements Unbinder {
  private MyNewOrderActivity target;

  private View myOrderTypeView;

  private View myOrderBackView;

  @UiThread
  public MyNewOrderActivity_ViewBinding(MyNewOrderActivity target) {
    // Uses the window's decor view as root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyNewOrderActivity_ViewBinding(final MyNewOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is missing, so the layout must hold
    // each bound id.
    view = Utils.findRequiredView(source, R.id.my_order_type, "field 'myOrderType' and method 'onViewClicked'");
    target.myOrderType = Utils.castView(view, R.id.my_order_type, "field 'myOrderType'", TextView.class);
    myOrderTypeView = view;
    // The debouncing listener ignores further clicks until its reset is posted, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myOrderFilterMenu = Utils.findRequiredViewAsType(source, R.id.my_order_filter_menu, "field 'myOrderFilterMenu'", OrderFilterDropMenu.class);
    view = Utils.findRequiredView(source, R.id.my_order_back, "method 'onViewClicked'");
    myOrderBackView = view;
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
    MyNewOrderActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myOrderType = null;
    target.myOrderFilterMenu = null;

    // Listeners are removed so these views no longer keep the activity referenced through them.
    myOrderTypeView.setOnClickListener(null);
    myOrderTypeView = null;
    myOrderBackView.setOnClickListener(null);
    myOrderBackView = null;
  }
}
