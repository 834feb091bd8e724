// Generated code from Butter Knife. Do not modify!
package com.talrivel.ningxia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding for ConsultationPayActivity. The constructor looks up each bound id in the
 * source view, assigns it to the matching activity field and attaches click listeners to
 * back_layout and submit. unbind reverses all of this.
 */
public class ConsultationPayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it and checks it first so that a second unbind is refused.
   */
  private ConsultationPayActivity target;

  /**
   * Holds the back_layout view so unbind can remove its listener after the target fields are
   * cleared.
   */
  private View view2131232614;

  /**
   * Holds the submit view for the same purpose in unbind.
   */
  private View view2131232650;

  @UiThread
  public ConsultationPayActivity_ViewBinding(ConsultationPayActivity target) {
    // Binds against the window's decor view, so this constructor must run after setContentView or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsultationPayActivity_ViewBinding(final ConsultationPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and the method, and it is used only in that error message.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131232614 = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, and each accepted click is forwarded
    // to the activity's onViewClicked with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType also casts the view and throws if the view under title_text is not a
    // TextView.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phoneNum, "field 'phoneNum'", TextView.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.expert = Utils.findRequiredViewAsType(source, R.id.expert, "field 'expert'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.zixunSubject = Utils.findRequiredViewAsType(source, R.id.zixun_subject, "field 'zixunSubject'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    // The submit view must be a LinearLayout in the layout, or this cast throws.
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", LinearLayout.class);
    view2131232650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.address_lin = Utils.findRequiredViewAsType(source, R.id.address_lin, "field 'address_lin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultationPayActivity target = this.target;
    // A second call throws instead of doing nothing, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.titleText = null;
    target.name = null;
    target.phoneNum = null;
    target.contact = null;
    target.address = null;
    target.expert = null;
    target.price = null;
    target.zixunSubject = null;
    target.submit = null;
    target.time = null;
    target.address_lin = null;

    // Removing the listeners also drops the reference to target that the anonymous listeners
    // captured.
    view2131232614.setOnClickListener(null);
    view2131232614 = null;
    view2131232650.setOnClickListener(null);
    view2131232650 = null;
  }
}
