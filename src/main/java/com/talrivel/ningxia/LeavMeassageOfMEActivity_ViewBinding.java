/*
 * Attaches LeavMeassageOfMEActivity's annotated fields and click handler to its layout's views.
 * The back and title views are cast into their fields and given debouncing listeners that call
 * onViewClicked. The list, swipe layout and empty-state view are only looked up and cast. Both
 * clickable views are held here so unbind can remove their listeners, and unbind throws if the
 * bindings were already cleared.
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

public class LeavMeassageOfMEActivity_ViewBinding implements Unbinder {
  private LeavMeassageOfMEActivity target;

  private View view2131230878;

  private View view2131232555;

  @UiThread
  public LeavMeassageOfMEActivity_ViewBinding(LeavMeassageOfMEActivity target) {
    // Uses the window's decor view as the root under which every id is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeavMeassageOfMEActivity_ViewBinding(final LeavMeassageOfMEActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131230878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_text, "field 'titleText' and method 'onViewClicked'");
    target.titleText = Utils.castView(view, R.id.title_text, "field 'titleText'", TextView.class);
    view2131232555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.messageRec = Utils.findRequiredViewAsType(source, R.id.message_rec, "field 'messageRec'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.messageDefault = Utils.findRequiredViewAsType(source, R.id.message_default, "field 'messageDefault'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeavMeassageOfMEActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.titleText = null;
    target.messageRec = null;
    target.swipeToLoadLayout = null;
    target.messageDefault = null;

    // The listeners are removed before the stored views are dropped, so the views no longer reach
    // the activity through them.
    view2131230878.setOnClickListener(null);
    view2131230878 = null;
    view2131232555.setOnClickListener(null);
    view2131232555 = null;
  }
}
