/*
 * Fills MySignUpActivity's five view fields from a root view and sends clicks on the back layout
 * to onViewClicked, which finishes the activity. unbind clears those fields and the back listener,
 * and throws if the binding was already cleared.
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

public class MySignUpActivity_ViewBinding implements Unbinder {
  private MySignUpActivity target;

  private View backLayoutView;

  @UiThread
  public MySignUpActivity_ViewBinding(MySignUpActivity target) {
    // The root is the window decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySignUpActivity_ViewBinding(final MySignUpActivity target, View source) {
    this.target = target;

    View view;
    // The back layout is found once and used for both the field and the click listener; a missing
    // id fails with this description.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    // Debounced listener: a second tap that arrives before the first has been handled does not
    // call onViewClicked again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.signUoDefault = Utils.findRequiredViewAsType(source, R.id.signUp_default, "field 'signUoDefault'", LinearLayout.class);
    target.singnUpRec = Utils.findRequiredViewAsType(source, R.id.singnUp_rec, "field 'singnUpRec'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySignUpActivity target = this.target;
    // target doubles as the bound flag, so null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.titleText = null;
    target.signUoDefault = null;
    target.singnUpRec = null;
    target.swipeToLoadLayout = null;

    // The listener is removed so the back view no longer refers to the activity.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
  }
}
