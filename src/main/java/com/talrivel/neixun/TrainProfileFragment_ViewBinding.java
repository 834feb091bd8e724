// Generated code from Butter Knife. Do not modify!
package com.talrivel.neixun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.talrivel.ningxia.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a TrainProfileFragment's webView field, which is a TextView despite its name, and clears
 * it on unbind.
 */
public class TrainProfileFragment_ViewBinding implements Unbinder {
  private TrainProfileFragment target;

  @UiThread
  public TrainProfileFragment_ViewBinding(TrainProfileFragment target, View source) {
    this.target = target;

    // Throws if web_view is absent from source or is not a TextView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainProfileFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
