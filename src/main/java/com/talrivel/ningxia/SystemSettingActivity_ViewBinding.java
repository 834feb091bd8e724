/*
 * Binds the views of SystemSettingActivity into its fields and sends clicks on six views to its
 * single onViewClicked method. Each clickable view is also kept in a private field here so that
 * unbind can remove its listener. Missing or wrongly typed views fail at once and name the field.
 * unbind sets the fields to null, removes all six listeners and forgets the target.
 */
package com.talrivel.ningxia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SystemSettingActivity_ViewBinding implements Unbinder {
  private SystemSettingActivity target;

  /**
   * Each of these views has a debouncing listener that forwards to onViewClicked, so that method
   * must tell the calls apart by view id.
   */
  private View backLayoutView;

  private View systemWifiImgView;

  private View systemEliminateView;

  private View systemAboutView;

  private View systemExitView;

  private View systemLogoutAccountView;

  @UiThread
  public SystemSettingActivity_ViewBinding(SystemSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemSettingActivity_ViewBinding(final SystemSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.systemWifiText = Utils.findRequiredViewAsType(source, R.id.system_wifi_text, "field 'systemWifiText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.system_wifi_img, "field 'systemWifiImg' and method 'onViewClicked'");
    // The checkbox gets a click listener here, so its toggle reaches onViewClicked through the
    // same path as the other clickable views.
    target.systemWifiImg = Utils.castView(view, R.id.system_wifi_img, "field 'systemWifiImg'", CheckBox.class);
    systemWifiImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.systemEliminateText1 = Utils.findRequiredViewAsType(source, R.id.system_eliminate_text1, "field 'systemEliminateText1'", TextView.class);
    // The field systemEliminateText is bound to the id system_eliminate_text2, and the field
    // systemEliminateText1 to system_eliminate_text1.
    target.systemEliminateText = Utils.findRequiredViewAsType(source, R.id.system_eliminate_text2, "field 'systemEliminateText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.system_eliminate, "field 'systemEliminate' and method 'onViewClicked'");
    target.systemEliminate = Utils.castView(view, R.id.system_eliminate, "field 'systemEliminate'", LinearLayout.class);
    systemEliminateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.systemTestingText = Utils.findRequiredViewAsType(source, R.id.system_Testing_text, "field 'systemTestingText'", TextView.class);
    target.versionPoint = Utils.findRequiredViewAsType(source, R.id.version_point, "field 'versionPoint'", ImageView.class);
    // systemTesting is only bound, with no listener attached, so unbind just sets it to null.
    target.systemTesting = Utils.findRequiredViewAsType(source, R.id.system_Testing, "field 'systemTesting'", RelativeLayout.class);
    target.systemAboutText = Utils.findRequiredViewAsType(source, R.id.system_about_text, "field 'systemAboutText'", TextView.class);
    target.systemAboutImg = Utils.findRequiredViewAsType(source, R.id.system_about_img, "field 'systemAboutImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.system_about, "field 'systemAbout' and method 'onViewClicked'");
    target.systemAbout = Utils.castView(view, R.id.system_about, "field 'systemAbout'", LinearLayout.class);
    systemAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.system_exit, "field 'systemExit' and method 'onViewClicked'");
    target.systemExit = Utils.castView(view, R.id.system_exit, "field 'systemExit'", TextView.class);
    systemExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view fills no field on the target, so this holder keeps its only reference here, and it
    // is used for clicks alone.
    view = Utils.findRequiredView(source, R.id.system_logout_account, "method 'onViewClicked'");
    systemLogoutAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.titleText = null;
    target.systemWifiText = null;
    target.systemWifiImg = null;
    target.systemEliminateText1 = null;
    target.systemEliminateText = null;
    target.systemEliminate = null;
    target.systemTestingText = null;
    target.versionPoint = null;
    target.systemTesting = null;
    target.systemAboutText = null;
    target.systemAboutImg = null;
    target.systemAbout = null;
    target.systemExit = null;

    // Removing all six listeners drops their references to the activity.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    systemWifiImgView.setOnClickListener(null);
    systemWifiImgView = null;
    systemEliminateView.setOnClickListener(null);
    systemEliminateView = null;
    systemAboutView.setOnClickListener(null);
    systemAboutView = null;
    systemExitView.setOnClickListener(null);
    systemExitView = null;
    systemLogoutAccountView.setOnClickListener(null);
    systemLogoutAccountView = null;
  }
}
