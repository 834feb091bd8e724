/*
 * Puts three views of MyZixunFragment from an inflated layout into the fragment's fields, and
 * clears those fields again on unbind. The constructor must run before unbind, and unbind may run
 * only once: a second call finds the target already cleared and throws.
 */
package com.talrivel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.ningxia.R;

public class MyZixunFragment_ViewBinding implements Unbinder {
  private MyZixunFragment target;

  @UiThread
  public MyZixunFragment_ViewBinding(MyZixunFragment target, View source) {
    this.target = target;

    // If the id is absent or the view has another type, the lookup throws, and the quoted field
    // name appears in the error message.
    target.signUoDefault = Utils.findRequiredViewAsType(source, R.id.signUp_default, "field 'signUoDefault'", LinearLayout.class);
    target.singnUpRec = Utils.findRequiredViewAsType(source, R.id.singnUp_rec, "field 'singnUpRec'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyZixunFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signUoDefault = null;
    target.singnUpRec = null;
    target.swipeToLoadLayout = null;
  }
}
