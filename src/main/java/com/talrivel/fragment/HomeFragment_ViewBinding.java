/*
 * Connects a HomeFragment to its inflated layout: the constructor looks up each view by resource
 * id, casts it into the matching fragment field, and attaches a click listener to the clickable
 * views, each of which routes to the fragment's single onClick(View). Some clickable views, such
 * as the search and filter controls, get a listener but no fragment field. Each clickable view is
 * also kept in one of the view fields so that unbind can later detach its listener. Build it on
 * the UI thread once the layout exists, and call unbind only once; a second call throws
 * IllegalStateException.
 */
package com.talrivel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.example.sliderlibrary.SliderLayout;
import com.talrivel.ningxia.R;
import com.talrivel.widget.NoScrollGridView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; null after unbind, which is how a repeated unbind is detected.
   */
  private HomeFragment target;

  /**
   * Clickable views are kept only so that unbind can remove their listeners; nothing else in this
   * class reads them.
   */
  private View view2131558885;

  private View view2131558887;

  private View view2131558897;

  private View view2131558898;

  private View view2131558893;

  private View view2131558905;

  private View view2131558889;

  private View view2131558907;

  /**
   * Each findRequiredView call fails with an exception that carries its description string when
   * the id is missing from source, and castView does the same when the view has another type, so a
   * layout mismatch surfaces here rather than as a later null field.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = Utils.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    view = Utils.findRequiredView(source, R.id.home_banner_layout, "field 'homeBannerLayout'");
    target.homeBannerLayout = Utils.castView(view, R.id.home_banner_layout, "field 'homeBannerLayout'", SliderLayout.class);
    view = Utils.findRequiredView(source, R.id.recommend_grid_view, "field 'recommendGridView'");
    target.recommendGridView = Utils.castView(view, R.id.recommend_grid_view, "field 'recommendGridView'", NoScrollGridView.class);
    view = Utils.findRequiredView(source, R.id.hot_grid_view, "field 'hotGridView'");
    target.hotGridView = Utils.castView(view, R.id.hot_grid_view, "field 'hotGridView'", NoScrollGridView.class);
    // The description names both a field and a method because this view is stored on the fragment
    // and also wired to onClick.
    view = Utils.findRequiredView(source, R.id.small_recommend_more, "field 'smallRecommendMore' and method 'onClick'");
    target.smallRecommendMore = Utils.castView(view, R.id.small_recommend_more, "field 'smallRecommendMore'", ImageView.class);
    view2131558885 = view;
    // DebouncingOnClickListener drops further clicks, on any such listener, until the main thread
    // has handled the first one. Every listener passes the tapped view, so onClick has to tell the
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hot_recommend_more, "field 'hotRecommendMore' and method 'onClick'");
    target.hotRecommendMore = Utils.castView(view, R.id.hot_recommend_more, "field 'hotRecommendMore'", ImageView.class);
    view2131558887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_expert_gridview, "field 'expertGridview'");
    target.expertGridview = Utils.castView(view, R.id.home_expert_gridview, "field 'expertGridview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.home_cooperation_gridview, "field 'cooperationGridview'");
    target.cooperationGridview = Utils.castView(view, R.id.home_cooperation_gridview, "field 'cooperationGridview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.home_expert_more, "field 'expertMore' and method 'onClick'");
    target.expertMore = Utils.castView(view, R.id.home_expert_more, "field 'expertMore'", ImageView.class);
    view2131558897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_cooperation_more, "field 'cooperationMore' and method 'onClick'");
    target.cooperationMore = Utils.castView(view, R.id.home_cooperation_more, "field 'cooperationMore'", ImageView.class);
    view2131558898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.default_recommend, "field 'defaultRecommend'");
    target.defaultRecommend = Utils.castView(view, R.id.default_recommend, "field 'defaultRecommend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.default_hot, "field 'defaultHot'");
    target.defaultHot = Utils.castView(view, R.id.default_hot, "field 'defaultHot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.default_expert, "field 'defaultExpert'");
    target.defaultExpert = Utils.castView(view, R.id.default_expert, "field 'defaultExpert'", TextView.class);
    view = Utils.findRequiredView(source, R.id.default_cooperation, "field 'defaultCooperation'");
    target.defaultCooperation = Utils.castView(view, R.id.default_cooperation, "field 'defaultCooperation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more_info, "field 'moreInfo' and method 'onClick'");
    target.moreInfo = Utils.castView(view, R.id.more_info, "field 'moreInfo'", LinearLayout.class);
    view2131558893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_img, "field 'infoImg'");
    target.infoImg = Utils.castView(view, R.id.info_img, "field 'infoImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.info_content, "field 'infoContent'");
    target.infoContent = Utils.castView(view, R.id.info_content, "field 'infoContent'", TextView.class);
    // No fragment field is assigned for this view; it is kept only in view2131558905 so its
    // listener can be removed.
    view = Utils.findRequiredView(source, R.id.home_search, "method 'onClick'");
    view2131558905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shaixuan, "method 'onClick'");
    view2131558889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toInfoDetails, "method 'onClick'");
    view2131558907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first means a second unbind finds null and
    // throws instead of clearing twice.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields drops its references to the old view tree.
    target.swipeToLoadLayout = null;
    target.homeBannerLayout = null;
    target.recommendGridView = null;
    target.hotGridView = null;
    target.smallRecommendMore = null;
    target.hotRecommendMore = null;
    target.expertGridview = null;
    target.cooperationGridview = null;
    target.expertMore = null;
    target.cooperationMore = null;
    target.defaultRecommend = null;
    target.defaultHot = null;
    target.defaultExpert = null;
    target.defaultCooperation = null;
    target.moreInfo = null;
    target.infoImg = null;
    target.infoContent = null;

    // The anonymous listeners capture target, so a view that outlives the binding would otherwise
    // keep the fragment reachable. These fields are dereferenced without null checks, so unbind
    // relies on the constructor having run to completion.
    view2131558885.setOnClickListener(null);
    view2131558885 = null;
    view2131558887.setOnClickListener(null);
    view2131558887 = null;
    view2131558897.setOnClickListener(null);
    view2131558897 = null;
    view2131558898.setOnClickListener(null);
    view2131558898 = null;
    view2131558893.setOnClickListener(null);
    view2131558893 = null;
    view2131558905.setOnClickListener(null);
    view2131558905 = null;
    view2131558889.setOnClickListener(null);
    view2131558889 = null;
    view2131558907.setOnClickListener(null);
    view2131558907 = null;
  }
}
