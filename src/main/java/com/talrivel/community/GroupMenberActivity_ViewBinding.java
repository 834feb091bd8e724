/*
 * Binds GroupMenberActivity's back layout, title text and RecyclerView into its fields and calls
 * onViewClicked() when the back layout is clicked. unbind clears the fields and the listener once;
 * a second call throws IllegalStateException.
 */
package com.talrivel.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.ningxia.R;

public class GroupMenberActivity_ViewBinding implements Unbinder {
  private GroupMenberActivity target;

  private View backLayoutView;

  @UiThread
  public GroupMenberActivity_ViewBinding(GroupMenberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupMenberActivity_ViewBinding(final GroupMenberActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no arguments because backLayout is the only clickable view bound here.
        target.onViewClicked();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rvStickyExample = Utils.findRequiredViewAsType(source, R.id.rv_sticky_example, "field 'rvStickyExample'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMenberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.titleText = null;
    target.rvStickyExample = null;

    // The listener is removed last, after the fields have been cleared, using the view stored at
    // bind time.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
  }
}
