/*
 * Binds the course home fragment's views and click handlers. The constructor looks up each
 * required view in the source hierarchy and stores it in the fragment's fields. It gives the seven
 * clickable views a debouncing listener that forwards every click to the fragment's single
 * onClick. Those seven views are also kept here so unbind can detach their listeners. unbind must
 * run once, after which the fragment's view fields are null; a second call throws.
 */
package com.talrivel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.example.sliderlibrary.SliderLayout;
import com.talrivel.ningxia.R;
import com.talrivel.widget.NoScrollGridView;

public class CourseHomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  private CourseHomeFragment target;

  /**
   * Kept only so unbind can remove the listener; all seven of these are set in the constructor and
   * cleared in unbind.
   */
  private View likeMoreClick;
  private View boutiqueMoreClick;
  private View mechanismMoreClick;
  private View postcourseMoreClick;
  private View lookMoreClick;
  private View homeSearchClick;
  private View shaixuanClick;

  @UiThread
  public CourseHomeFragment_ViewBinding(final CourseHomeFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each view that needs both a field and a listener.
    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, so a
    // layout change fails here at bind time instead of as a later null or cast error.
    target.homeBannerLayout = Utils.findRequiredViewAsType(source, R.id.home_banner_layout, "field 'homeBannerLayout'", SliderLayout.class);
    // The description string is only used in the error message if the lookup fails.
    view = Utils.findRequiredView(source, R.id.courseHome_like_more, "field 'courseHomeLikeMore' and method 'onClick'");
    target.courseHomeLikeMore = Utils.castView(view, R.id.courseHome_like_more, "field 'courseHomeLikeMore'", ImageView.class);
    likeMoreClick = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier click is still being
    // handled, so fast double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same method, so the fragment has to branch on p0's id to know
        // which button was tapped.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.courseHome_boutique_more, "field 'courseHomeBoutiqueMore' and method 'onClick'");
    target.courseHomeBoutiqueMore = Utils.castView(view, R.id.courseHome_boutique_more, "field 'courseHomeBoutiqueMore'", ImageView.class);
    boutiqueMoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.courseHome_mechanism_more, "field 'courseHomeMechanismMore' and method 'onClick'");
    target.courseHomeMechanismMore = Utils.castView(view, R.id.courseHome_mechanism_more, "field 'courseHomeMechanismMore'", ImageView.class);
    mechanismMoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.courseHome_postcourse_more, "field 'courseHomePostcourseMore' and method 'onClick'");
    target.courseHomePostcourseMore = Utils.castView(view, R.id.courseHome_postcourse_more, "field 'courseHomePostcourseMore'", ImageView.class);
    postcourseMoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four grids are bound here without click listeners.
    target.jigouGrid = Utils.findRequiredViewAsType(source, R.id.courseHome_mechanism_grid, "field 'jigouGrid'", NoScrollGridView.class);
    target.gangweiGrid = Utils.findRequiredViewAsType(source, R.id.courseHome_postcourse_grid, "field 'gangweiGrid'", NoScrollGridView.class);
    target.jingpinGrid = Utils.findRequiredViewAsType(source, R.id.courseHome_boutique_grid, "field 'jingpinGrid'", NoScrollGridView.class);
    target.cainiGrid = Utils.findRequiredViewAsType(source, R.id.courseHome_like_grid, "field 'cainiGrid'", NoScrollGridView.class);
    view = Utils.findRequiredView(source, R.id.courseHome_look_more, "field 'courseHomeLookMore' and method 'onClick'");
    target.courseHomeLookMore = Utils.castView(view, R.id.courseHome_look_more, "field 'courseHomeLookMore'", ImageView.class);
    lookMoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // These text views are bound as plain fields with no listener.
    target.defaultLikeGrid = Utils.findRequiredViewAsType(source, R.id.default_like_grid, "field 'defaultLikeGrid'", TextView.class);
    target.defaultBoutiqueGrid = Utils.findRequiredViewAsType(source, R.id.default_boutique_grid, "field 'defaultBoutiqueGrid'", TextView.class);
    target.defaultMechanismGrid = Utils.findRequiredViewAsType(source, R.id.default_mechanism_grid, "field 'defaultMechanismGrid'", TextView.class);
    target.defaultPostcourseGrid = Utils.findRequiredViewAsType(source, R.id.default_postcourse_grid, "field 'defaultPostcourseGrid'", TextView.class);
    // home_search and shaixuan have no fragment field; the view is held only in this binding so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.home_search, "method 'onClick'");
    homeSearchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shaixuan, "method 'onClick'");
    shaixuanClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * target is read and nulled before anything else, so a repeat call fails at the check instead of
   * clearing fields a second time.
   */
  @Override
  @CallSuper
  public void unbind() {
    CourseHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code that touches any bound view sees null rather than a view from a
    // destroyed layout.
    target.homeBannerLayout = null;
    target.courseHomeLikeMore = null;
    target.courseHomeBoutiqueMore = null;
    target.courseHomeMechanismMore = null;
    target.courseHomePostcourseMore = null;
    target.jigouGrid = null;
    target.gangweiGrid = null;
    target.jingpinGrid = null;
    target.cainiGrid = null;
    target.courseHomeLookMore = null;
    target.swipeToLoadLayout = null;
    target.defaultLikeGrid = null;
    target.defaultBoutiqueGrid = null;
    target.defaultMechanismGrid = null;
    target.defaultPostcourseGrid = null;

    // Each anonymous listener captures target, so removing it drops the view's reference to the
    // fragment; the held view is then released too.
    likeMoreClick.setOnClickListener(null);
    likeMoreClick = null;
    boutiqueMoreClick.setOnClickListener(null);
    boutiqueMoreClick = null;
    mechanismMoreClick.setOnClickListener(null);
    mechanismMoreClick = null;
    postcourseMoreClick.setOnClickListener(null);
    postcourseMoreClick = null;
    lookMoreClick.setOnClickListener(null);
    lookMoreClick = null;
    homeSearchClick.setOnClickListener(null);
    homeSearchClick = null;
    shaixuanClick.setOnClickListener(null);
    shaixuanClick = null;
  }
}
