/*
 * Fills MyOrderActivity's nine view fields from a root view. Clicks on the back layout and on the
 * status selector are routed to the activity's onViewClicked. Only those two views get listeners,
 * and they are also kept here so that unbind can remove the listeners. unbind clears every field
 * and listener and throws if it is run twice.
 */
package com.talrivel.ningxia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.widget.NoScrollListView;

public class MyOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here means the binding has already been released.
   */
  private MyOrderActivity target;

  private View backLayoutView;

  private View selectStatucLayoutView;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // Binds against the window decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    // The back layout is both a field and a click target, so it is looked up once, cast, and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    // The list field is bound to R.id.swipe_target, so the layout must give the ListView that id.
    target.recordListView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recordListView'", ListView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.orderNullLayout = Utils.findRequiredViewAsType(source, R.id.order_null_layout, "field 'orderNullLayout'", LinearLayout.class);
    target.statucLayout = Utils.findRequiredViewAsType(source, R.id.statucLayout, "field 'statucLayout'", LinearLayout.class);
    // Looked up and then cast, so a view of another type under this id fails with the field name
    // in the message.
    view = Utils.findRequiredView(source, R.id.selectStatucLayout, "field 'selectStatucLayout' and method 'onViewClicked'");
    target.selectStatucLayout = Utils.castView(view, R.id.selectStatucLayout, "field 'selectStatucLayout'", LinearLayout.class);
    selectStatucLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.statusImage = Utils.findRequiredViewAsType(source, R.id.order_status_image, "field 'statusImage'", ImageView.class);
    // The field is typed as NoScrollListView, so a plain ListView under this id fails the cast.
    target.statucListView = Utils.findRequiredViewAsType(source, R.id.statucListView, "field 'statucListView'", NoScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.backLayout = null;
    target.orderStatus = null;
    target.recordListView = null;
    target.swipeToLoadLayout = null;
    target.orderNullLayout = null;
    target.statucLayout = null;
    target.selectStatucLayout = null;
    target.statusImage = null;
    target.statucListView = null;

    // Listeners are removed before the stored views are dropped, so the views stop referring to
    // the activity.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    selectStatucLayoutView.setOnClickListener(null);
    selectStatucLayoutView = null;
  }
}
