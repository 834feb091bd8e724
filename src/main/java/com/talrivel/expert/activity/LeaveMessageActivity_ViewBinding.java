// Generated code from Butter Knife. Do not modify!
package com.talrivel.expert.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.talrivel.ningxia.R;
import com.talrivel.widget.SeriousEdit;
import java.lang.IllegalStateException;
import java.lang.Override;

public class LeaveMessageActivity_ViewBinding implements Unbinder {
  private LeaveMessageActivity target;

  /**
   * Keeps the back_layout view so unbind can remove the click listener that was set on it.
   */
  private View view2131232614;

  /**
   * Keeps the send_button view for the same reason.
   */
  private View view2131232946;

  @UiThread
  public LeaveMessageActivity_ViewBinding(LeaveMessageActivity target) {
    // Searches the whole window through its decor view, so the activity's layout must already be
    // set before this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveMessageActivity_ViewBinding(final LeaveMessageActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is not in the layout or the view has another type,
    // naming the field in the message, so a layout change shows up here at bind time.
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEdit'", SeriousEdit.class);
    target.pinglunEdittext = Utils.findRequiredViewAsType(source, R.id.pinglun_edittext, "field 'pinglunEdittext'", SeriousEdit.class);
    target.phoneNumEdit = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNumEdit'", SeriousEdit.class);
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131232614 = view;
    // Back and send both go to the activity's single onViewClicked, which has to tell them apart
    // by view id; the debouncing wrapper ignores further clicks until the main thread next runs
    // its queue.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send_button, "field 'sendButton' and method 'onViewClicked'");
    target.sendButton = Utils.castView(view, R.id.send_button, "field 'sendButton'", LinearLayout.class);
    view2131232946 = view;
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
    LeaveMessageActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEdit = null;
    target.pinglunEdittext = null;
    target.phoneNumEdit = null;
    target.backLayout = null;
    target.titleText = null;
    target.sendButton = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    view2131232614.setOnClickListener(null);
    view2131232614 = null;
    view2131232946.setOnClickListener(null);
    view2131232946 = null;
  }
}
