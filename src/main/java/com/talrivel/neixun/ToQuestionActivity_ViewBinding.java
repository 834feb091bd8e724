/*
 * Connects ToQuestionActivity's @BindView fields to the views of its layout. Clicks on the finish
 * and sub views are routed to onViewClicked through ButterKnife's debouncing listeners, which drop
 * rapid repeat clicks. The one-argument constructor searches the window's decor view, so the
 * content view must already be set. unbind clears the fields and both listeners, and a second call
 * throws IllegalStateException.
 */
package com.talrivel.neixun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.ningxia.R;

public class ToQuestionActivity_ViewBinding implements Unbinder {
  private ToQuestionActivity target;

  /**
   * Holds the finish view so unbind can remove its click listener; view2131232445 does the same
   * for the sub view.
   */
  private View view2131231379;

  private View view2131232445;

  @UiThread
  public ToQuestionActivity_ViewBinding(ToQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToQuestionActivity_ViewBinding(final ToQuestionActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is absent
    // from source, and the typed lookups also fail when the view has another class.
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightImage'", ImageView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'onViewClicked'");
    target.finish = Utils.castView(view, R.id.finish, "field 'finish'", ImageView.class);
    view2131231379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edTitle = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'edTitle'", EditText.class);
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sub, "field 'sub' and method 'onViewClicked'");
    target.sub = Utils.castView(view, R.id.sub, "field 'sub'", TextView.class);
    view2131232445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ToQuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails at the check above.
    this.target = null;

    target.backLayout = null;
    target.titleText = null;
    target.rightImage = null;
    target.rightLayout = null;
    target.finish = null;
    target.edTitle = null;
    target.edContent = null;
    target.sub = null;

    view2131231379.setOnClickListener(null);
    view2131231379 = null;
    view2131232445.setOnClickListener(null);
    view2131232445 = null;
  }
}
