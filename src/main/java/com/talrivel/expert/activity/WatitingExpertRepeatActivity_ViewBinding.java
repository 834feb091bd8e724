// Generated code from Butter Knife. Do not modify!
package com.talrivel.expert.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.talrivel.ningxia.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class WatitingExpertRepeatActivity_ViewBinding implements Unbinder {
  private WatitingExpertRepeatActivity target;

  @UiThread
  public WatitingExpertRepeatActivity_ViewBinding(WatitingExpertRepeatActivity target) {
    // Binds against the window's decor view, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatitingExpertRepeatActivity_ViewBinding(WatitingExpertRepeatActivity target,
      View source) {
    this.target = target;

    // confirm is bound as a field only; no click listener is set on it here, and a missing id
    // throws at bind time.
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatitingExpertRepeatActivity target = this.target;
    // Calling unbind a second time throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirm = null;
  }
}
