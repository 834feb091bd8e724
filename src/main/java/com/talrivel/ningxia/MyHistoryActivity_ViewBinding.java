/*
 * Attaches MyHistoryActivity's swipe-to-load container, record ListView, empty-state layout, back
 * layout and title text to views found in the source view, and detaches them in unbind. The
 * ListView is looked up under swipe_target, the id SwipeToLoadLayout uses for the scrolling child
 * it drives. The back layout is both a field and a click target, so it is found once and reused
 * for both.
 */
package com.talrivel.ningxia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class MyHistoryActivity_ViewBinding implements Unbinder {
  private MyHistoryActivity target;

  private View backLayoutClickView;

  @UiThread
  public MyHistoryActivity_ViewBinding(MyHistoryActivity target) {
    // Uses the decor view as the search root; the activity's content must be in place by then.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHistoryActivity_ViewBinding(final MyHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.recordListView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recordListView'", ListView.class);
    target.nullDataLayout = Utils.findRequiredViewAsType(source, R.id.null_data_layout, "field 'nullDataLayout'", LinearLayout.class);
    // A single lookup serves both the field and the listener. castView then fails if the found
    // view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that onViewClicked can branch on its id.
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHistoryActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToLoadLayout = null;
    target.recordListView = null;
    target.nullDataLayout = null;
    target.backLayout = null;
    target.titleText = null;

    // The listener is removed before the kept view is dropped, so later clicks no longer reach the
    // activity.
    backLayoutClickView.setOnClickListener(null);
    backLayoutClickView = null;
  }
}
