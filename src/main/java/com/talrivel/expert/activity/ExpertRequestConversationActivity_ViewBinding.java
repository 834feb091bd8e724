/*
 * Binds the conversation request screen's title text and back layout from a view tree onto the
 * activity's fields. Clicks on the back layout go to the activity's onViewClicked through a
 * debouncing listener. The one-argument constructor uses the window's decor view as that tree.
 * unbind clears the fields and the listener, and it may run only once.
 */
package com.talrivel.expert.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.ningxia.R;

public class ExpertRequestConversationActivity_ViewBinding implements Unbinder {
  private ExpertRequestConversationActivity target;

  /**
   * Kept so that unbind can still detach the click listener after target has been cleared.
   */
  private View backLayoutView;

  @UiThread
  public ExpertRequestConversationActivity_ViewBinding(ExpertRequestConversationActivity target) {
    // Searches the whole window, so the activity's content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpertRequestConversationActivity_ViewBinding(final ExpertRequestConversationActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap does
    // not run onViewClicked twice.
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
    ExpertRequestConversationActivity target = this.target;
    // target doubles as the bound flag: the first unbind nulls it, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.backLayout = null;

    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
  }
}
