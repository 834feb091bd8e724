/*
 * Binds a LookLiveActivity's web view and loading text to its fields. The constructor looks each
 * one up by id under a root view, which defaults to the window's decor view. unbind sets both
 * fields back to null. With ButterKnife, each lookup throws if the id is missing or the view has a
 * different type.
 */
package com.talrivel.ningxia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LookLiveActivity_ViewBinding implements Unbinder {
  private LookLiveActivity target;

  @UiThread
  public LookLiveActivity_ViewBinding(LookLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookLiveActivity_ViewBinding(LookLiveActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.live_webview, "field 'webView'", WebView.class);
    target.liveLoding = Utils.findRequiredViewAsType(source, R.id.live_loding, "field 'liveLoding'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookLiveActivity target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.liveLoding = null;
  }
}
