// Generated code from Butter Knife. Do not modify!
package com.talrivel.neixun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.ningxia.R;
import com.talrivel.widget.NoScrollListView;
import com.talrivel.widget.header.GoogleCircleProgressView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Ties an AdviceActivity's view fields to the views in its layout and sends clicks on the back
 * layout to its onclick method; unbind undoes both.
 */
public class AdviceActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind so that method can clear the activity's fields; once it is null the binding
   * is spent.
   */
  private AdviceActivity target;

  /**
   * The back layout view is kept here as well, so unbind can still remove its click listener after
   * the activity's own field has been cleared.
   */
  private View view2131232614;

  /**
   * Starts the search at the window's decor view, so every bound id may sit anywhere in the
   * activity's content.
   */
  @UiThread
  public AdviceActivity_ViewBinding(AdviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdviceActivity_ViewBinding(final AdviceActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws an IllegalStateException that names the field and
    // method when the id is absent. castView does the same when the view is not a LinearLayout, so
    // a layout mismatch shows up at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onclick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131232614 = view;
    // The debouncing listener drops rapid repeat clicks and passes the clicked view on, so onclick
    // can tell which view fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Every remaining lookup is required too: a missing id or a view of another class stops the
    // whole binding with an exception.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", ImageView.class);
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'ivSuccess'", ImageView.class);
    target.emailText = Utils.findRequiredViewAsType(source, R.id.email_text, "field 'emailText'", TextView.class);
    target.nullText = Utils.findRequiredViewAsType(source, R.id.null_text, "field 'nullText'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.googleProgress = Utils.findRequiredViewAsType(source, R.id.googleProgress, "field 'googleProgress'", GoogleCircleProgressView.class);
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'tvLoadMore'", TextView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", NoScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdviceActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.titleText = null;
    target.rightLayout = null;
    target.rightBtn = null;
    target.ivSuccess = null;
    target.emailText = null;
    target.nullText = null;
    target.progressbar = null;
    target.googleProgress = null;
    target.tvLoadMore = null;
    target.swipeToLoadLayout = null;
    target.listView = null;

    // Removing the listener drops the anonymous class's reference to the activity, which the view
    // would otherwise keep reachable.
    view2131232614.setOnClickListener(null);
    view2131232614 = null;
  }
}
