/*
 * Connects a RegistrActivity to its layout. The constructor finds each view by resource id and
 * stores it in a field of the activity. It gives six views debounced click listeners that all call
 * the activity's onViewClicked, so that method must tell the views apart by id. unbind reverses
 * this: it nulls the activity's fields and detaches the listeners, and it may run only once per
 * instance. The six clickable views are also kept in private fields here, so unbind can still
 * reach them after the activity's fields are cleared.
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

public class RegistrActivity_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and nulled by unbind. A null value marks that the bindings were
   * already cleared.
   */
  private RegistrActivity target;

  /**
   * Each ...ClickView field holds the same object as the matching activity field. It is kept
   * separately because unbind clears the activity fields before it removes the listeners.
   */
  private View backLayoutClickView;
  private View gotoLoginClickView;
  private View getObtainCodeClickView;
  private View checkBoxClickView;
  private View agreementTextClickView;
  private View registerTextClickView;

  @UiThread
  public RegistrActivity_ViewBinding(RegistrActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or every required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistrActivity_ViewBinding(final RegistrActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, when no view under
    // source has the id. A layout missing an id therefore fails here, at bind time, and not later
    // with a NullPointerException.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    // castView throws if the found view is not a LinearLayout, for example if the layout turns the
    // back area into a FrameLayout.
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutClickView = view;
    // DebouncingOnClickListener ignores a click that comes before the main thread has handled the
    // previous one. Every such listener shares that check, so two fast taps on back and then
    // register deliver only the back tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which finds and casts in one step
    // and keeps no reference in this class.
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
    // Stored as a plain View with no cast, so a view of any type with this id is accepted.
    target.email_line = Utils.findRequiredView(source, R.id.email_line, "field 'email_line'");
    target.moblieCodeLayout = Utils.findRequiredViewAsType(source, R.id.moblieCodeLayout, "field 'moblieCodeLayout'", LinearLayout.class);
    target.passWordEdit = Utils.findRequiredViewAsType(source, R.id.passWord_edit, "field 'passWordEdit'", EditText.class);
    target.confirmPassWordEdit = Utils.findRequiredViewAsType(source, R.id.confirm_passWord_edit, "field 'confirmPassWordEdit'", EditText.class);
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'errorMessage'", TextView.class);
    target.errorMessageLayout = Utils.findRequiredViewAsType(source, R.id.errorMessage_layout, "field 'errorMessageLayout'", LinearLayout.class);
    // The check box gets a click listener, so onViewClicked also receives taps on it.
    // CompoundButton toggles the checked state before the listener runs, so the handler sees the
    // new state.
    view = Utils.findRequiredView(source, R.id.check_box, "field 'checkBox' and method 'onViewClicked'");
    target.checkBox = Utils.castView(view, R.id.check_box, "field 'checkBox'", CheckBox.class);
    checkBoxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreementText, "field 'agreementText' and method 'onViewClicked'");
    target.agreementText = Utils.castView(view, R.id.agreementText, "field 'agreementText'", TextView.class);
    agreementTextClickView = view;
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
    RegistrActivity target = this.target;
    // A second call throws, because the first call nulled target. This stops the activity's fields
    // from being cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this object no longer refers to the activity once unbind returns.
    this.target = null;

    // After this, any activity code that reads these fields gets null, so unbind should run only
    // when the activity is finished with its views.
    target.backLayout = null;
    target.titleText = null;
    target.gotoLogin = null;
    target.userNameEdit = null;
    target.emailEdit = null;
    target.getObtainCode = null;
    target.email_line = null;
    target.moblieCodeLayout = null;
    target.passWordEdit = null;
    target.confirmPassWordEdit = null;
    target.errorMessage = null;
    target.errorMessageLayout = null;
    target.checkBox = null;
    target.agreementText = null;
    target.registerText = null;

    // Removing each listener drops the anonymous class's captured reference to the activity.
    // Without this, the activity stays reachable through the view.
    backLayoutClickView.setOnClickListener(null);
    backLayoutClickView = null;
    gotoLoginClickView.setOnClickListener(null);
    gotoLoginClickView = null;
    getObtainCodeClickView.setOnClickListener(null);
    getObtainCodeClickView = null;
    checkBoxClickView.setOnClickListener(null);
    checkBoxClickView = null;
    agreementTextClickView.setOnClickListener(null);
    agreementTextClickView = null;
    registerTextClickView.setOnClickListener(null);
    registerTextClickView = null;
  }
}
