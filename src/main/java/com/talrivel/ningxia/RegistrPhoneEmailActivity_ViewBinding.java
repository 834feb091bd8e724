/*
 * Connects a RegistrPhoneEmailActivity to a layout that has both phone and email entry. The
 * constructor looks up each view by id, assigns it to the matching activity field, and sends
 * clicks from five views to the activity's onViewClicked through debounced listeners. unbind later
 * nulls every bound field and detaches those listeners, and it can run only once. The phone code
 * view is clickable, but the email code view, the email fields and the check box are bound as
 * fields only.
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

public class RegistrPhoneEmailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between construction and unbind. Null afterwards, which makes a repeated
   * unbind throw.
   */
  private RegistrPhoneEmailActivity target;

  /**
   * Same objects as the activity's clickable fields, kept so their listeners can be removed once
   * the activity fields are null.
   */
  private View backLayoutClickView;
  private View gotoLoginClickView;
  private View getObtainPhonecodeClickView;
  private View agreementTextClickView;
  private View registerTextClickView;

  @UiThread
  public RegistrPhoneEmailActivity_ViewBinding(RegistrPhoneEmailActivity target) {
    // Binds against the decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistrPhoneEmailActivity_ViewBinding(final RegistrPhoneEmailActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException quoting this description if the layout has no view with this
    // id.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutClickView = view;
    // Forwards to onViewClicked with the clicked view, so the activity tells back, login, phone
    // code, agreement and register apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // Plain typed lookups like this throw if the id is missing or the view is of another class.
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", EditText.class);
    target.moblieCodeEdit = Utils.findRequiredViewAsType(source, R.id.moblieCode_edit, "field 'moblieCodeEdit'", EditText.class);
    // The phone code view is the only code request wired to onViewClicked. An email code request
    // must be handled in the activity itself, for example with its own listener on
    // getObtainEmailcode.
    view = Utils.findRequiredView(source, R.id.get_obtain_phonecode, "field 'getObtainPhonecode' and method 'onViewClicked'");
    target.getObtainPhonecode = Utils.castView(view, R.id.get_obtain_phonecode, "field 'getObtainPhonecode'", TextView.class);
    getObtainPhonecodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.moblieCodeLayout = Utils.findRequiredViewAsType(source, R.id.moblieCodeLayout, "field 'moblieCodeLayout'", LinearLayout.class);
    // Bound as an untyped View, so no class check is made.
    target.phoneCodeLine = Utils.findRequiredView(source, R.id.phone_code_line, "field 'phoneCodeLine'");
    target.emailEdit = Utils.findRequiredViewAsType(source, R.id.email_edit, "field 'emailEdit'", EditText.class);
    target.emailCodeEdit = Utils.findRequiredViewAsType(source, R.id.emailCode_edit, "field 'emailCodeEdit'", EditText.class);
    // Bound as a TextView with no listener, so taps on it never reach onViewClicked from this
    // class.
    target.getObtainEmailcode = Utils.findRequiredViewAsType(source, R.id.get_obtain_emailcode, "field 'getObtainEmailcode'", TextView.class);
    target.emailCodeLayout = Utils.findRequiredViewAsType(source, R.id.emailCodeLayout, "field 'emailCodeLayout'", LinearLayout.class);
    target.emailCodeLine = Utils.findRequiredView(source, R.id.email_code_line, "field 'emailCodeLine'");
    target.passWordEdit = Utils.findRequiredViewAsType(source, R.id.passWord_edit, "field 'passWordEdit'", EditText.class);
    target.confirmPassWordEdit = Utils.findRequiredViewAsType(source, R.id.confirm_passWord_edit, "field 'confirmPassWordEdit'", EditText.class);
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'errorMessage'", TextView.class);
    target.errorMessageLayout = Utils.findRequiredViewAsType(source, R.id.errorMessage_layout, "field 'errorMessageLayout'", LinearLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.agreementText, "field 'agreementText' and method 'onViewClicked'");
    target.agreementText = Utils.castView(view, R.id.agreementText, "field 'agreementText'", TextView.class);
    agreementTextClickView = view;
    // Debounced: a click is dropped if another debounced click is still waiting to be handled on
    // the main thread, across all views here, so a quick tap on agreement followed by register
    // delivers only the first.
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
    RegistrPhoneEmailActivity target = this.target;
    // Guards against a second unbind, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty activity fields are nulled. Activity code running after unbind must not rely on
    // them.
    target.backLayout = null;
    target.titleText = null;
    target.gotoLogin = null;
    target.phoneEdit = null;
    target.moblieCodeEdit = null;
    target.getObtainPhonecode = null;
    target.moblieCodeLayout = null;
    target.phoneCodeLine = null;
    target.emailEdit = null;
    target.emailCodeEdit = null;
    target.getObtainEmailcode = null;
    target.emailCodeLayout = null;
    target.emailCodeLine = null;
    target.passWordEdit = null;
    target.confirmPassWordEdit = null;
    target.errorMessage = null;
    target.errorMessageLayout = null;
    target.checkBox = null;
    target.agreementText = null;
    target.registerText = null;

    // Detaching each listener releases the captured activity. The views are then dropped from this
    // object.
    backLayoutClickView.setOnClickListener(null);
    backLayoutClickView = null;
    gotoLoginClickView.setOnClickListener(null);
    gotoLoginClickView = null;
    getObtainPhonecodeClickView.setOnClickListener(null);
    getObtainPhonecodeClickView = null;
    agreementTextClickView.setOnClickListener(null);
    agreementTextClickView = null;
    registerTextClickView.setOnClickListener(null);
    registerTextClickView = null;
  }
}
