/*
 * Binds MyConsultationNewActivity's list and refresh views by id and routes taps on the back view
 * to onViewClicked, which takes no argument. unbind nulls the two fields, removes the back
 * listener and throws if called again.
 */
package com.talrivel.ningxia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyConsultationNewActivity_ViewBinding implements Unbinder {
  private MyConsultationNewActivity target;

  private View backView;

  @UiThread
  public MyConsultationNewActivity_ViewBinding(MyConsultationNewActivity target) {
    // Defaults the lookup root to the window's decor view, so the content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyConsultationNewActivity_ViewBinding(final MyConsultationNewActivity target,
      View source) {
    this.target = target;

    View view;
    target.myConsultationListView = Utils.findRequiredViewAsType(source, R.id.my_consultation_list_view, "field 'myConsultationListView'", RecyclerView.class);
    target.myConsultationRefresh = Utils.findRequiredViewAsType(source, R.id.my_consultation_refresh, "field 'myConsultationRefresh'", SwipeRefreshLayout.class);
    // The back view is not stored on the activity; only this binding keeps it, so unbind can clear
    // its listener.
    view = Utils.findRequiredView(source, R.id.my_consultation_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyConsultationNewActivity target = this.target;
    // target becomes null after the first unbind, so a repeat call fails here before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myConsultationListView = null;
    target.myConsultationRefresh = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
