/*
 * Binds MyCourseActivity's back layout, title, list, empty-state layout and SwipeToLoadLayout from
 * a source view by id. It sends back-layout taps through a debouncing listener to onViewClicked
 * with the tapped view. unbind nulls those five fields, removes the listener and refuses a second
 * call.
 */
package com.talrivel.ningxia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class MyCourseActivity_ViewBinding implements Unbinder {
  private MyCourseActivity target;

  private View backLayoutView;

  @UiThread
  public MyCourseActivity_ViewBinding(MyCourseActivity target) {
    // The window's decor view is the lookup root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCourseActivity_ViewBinding(final MyCourseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    // One lookup serves both the field and the click listener, so the view is checked as a
    // LinearLayout only once.
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // The list is found under the id swipe_target, not an id named after the field.
    target.recordListView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recordListView'", RecyclerView.class);
    target.myCourseIsShow = Utils.findRequiredViewAsType(source, R.id.myCourse_isShow, "field 'myCourseIsShow'", LinearLayout.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw at the check above.
    this.target = null;

    target.backLayout = null;
    target.titleText = null;
    target.recordListView = null;
    target.myCourseIsShow = null;
    target.swipeToLoadLayout = null;

    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
  }
}
