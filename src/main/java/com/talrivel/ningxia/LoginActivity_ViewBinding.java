/*
 * Connects a LoginActivity to its layout. The constructor finds each required view under a source
 * view and stores the typed views in the activity's fields. It also routes clicks on five views to
 * the activity's onViewClicked. The view fields keep every view that got a listener so that unbind
 * can detach them later. unbind clears the activity's fields and those listeners once; a second
 * call throws.
 */
package com.talrivel.ningxia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.widget.SeriousEdit;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131230878;

  private View view2131232125;

  private View view2131231851;

  private View view2131231385;

  private View view2131231850;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method in that failure.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131230878 = view;
    // The debouncing listener lets only one click through when several arrive in quick succession,
    // so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These three views get no listener, so no reference to them is kept for unbind.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.userNameEdit = Utils.findRequiredViewAsType(source, R.id.userName_edit, "field 'userNameEdit'", SeriousEdit.class);
    target.passWordEdit = Utils.findRequiredViewAsType(source, R.id.passWord_edit, "field 'passWordEdit'", SeriousEdit.class);
    view = Utils.findRequiredView(source, R.id.passWord_img, "field 'passWordImg' and method 'onViewClicked'");
    target.passWordImg = Utils.castView(view, R.id.passWord_img, "field 'passWordImg'", LinearLayout.class);
    view2131232125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginText, "field 'loginText' and method 'onViewClicked'");
    target.loginText = Utils.castView(view, R.id.loginText, "field 'loginText'", TextView.class);
    view2131231851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_pass, "field 'forgetPass' and method 'onViewClicked'");
    target.forgetPass = Utils.castView(view, R.id.forget_pass, "field 'forgetPass'", TextView.class);
    view2131231385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Only a listener is attached here; no activity field receives this view, so unbind has
    // nothing to clear on the target for it.
    view = Utils.findRequiredView(source, R.id.loginByWeChat, "method 'onViewClicked'");
    view2131231850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Taking and nulling target first makes a repeated unbind fail fast rather than touch already
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.titleText = null;
    target.userNameEdit = null;
    target.passWordEdit = null;
    target.passWordImg = null;
    target.loginText = null;
    target.forgetPass = null;

    // Removing each listener drops the anonymous classes, which hold the activity, so the views no
    // longer keep it reachable.
    view2131230878.setOnClickListener(null);
    view2131230878 = null;
    view2131232125.setOnClickListener(null);
    view2131232125 = null;
    view2131231851.setOnClickListener(null);
    view2131231851 = null;
    view2131231385.setOnClickListener(null);
    view2131231385 = null;
    view2131231850.setOnClickListener(null);
    view2131231850 = null;
  }
}
