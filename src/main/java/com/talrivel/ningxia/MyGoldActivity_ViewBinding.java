/*
 * Wires MyGoldActivity's balance text, record list, refresh layout and back-click handler to views
 * of the given layout, and clears them again in unbind. Each lookup fails at once if the id is
 * missing or the view has another type. The back view is held in a field only so that unbind can
 * remove its listener.
 */
package com.talrivel.ningxia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyGoldActivity_ViewBinding implements Unbinder {
  private MyGoldActivity target;

  private View view2131231985;

  @UiThread
  public MyGoldActivity_ViewBinding(MyGoldActivity target) {
    // Searches the activity's decor view, so this needs the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGoldActivity_ViewBinding(final MyGoldActivity target, View source) {
    this.target = target;

    View view;
    target.useGold = Utils.findRequiredViewAsType(source, R.id.use_gold, "field 'useGold'", TextView.class);
    target.myGoldListView = Utils.findRequiredViewAsType(source, R.id.my_gold_list_view, "field 'myGoldListView'", RecyclerView.class);
    target.myGoldRefresh = Utils.findRequiredViewAsType(source, R.id.my_gold_refresh, "field 'myGoldRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.my_gold_back, "method 'onViewClicked'");
    view2131231985 = view;
    // Debouncing drops a click that comes too soon after the previous one, then calls
    // onViewClicked.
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
    MyGoldActivity target = this.target;
    // Only one unbind is allowed. After it the activity's view fields are null, so any code
    // touching them has to run before this point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.useGold = null;
    target.myGoldListView = null;
    target.myGoldRefresh = null;

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into the activity.
    view2131231985.setOnClickListener(null);
    view2131231985 = null;
  }
}
