// Generated code from Butter Knife. Do not modify!
package com.talrivel.ningxia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;

public class MyRejectActivity_ViewBinding implements Unbinder {
  private MyRejectActivity target;

  private View view2131232614;

  private View view2131232682;

  @UiThread
  public MyRejectActivity_ViewBinding(MyRejectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRejectActivity_ViewBinding(final MyRejectActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131232614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.myReject_sendBtn, "field 'sendBtn' and method 'onViewClicked'");
    target.sendBtn = Utils.castView(view, R.id.myReject_sendBtn, "field 'sendBtn'", TextView.class);
    view2131232682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    target.reject_content = Utils.findRequiredViewAsType(source, R.id.reject_content, "field 'reject_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRejectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.titleText = null;
    target.sendBtn = null;
    target.content = null;
    target.reject_content = null;

    view2131232614.setOnClickListener(null);
    view2131232614 = null;
    view2131232682.setOnClickListener(null);
    view2131232682 = null;
  }
}
