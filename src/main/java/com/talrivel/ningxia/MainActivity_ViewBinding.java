/*
 * Binds MainActivity's views. The constructor finds two text views and three five-element lists
 * (tab buttons, icons, labels) by id under a root view, which defaults to the window's decor view.
 * unbind nulls all five fields. Every lookup throws if its id is missing or the view has a
 * different type, so the layout must contain all seventeen views.
 */
package com.talrivel.ningxia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With the decor view as the root, the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.userSignature = Utils.findRequiredViewAsType(source, R.id.user_signature, "field 'userSignature'", TextView.class);
    target.myAccountText = Utils.findRequiredViewAsType(source, R.id.my_account_text, "field 'myAccountText'", TextView.class);
    // The order of the arguments fixes the list order: home, course, live, record, download.
    // MainActivity indexes these lists by position, so reordering them changes which tab each
    // index highlights.
    target.buttonList = Utils.listOf(
        Utils.<LinearLayout>findRequiredViewAsType(source, R.id.home_button, "field 'buttonList'", LinearLayout.class), 
        Utils.<LinearLayout>findRequiredViewAsType(source, R.id.course_button, "field 'buttonList'", LinearLayout.class), 
        Utils.<LinearLayout>findRequiredViewAsType(source, R.id.live_button, "field 'buttonList'", LinearLayout.class), 
        Utils.<LinearLayout>findRequiredViewAsType(source, R.id.record_button, "field 'buttonList'", LinearLayout.class), 
        Utils.<LinearLayout>findRequiredViewAsType(source, R.id.download_button, "field 'buttonList'", LinearLayout.class));
    target.imageViews = Utils.listOf(
        Utils.<ImageView>findRequiredViewAsType(source, R.id.home_img, "field 'imageViews'", ImageView.class), 
        Utils.<ImageView>findRequiredViewAsType(source, R.id.course_img, "field 'imageViews'", ImageView.class), 
        Utils.<ImageView>findRequiredViewAsType(source, R.id.live_img, "field 'imageViews'", ImageView.class), 
        Utils.<ImageView>findRequiredViewAsType(source, R.id.record_img, "field 'imageViews'", ImageView.class), 
        Utils.<ImageView>findRequiredViewAsType(source, R.id.download_img, "field 'imageViews'", ImageView.class));
    target.textViews = Utils.listOf(
        Utils.<TextView>findRequiredViewAsType(source, R.id.home_text, "field 'textViews'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.course_text, "field 'textViews'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.live_text, "field 'textViews'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.record_text, "field 'textViews'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.download_text, "field 'textViews'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userSignature = null;
    target.myAccountText = null;
    target.buttonList = null;
    target.imageViews = null;
    target.textViews = null;
  }
}
