/*
 * Links MineApplyOrderActivity's annotated fields and handlers to views found under a root view,
 * and undoes those links in unbind. The constructor looks up each required view, casts it to the
 * field's type, and attaches debounced click listeners that call onclick plus an item-click
 * listener that calls onItem. The three views that carry listeners are kept in fields so unbind
 * can detach them.
 */
package com.talrivel.ningxia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.widget.NoScrollListView;

public class MineApplyOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then uses the null as its already-unbound check.
   */
  private MineApplyOrderActivity target;

  /**
   * Kept only so unbind can remove the click listener attached to this view.
   */
  private View view2131230878;

  private View view2131232344;

  private View view2131230741;

  @UiThread
  public MineApplyOrderActivity_ViewBinding(MineApplyOrderActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineApplyOrderActivity_ViewBinding(final MineApplyOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method in that failure. The same view then serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onclick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131230878 = view;
    // The debouncing listener drops repeat clicks that arrive before the first has been handled,
    // so a double tap on back calls onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onclick(p0);
      }
    });
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.selectStatucLayout, "field 'selectStatucLayout' and method 'onclick'");
    target.selectStatucLayout = Utils.castView(view, R.id.selectStatucLayout, "field 'selectStatucLayout'", LinearLayout.class);
    view2131232344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onclick(p0);
      }
    });
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    view = Utils.findRequiredView(source, R.id.Organization_list_view, "field 'organizationListView' and method 'onItem'");
    target.organizationListView = Utils.castView(view, R.id.Organization_list_view, "field 'organizationListView'", NoScrollListView.class);
    view2131230741 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItem(p0, p1, p2, p3);
      }
    });
    target.orderNullLayout = Utils.findRequiredViewAsType(source, R.id.order_null_layout, "field 'orderNullLayout'", LinearLayout.class);
    target.statucLayout = Utils.findRequiredViewAsType(source, R.id.statucLayout, "field 'statucLayout'", LinearLayout.class);
    target.statucListView = Utils.findRequiredViewAsType(source, R.id.statucListView, "field 'statucListView'", NoScrollListView.class);
    // Views with no handler are fetched and typed in one step.
    target.statusImage = Utils.findRequiredViewAsType(source, R.id.order_status_image, "field 'statusImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineApplyOrderActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released along with the layout.
    target.backLayout = null;
    target.orderStatus = null;
    target.selectStatucLayout = null;
    target.swipeToLoadLayout = null;
    target.organizationListView = null;
    target.orderNullLayout = null;
    target.statucLayout = null;
    target.statucListView = null;
    target.statusImage = null;

    // Listeners are detached so these views stop referencing the activity through the anonymous
    // classes.
    view2131230878.setOnClickListener(null);
    view2131230878 = null;
    view2131232344.setOnClickListener(null);
    view2131232344 = null;
    ((AdapterView<?>) view2131230741).setOnItemClickListener(null);
    view2131230741 = null;
  }
}
