/*
 * Connects MyConsultationActivity to its views. The constructor looks up each required view by id
 * in a source view, stores it in the matching activity field, and attaches click listeners for the
 * back layout and the status selector, which both call onViewClicked. unbind clears those fields
 * and listeners and may run only once.
 */
package com.talrivel.ningxia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.widget.NoScrollListView;

public class MyConsultationActivity_ViewBinding implements Unbinder {
  private MyConsultationActivity target;

  private View backLayoutView;

  private View selectStatucLayoutView;

  @UiThread
  public MyConsultationActivity_ViewBinding(MyConsultationActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyConsultationActivity_ViewBinding(final MyConsultationActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, throws with the field named in the message.
    target.statusImage = Utils.findRequiredViewAsType(source, R.id.order_status_image, "field 'statusImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    // The clicked view is kept so unbind can remove its listener.
    backLayoutView = view;
    // The debouncing listener drops rapid repeat taps before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.consultationRec = Utils.findRequiredViewAsType(source, R.id.consultation_rec, "field 'consultationRec'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.orderNullLayout = Utils.findRequiredViewAsType(source, R.id.consultation_default, "field 'orderNullLayout'", LinearLayout.class);
    target.statucListView = Utils.findRequiredViewAsType(source, R.id.statucListView, "field 'statucListView'", NoScrollListView.class);
    target.statucLayout = Utils.findRequiredViewAsType(source, R.id.statucLayout, "field 'statucLayout'", LinearLayout.class);
    // This view only gets a click listener; no activity field stores it.
    view = Utils.findRequiredView(source, R.id.selectStatucLayout, "method 'onViewClicked'");
    selectStatucLayoutView = view;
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
    MyConsultationActivity target = this.target;
    // A second call throws because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusImage = null;
    target.backLayout = null;
    target.consultationRec = null;
    target.swipeToLoadLayout = null;
    target.orderStatus = null;
    target.orderNullLayout = null;
    target.statucListView = null;
    target.statucLayout = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    selectStatucLayoutView.setOnClickListener(null);
    selectStatucLayoutView = null;
  }
}
