// Generated code from Butter Knife. Do not modify!
package com.talrivel.expert.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.ningxia.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class ExpertattentionFragment_ViewBinding implements Unbinder {
  private ExpertattentionFragment target;

  /**
   * Takes the fragment's inflated root as source; there is no one-argument form, so the fragment
   * supplies its own view.
   */
  @UiThread
  public ExpertattentionFragment_ViewBinding(ExpertattentionFragment target, View source) {
    this.target = target;

    // Both views are required: if either id is missing or of another type, binding throws with the
    // field name in its message.
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertattentionFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
  }
}
