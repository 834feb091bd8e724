// Generated code from Butter Knife. Do not modify!
package com.talrivel.neixun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.ningxia.R;
import com.talrivel.widget.header.GoogleCircleProgressView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Ties a MyCollectActivity's refresh and load-more widgets, list, title bar and edit bar to its
 * layout. Clicks on four views (back, edit, all select, delete) all go to the single onclick
 * method.
 */
public class MyCollectActivity_ViewBinding implements Unbinder {
  private MyCollectActivity target;

  /**
   * One field per clickable view, kept so unbind can remove each listener: view2131232614 is the
   * back layout.
   */
  private View view2131232614;

  /**
   * The edit view.
   */
  private View view2131232975;

  /**
   * The all-select view.
   */
  private View view2131232976;

  /**
   * The delect view.
   */
  private View view2131232977;

  @UiThread
  public MyCollectActivity_ViewBinding(MyCollectActivity target) {
    // Starts at the decor view, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectActivity_ViewBinding(final MyCollectActivity target, View source) {
    this.target = target;

    View view;
    // Non-clickable views are bound first. Each is required, and a missing id or wrong class
    // throws before any listener is set.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.nullText = Utils.findRequiredViewAsType(source, R.id.null_text, "field 'nullText'", TextView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ScrollView.class);
    target.googleProgress = Utils.findRequiredViewAsType(source, R.id.googleProgress, "field 'googleProgress'", GoogleCircleProgressView.class);
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'tvLoadMore'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'ivSuccess'", ImageView.class);
    target.emailText = Utils.findRequiredViewAsType(source, R.id.email_text, "field 'emailText'", TextView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // Bound from the list_view id under the field name courseListview. castView throws if the
    // layout holds a view of another class under that id.
    target.courseListview = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'courseListview'", TListView.class);
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onclick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131232614 = view;
    // All four listeners forward the clicked view, so onclick must branch on which view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The edit, all_select and delect lookups each name both the field and onclick in their
    // message, so a missing id points to both.
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'onclick'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", TextView.class);
    view2131232975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_select, "field 'allSelect' and method 'onclick'");
    target.allSelect = Utils.castView(view, R.id.all_select, "field 'allSelect'", TextView.class);
    view2131232976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delect, "field 'delect' and method 'onclick'");
    target.delect = Utils.castView(view, R.id.delect, "field 'delect'", TextView.class);
    view2131232977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // linear, rightLayout and rightBtn get field references only; no listener is attached to them
    // here.
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so the activity no longer holds views once unbinding is done.
    target.titleText = null;
    target.nullText = null;
    target.swipeTarget = null;
    target.googleProgress = null;
    target.tvLoadMore = null;
    target.progressbar = null;
    target.ivSuccess = null;
    target.emailText = null;
    target.swipeToLoadLayout = null;
    target.courseListview = null;
    target.backLayout = null;
    target.edit = null;
    target.allSelect = null;
    target.delect = null;
    target.linear = null;
    target.rightLayout = null;
    target.rightBtn = null;

    // Each of the four clickable views loses its listener before its field is cleared; a skipped
    // one would leave that view holding the activity.
    view2131232614.setOnClickListener(null);
    view2131232614 = null;
    view2131232975.setOnClickListener(null);
    view2131232975 = null;
    view2131232976.setOnClickListener(null);
    view2131232976 = null;
    view2131232977.setOnClickListener(null);
    view2131232977 = null;
  }
}
