/*
 * Fills TrainDetailsActivity's annotated view fields by looking up each id in a source view, and
 * routes back_layout clicks to onclick. The one-argument constructor uses the window's decor view
 * as that source. unbind nulls every field and removes the click listener. It works once; a second
 * call throws IllegalStateException.
 */
package com.talrivel.neixun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.ningxia.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TrainDetailsActivity_ViewBinding implements Unbinder {
  private TrainDetailsActivity target;

  /**
   * Holds the back layout view so unbind can detach its click listener after the target's field is
   * cleared.
   */
  private View view2131230878;

  @UiThread
  public TrainDetailsActivity_ViewBinding(TrainDetailsActivity target) {
    // Searches the whole window, so every bound id must exist somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainDetailsActivity_ViewBinding(final TrainDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type, and the
    // description string names the field in that error.
    target.trianTitle = Utils.findRequiredViewAsType(source, R.id.trian_title_text, "field 'trianTitle'", TextView.class);
    target.trianTime = Utils.findRequiredViewAsType(source, R.id.trian_time_text, "field 'trianTime'", TextView.class);
    target.trainProgressbar = Utils.findRequiredViewAsType(source, R.id.train_progressbar_text, "field 'trainProgressbar'", ProgressBar.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // The back layout is looked up once and used both for the field and for the click handler, so
    // both always refer to the same view.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onclick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131230878 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a double tap calls onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.trianCoureseFinish = Utils.findRequiredViewAsType(source, R.id.trian_courese_finish, "field 'trianCoureseFinish'", TextView.class);
    target.trianCoureseTotal = Utils.findRequiredViewAsType(source, R.id.trian_courese_total, "field 'trianCoureseTotal'", TextView.class);
    target.trianQuestFinish = Utils.findRequiredViewAsType(source, R.id.trian_quest_finish, "field 'trianQuestFinish'", TextView.class);
    target.trianQuestTotal = Utils.findRequiredViewAsType(source, R.id.trian_quest_total, "field 'trianQuestTotal'", TextView.class);
    target.trianCompletingFinish = Utils.findRequiredViewAsType(source, R.id.trian_completing_finish, "field 'trianCompletingFinish'", TextView.class);
    target.trianCompletingTotal = Utils.findRequiredViewAsType(source, R.id.trian_completing_total, "field 'trianCompletingTotal'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightImage'", ImageView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.trianTimeCourese = Utils.findRequiredViewAsType(source, R.id.trian_time_courese, "field 'trianTimeCourese'", TextView.class);
    target.showProgressbar = Utils.findRequiredViewAsType(source, R.id.show_progressbar_text, "field 'showProgressbar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainDetailsActivity target = this.target;
    // Clearing target first makes a repeated unbind fail instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trianTitle = null;
    target.trianTime = null;
    target.trainProgressbar = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.backLayout = null;
    target.titleText = null;
    target.trianCoureseFinish = null;
    target.trianCoureseTotal = null;
    target.trianQuestFinish = null;
    target.trianQuestTotal = null;
    target.trianCompletingFinish = null;
    target.trianCompletingTotal = null;
    target.rightImage = null;
    target.rightLayout = null;
    target.trianTimeCourese = null;
    target.showProgressbar = null;

    // Removing the listener stops the view from keeping a reference to the activity through the
    // anonymous listener.
    view2131230878.setOnClickListener(null);
    view2131230878 = null;
  }
}
