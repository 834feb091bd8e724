/*
 * Wires TrainDetailActivity's seventeen view fields and its onViewClicked handler to views found
 * under a root view. Most fields are looked up and cast in one step. The buy, back and share views
 * each get a debounced click listener that passes the tapped view to onViewClicked, which switches
 * on its id. Buy is both a field and a click source, while back and share are click sources only.
 * unbind nulls every field and removes all three listeners, and it may run only once.
 */
package com.talrivel.ningxia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TrainDetailActivity_ViewBinding implements Unbinder {
  private TrainDetailActivity target;

  /**
   * Holds the buy view so unbind can detach its listener; the two fields below do the same for
   * back and share.
   */
  private View view2131232612;

  private View view2131232611;

  private View view2131232617;

  @UiThread
  public TrainDetailActivity_ViewBinding(TrainDetailActivity target) {
    // With no root given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainDetailActivity_ViewBinding(final TrainDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when a required view is missing
    // or has the wrong type.
    target.trainDetailImage = Utils.findRequiredViewAsType(source, R.id.train_detail_image, "field 'trainDetailImage'", ImageView.class);
    target.trainDetailTitleTv = Utils.findRequiredViewAsType(source, R.id.train_detail_title_tv, "field 'trainDetailTitleTv'", TextView.class);
    target.trainDetailStep0 = Utils.findRequiredViewAsType(source, R.id.train_detail_step_0, "field 'trainDetailStep0'", TextView.class);
    target.trainDetailStep1 = Utils.findRequiredViewAsType(source, R.id.train_detail_step_1, "field 'trainDetailStep1'", TextView.class);
    // The step connector views are plain Views, so they are found without a cast.
    target.trainDetailStep0View = Utils.findRequiredView(source, R.id.train_detail_step_0_view, "field 'trainDetailStep0View'");
    target.trainDetailStep1View = Utils.findRequiredView(source, R.id.train_detail_step_1_view, "field 'trainDetailStep1View'");
    target.trainDetailStep2 = Utils.findRequiredViewAsType(source, R.id.train_detail_step_2, "field 'trainDetailStep2'", TextView.class);
    target.trainDetailStep2View = Utils.findRequiredView(source, R.id.train_detail_step_2_view, "field 'trainDetailStep2View'");
    target.trainDetailStep3 = Utils.findRequiredViewAsType(source, R.id.train_detail_step_3, "field 'trainDetailStep3'", TextView.class);
    target.trainDetailStep3View = Utils.findRequiredView(source, R.id.train_detail_step_3_view, "field 'trainDetailStep3View'");
    target.trainDetailStep4 = Utils.findRequiredViewAsType(source, R.id.train_detail_step_4, "field 'trainDetailStep4'", TextView.class);
    target.trainDetailTime = Utils.findRequiredViewAsType(source, R.id.train_detail_time, "field 'trainDetailTime'", TextView.class);
    target.trainDetailPlace = Utils.findRequiredViewAsType(source, R.id.train_detail_place, "field 'trainDetailPlace'", TextView.class);
    target.trainDetailStudent = Utils.findRequiredViewAsType(source, R.id.train_detail_student, "field 'trainDetailStudent'", TextView.class);
    target.trainDetailPrice = Utils.findRequiredViewAsType(source, R.id.train_detail_price, "field 'trainDetailPrice'", TextView.class);
    target.trainDetailContext = Utils.findRequiredViewAsType(source, R.id.train_detail_context, "field 'trainDetailContext'", TextView.class);
    // One lookup serves both the field and the click binding, so the buy view is found only once.
    view = Utils.findRequiredView(source, R.id.train_detail_buy, "field 'trainDetailBuy' and method 'onViewClicked'");
    target.trainDetailBuy = Utils.castView(view, R.id.train_detail_buy, "field 'trainDetailBuy'", TextView.class);
    view2131232612 = view;
    // Each listener passes the tapped view rather than a fixed id, so onViewClicked tells the
    // three apart with view.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.train_detail_back_image, "method 'onViewClicked'");
    view2131232611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.train_detail_share, "method 'onViewClicked'");
    view2131232617 = view;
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
    TrainDetailActivity target = this.target;
    // Stops a second unbind; target is cleared before the fields, so any later call hits this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trainDetailImage = null;
    target.trainDetailTitleTv = null;
    target.trainDetailStep0 = null;
    target.trainDetailStep1 = null;
    target.trainDetailStep0View = null;
    target.trainDetailStep1View = null;
    target.trainDetailStep2 = null;
    target.trainDetailStep2View = null;
    target.trainDetailStep3 = null;
    target.trainDetailStep3View = null;
    target.trainDetailStep4 = null;
    target.trainDetailTime = null;
    target.trainDetailPlace = null;
    target.trainDetailStudent = null;
    target.trainDetailPrice = null;
    target.trainDetailContext = null;
    target.trainDetailBuy = null;

    // Listeners are removed through the stored views, since back and share have no activity field
    // to reach them through.
    view2131232612.setOnClickListener(null);
    view2131232612 = null;
    view2131232611.setOnClickListener(null);
    view2131232611 = null;
    view2131232617.setOnClickListener(null);
    view2131232617 = null;
  }
}
