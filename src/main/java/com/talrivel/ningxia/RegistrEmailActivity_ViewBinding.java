/*
 * Connects a RegistrEmailActivity to its layout. The constructor finds each view by id, stores it
 * in an activity field, and gives five of them debounced click listeners that all forward to
 * onViewClicked. unbind undoes both steps, and it can succeed only once per instance. The check
 * box is bound without a listener here, so its taps never reach onViewClicked.
 */
package com.talrivel.ningxia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegistrEmailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null state is the only guard against a second
   * unbind.
   */
  private RegistrEmailActivity target;

  /**
   * Keeps the five clickable views so unbind can detach their listeners after the activity fields
   * are nulled.
   */
  private View backLayoutClickView;
  private View gotoLoginClickView;
  private View getObtainCodeClickView;
  private View agreementTextClickView;
  private View registerTextClickView;

  @UiThread
  public RegistrEmailActivity_ViewBinding(RegistrEmailActivity target) {
    // Uses the window's decor view as the search root. If setContentView has not run yet, the
    // first required lookup throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistrEmailActivity_ViewBinding(final RegistrEmailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException naming both the field and the method, so each
    // clickable id must exist in this activity's layout.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutClickView = view;
    // The listener captures the final target parameter, not the field, so clearing this.target in
    // unbind does not stop it. Only setOnClickListener(null) does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain lookup and cast, with no listener. A wrong type, such as an ImageView with this id,
    // throws at bind time.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.goto_login, "field 'gotoLogin' and method 'onViewClicked'");
    target.gotoLogin = Utils.castView(view, R.id.goto_login, "field 'gotoLogin'", LinearLayout.class);
    gotoLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userNameEdit = Utils.findRequiredViewAsType(source, R.id.userName_edit, "field 'userNameEdit'", EditText.class);
    target.emailEdit = Utils.findRequiredViewAsType(source, R.id.email_edit, "field 'emailEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_obtain_code, "field 'getObtainCode' and method 'onViewClicked'");
    target.getObtainCode = Utils.castView(view, R.id.get_obtain_code, "field 'getObtainCode'", TextView.class);
    getObtainCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.moblieCodeLayout = Utils.findRequiredViewAsType(source, R.id.moblieCodeLayout, "field 'moblieCodeLayout'", LinearLayout.class);
    // Kept as an untyped View, so any kind of view with this id passes.
    target.emailLine = Utils.findRequiredView(source, R.id.email_line, "field 'emailLine'");
    target.passWordEdit = Utils.findRequiredViewAsType(source, R.id.passWord_edit, "field 'passWordEdit'", EditText.class);
    target.confirmPassWordEdit = Utils.findRequiredViewAsType(source, R.id.confirm_passWord_edit, "field 'confirmPassWordEdit'", EditText.class);
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'errorMessage'", TextView.class);
    target.errorMessageLayout = Utils.findRequiredViewAsType(source, R.id.errorMessage_layout, "field 'errorMessageLayout'", LinearLayout.class);
    // Bound only as a field, with no click forwarding. The activity must read its checked state
    // itself, for example when the register view is tapped.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.agreementText, "field 'agreementText' and method 'onViewClicked'");
    target.agreementText = Utils.castView(view, R.id.agreementText, "field 'agreementText'", TextView.class);
    agreementTextClickView = view;
    // Debounced: a second click on any debounced view before the main thread's next pass is
    // dropped. Double taps on the register view therefore reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.registerText, "field 'registerText' and method 'onViewClicked'");
    target.registerText = Utils.castView(view, R.id.registerText, "field 'registerText'", TextView.class);
    registerTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistrEmailActivity target = this.target;
    // Throws if unbind already ran, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields means any later code in the activity that uses them fails
    // with a NullPointerException, so views must not be touched after unbind.
    target.backLayout = null;
    target.titleText = null;
    target.gotoLogin = null;
    target.userNameEdit = null;
    target.emailEdit = null;
    target.getObtainCode = null;
    target.moblieCodeLayout = null;
    target.emailLine = null;
    target.passWordEdit = null;
    target.confirmPassWordEdit = null;
    target.errorMessage = null;
    target.errorMessageLayout = null;
    target.checkBox = null;
    target.agreementText = null;
    target.registerText = null;

    // Each view needs its listener removed, because the anonymous listener holds the activity and
    // would otherwise keep it reachable through the view.
    backLayoutClickView.setOnClickListener(null);
    backLayoutClickView = null;
    gotoLoginClickView.setOnClickListener(null);
    gotoLoginClickView = null;
    getObtainCodeClickView.setOnClickListener(null);
    getObtainCodeClickView = null;
    agreementTextClickView.setOnClickListener(null);
    agreementTextClickView = null;
    registerTextClickView.setOnClickListener(null);
    registerTextClickView = null;
  }
}
