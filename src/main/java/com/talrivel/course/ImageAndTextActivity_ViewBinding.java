/*
 * Butter Knife view binding for ImageAndTextActivity. It binds backLayout, titleText and
 * contentTextview, and routes backLayout's clicks through a debouncing listener to the no-argument
 * onViewClicked. unbind nulls those fields and removes the listener, and throws
 * IllegalStateException if it has already run.
 */
package com.talrivel.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.ningxia.R;

public class ImageAndTextActivity_ViewBinding implements Unbinder {
  private ImageAndTextActivity target;

  /**
   * Kept only so unbind can remove the back layout's click listener.
   */
  private View view2131230878;

  @UiThread
  public ImageAndTextActivity_ViewBinding(ImageAndTextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageAndTextActivity_ViewBinding(final ImageAndTextActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131230878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed because the activity's handler takes no arguments.
        target.onViewClicked();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.contentTextview = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentTextview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageAndTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any second unbind call fails at the guard above.
    this.target = null;

    target.backLayout = null;
    target.titleText = null;
    target.contentTextview = null;

    view2131230878.setOnClickListener(null);
    view2131230878 = null;
  }
}
