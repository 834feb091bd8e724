// Generated code from Butter Knife. Do not modify!
package com.talrivel.neixun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.talrivel.course.SampleControlVideo;
import com.talrivel.ningxia.R;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Puts the course-details screen's views into NXCourseDetailsActivity's fields and sends taps on
 * the back and play buttons to onViewClicked; unbind undoes both.
 */
public class NXCourseDetailsActivity_ViewBinding implements Unbinder {
  private NXCourseDetailsActivity target;

  /**
   * The back button's view, kept so unbind can remove its listener.
   */
  private View view2131232658;

  /**
   * The play button's view, kept so unbind can remove its listener.
   */
  private View view2131232656;

  @UiThread
  public NXCourseDetailsActivity_ViewBinding(NXCourseDetailsActivity target) {
    // With no explicit root, views are searched for in the whole window's decor view, so the
    // activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NXCourseDetailsActivity_ViewBinding(final NXCourseDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if source has no view with that id or the view has another
    // type, so a layout change that removes or retypes one of these views fails here, at bind
    // time.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'videoView'", SampleControlVideo.class);
    view = Utils.findRequiredView(source, R.id.detail_back, "field 'detailBack' and method 'onViewClicked'");
    target.detailBack = Utils.castView(view, R.id.detail_back, "field 'detailBack'", ImageView.class);
    view2131232658 = view;
    // Both buttons call the same onViewClicked, which has to tell them apart by the view it is
    // passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_playBtn, "field 'detailPlayBtn' and method 'onViewClicked'");
    target.detailPlayBtn = Utils.castView(view, R.id.detail_playBtn, "field 'detailPlayBtn'", ImageView.class);
    view2131232656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.detailCourseImg = Utils.findRequiredViewAsType(source, R.id.detail_courseImg, "field 'detailCourseImg'", ImageView.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", ImageView.class);
    target.linear1 = Utils.findRequiredViewAsType(source, R.id.linear1, "field 'linear1'", LinearLayout.class);
    target.relate = Utils.findRequiredViewAsType(source, R.id.relate, "field 'relate'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NXCourseDetailsActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the check above.
    this.target = null;

    target.videoView = null;
    target.detailBack = null;
    target.detailPlayBtn = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.detailCourseImg = null;
    target.view = null;
    target.linear1 = null;
    target.relate = null;

    // Removing the listeners frees the views from the anonymous classes that hold the activity.
    view2131232658.setOnClickListener(null);
    view2131232658 = null;
    view2131232656.setOnClickListener(null);
    view2131232656 = null;
  }
}
