// Generated code from Butter Knife. Do not modify!
package com.talrivel.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.talrivel.ningxia.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class HomeSelectGroupActivity_ViewBinding implements Unbinder {
  private HomeSelectGroupActivity target;

  private View view2131232676;

  private View view2131232677;

  private View view2131232614;

  /**
   * Binds against the activity window's decor view, so it can only run once the activity's content
   * view has been set; otherwise the required-view lookups below fail.
   */
  @UiThread
  public HomeSelectGroupActivity_ViewBinding(HomeSelectGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSelectGroupActivity_ViewBinding(final HomeSelectGroupActivity target, View source) {
    this.target = target;

    // view is reused for each clickable view: it is found once, cast into the target's field, kept
    // in a field of this binding for unbind, and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", TextView.class);
    view2131232676 = view;
    // All three click listeners forward the tapped view to the single target.onViewClicked; the
    // debouncing listener drops repeat taps that arrive before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Title text and grid are bound without listeners, so unbind only has to null their fields.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.config, "field 'config' and method 'onViewClicked'");
    target.config = Utils.castView(view, R.id.config, "field 'config'", TextView.class);
    view2131232677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back_layout, "field 'back'", LinearLayout.class);
    view2131232614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSelectGroupActivity target = this.target;
    // Clearing this.target before anything else makes a second unbind throw here instead of
    // touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.titleText = null;
    target.config = null;
    target.back = null;
    target.gridView = null;

    // Listeners are removed from the stored views because each anonymous listener holds the
    // activity through target.
    view2131232676.setOnClickListener(null);
    view2131232676 = null;
    view2131232677.setOnClickListener(null);
    view2131232677 = null;
    view2131232614.setOnClickListener(null);
    view2131232614 = null;
  }
}
