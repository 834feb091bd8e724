/*
 * Binds AmendUserMessageActivity's views with ButterKnife helpers. The constructor looks up each
 * required view under a root view and casts it into the matching activity field. Four of those
 * views also get a debouncing click listener that forwards the clicked view to target.onClick.
 * Those four views are kept in fields here as well, so that unbind can detach their listeners
 * after it nulls every bound activity field.
 */
package com.talrivel.ningxia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AmendUserMessageActivity_ViewBinding implements Unbinder {
  private AmendUserMessageActivity target;

  /**
   * These are the views whose listeners unbind must remove. unbind nulls the activity's own fields
   * first, so these copies are the only route back to the views.
   */
  private View view2131230878;

  private View view2131231876;

  private View view2131232912;

  private View view2131232308;

  @UiThread
  public AmendUserMessageActivity_ViewBinding(AmendUserMessageActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set.
    // Otherwise findRequiredView throws an IllegalStateException naming the missing field.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AmendUserMessageActivity_ViewBinding(final AmendUserMessageActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails fast with an IllegalStateException quoting this description string if
    // back_layout is absent. castView fails the same way if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131230878 = view;
    // All four click listeners call the same onClick method. The activity must therefore tell the
    // back, man, woman and save views apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manLayout, "field 'manLayout' and method 'onClick'");
    target.manLayout = Utils.castView(view, R.id.manLayout, "field 'manLayout'", LinearLayout.class);
    view2131231876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.womanLayout, "field 'womanLayout' and method 'onClick'");
    target.womanLayout = Utils.castView(view, R.id.womanLayout, "field 'womanLayout'", LinearLayout.class);
    view2131232912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sexLinearLayout = Utils.findRequiredViewAsType(source, R.id.sexLinearLayout, "field 'sexLinearLayout'", LinearLayout.class);
    target.messageLayout = Utils.findRequiredViewAsType(source, R.id.messageLayout, "field 'messageLayout'", RelativeLayout.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_message, "field 'save_message' and method 'onClick'");
    target.save_message = Utils.castView(view, R.id.save_message, "field 'save_message'", TextView.class);
    view2131232308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.manImage = Utils.findRequiredViewAsType(source, R.id.manImage, "field 'manImage'", ImageView.class);
    target.womanImage = Utils.findRequiredViewAsType(source, R.id.womanImage, "field 'womanImage'", ImageView.class);
    // The field changeEditText is filled from the id chenage_EditText. Renaming either side means
    // updating this lookup and its message string together.
    target.changeEditText = Utils.findRequiredViewAsType(source, R.id.chenage_EditText, "field 'changeEditText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AmendUserMessageActivity target = this.target;
    // A second unbind call lands here, because the target reference is cleared just below, before
    // any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.manLayout = null;
    target.womanLayout = null;
    target.sexLinearLayout = null;
    target.messageLayout = null;
    target.title_text = null;
    target.save_message = null;
    target.manImage = null;
    target.womanImage = null;
    target.changeEditText = null;

    // Detaching the listeners stops the views from holding the anonymous listeners, each of which
    // captures the activity.
    view2131230878.setOnClickListener(null);
    view2131230878 = null;
    view2131231876.setOnClickListener(null);
    view2131231876 = null;
    view2131232912.setOnClickListener(null);
    view2131232912 = null;
    view2131232308.setOnClickListener(null);
    view2131232308 = null;
  }
}
