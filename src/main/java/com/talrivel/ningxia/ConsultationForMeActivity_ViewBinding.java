/*
 * Binds ConsultationForMeActivity's fields to views found under a source view and sends clicks on
 * the back layout and on selectStatucLayout to onViewClicked; unbind clears both. A missing view,
 * or one of the wrong class, makes Utils throw with the quoted description. unbind nulls target
 * first, so a second call throws.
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

public class ConsultationForMeActivity_ViewBinding implements Unbinder {
  private ConsultationForMeActivity target;

  private View view2131230878;

  private View view2131232344;

  @UiThread
  public ConsultationForMeActivity_ViewBinding(ConsultationForMeActivity target) {
    // Uses the window's decor view, so lookups cover the whole window and need the content view to
    // be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsultationForMeActivity_ViewBinding(final ConsultationForMeActivity target,
      View source) {
    this.target = target;

    View view;
    target.statusImage = Utils.findRequiredViewAsType(source, R.id.order_status_image, "field 'statusImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131230878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'titleText'", TextView.class);
    target.consultationRec = Utils.findRequiredViewAsType(source, R.id.consultation_rec, "field 'consultationRec'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.orderNullLayout = Utils.findRequiredViewAsType(source, R.id.consultation_default, "field 'orderNullLayout'", LinearLayout.class);
    target.statucListView = Utils.findRequiredViewAsType(source, R.id.statucListView, "field 'statucListView'", NoScrollListView.class);
    target.statucLayout = Utils.findRequiredViewAsType(source, R.id.statucLayout, "field 'statucLayout'", LinearLayout.class);
    // No activity field receives this view; it is looked up only for its click wiring and kept in
    // view2131232344 so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.selectStatucLayout, "method 'onViewClicked'");
    view2131232344 = view;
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
    ConsultationForMeActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusImage = null;
    target.backLayout = null;
    target.titleText = null;
    target.consultationRec = null;
    target.swipeToLoadLayout = null;
    target.orderNullLayout = null;
    target.statucListView = null;
    target.statucLayout = null;

    // Listeners are detached after the activity's fields are cleared, using the view references
    // kept in the constructor.
    view2131230878.setOnClickListener(null);
    view2131230878 = null;
    view2131232344.setOnClickListener(null);
    view2131232344 = null;
  }
}
