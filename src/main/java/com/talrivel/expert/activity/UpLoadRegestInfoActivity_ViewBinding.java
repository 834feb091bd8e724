// Generated code from Butter Knife. Do not modify!
package com.talrivel.expert.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.talrivel.ningxia.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class UpLoadRegestInfoActivity_ViewBinding implements Unbinder {
  private UpLoadRegestInfoActivity target;

  /**
   * Keeps back_layout so unbind can detach its click listener.
   */
  private View view2131232614;

  /**
   * Keeps the submit view for the same reason.
   */
  private View view2131232650;

  @UiThread
  public UpLoadRegestInfoActivity_ViewBinding(UpLoadRegestInfoActivity target) {
    // Looks views up in the window's decor view, so the activity's content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpLoadRegestInfoActivity_ViewBinding(final UpLoadRegestInfoActivity target, View source) {
    this.target = target;

    View view;
    // Every field bound here is required; a missing id or a view of another type throws at bind
    // time with the field name in the message.
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEdit'", EditText.class);
    target.zixunTimeEdit = Utils.findRequiredViewAsType(source, R.id.zixun_time_edit, "field 'zixunTimeEdit'", EditText.class);
    target.phoneNumEdit = Utils.findRequiredViewAsType(source, R.id.phoneNum_edit, "field 'phoneNumEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131232614 = view;
    // Back and submit share the activity's onViewClicked, which must branch on the view id; repeat
    // clicks are debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", LinearLayout.class);
    view2131232650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Subject and price views are bound after the click wiring, but the order does not matter
    // since each lookup is independent.
    target.zixunSubject = Utils.findRequiredViewAsType(source, R.id.zixun_subject, "field 'zixunSubject'", EditText.class);
    target.priceInfoTextView = Utils.findRequiredViewAsType(source, R.id.price_info, "field 'priceInfoTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpLoadRegestInfoActivity target = this.target;
    // A second unbind throws, since the first sets target to null before clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEdit = null;
    target.zixunTimeEdit = null;
    target.phoneNumEdit = null;
    target.backLayout = null;
    target.titleText = null;
    target.submit = null;
    target.zixunSubject = null;
    target.priceInfoTextView = null;

    // Detaching the listeners lets the back and submit views drop the anonymous listeners that
    // hold the activity.
    view2131232614.setOnClickListener(null);
    view2131232614 = null;
    view2131232650.setOnClickListener(null);
    view2131232650 = null;
  }
}
