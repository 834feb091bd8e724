/*
 * Connects a RemoveBindingActivity to its layout, which has rows for QQ, Sina and Weixin, each
 * with an image, label and binding text. The constructor finds every view by id and stores it in
 * the activity. The back view's clicks go to the activity's onclick, while the three row
 * containers go to onViewClicked, so the activity needs both methods. unbind, allowed once, nulls
 * the fields and removes the four listeners.
 */
package com.talrivel.ningxia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RemoveBindingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs. Its null value makes a second unbind throw.
   */
  private RemoveBindingActivity target;

  /**
   * Keeps the four clickable views so their listeners can be removed after the activity fields are
   * cleared.
   */
  private View backLayoutClickView;
  private View qqRelatClickView;
  private View sinaRelatClickView;
  private View weixinRelatClickView;

  @UiThread
  public RemoveBindingActivity_ViewBinding(RemoveBindingActivity target) {
    // The decor view is the lookup root, so the layout must already be inflated into the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemoveBindingActivity_ViewBinding(final RemoveBindingActivity target, View source) {
    this.target = target;

    View view;
    // The description names onclick, not onViewClicked, because back is routed to a different
    // activity method than the rows.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onclick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutClickView = view;
    // Debounced: rapid repeat clicks on back, or clicks on back and a row in the same frame,
    // deliver only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // The rows' inner views are bound as fields only. Taps on them reach the listener only through
    // the enclosing row, unless they handle clicks themselves.
    target.QQImage = Utils.findRequiredViewAsType(source, R.id.QQImage, "field 'QQImage'", ImageView.class);
    target.QQText = Utils.findRequiredViewAsType(source, R.id.QQText, "field 'QQText'", TextView.class);
    target.QQBinding = Utils.findRequiredViewAsType(source, R.id.QQBinding, "field 'QQBinding'", TextView.class);
    target.QQBindingLinear = Utils.findRequiredViewAsType(source, R.id.QQBinding_linear, "field 'QQBindingLinear'", LinearLayout.class);
    target.sinaImage = Utils.findRequiredViewAsType(source, R.id.sinaImage, "field 'sinaImage'", ImageView.class);
    target.sinaText = Utils.findRequiredViewAsType(source, R.id.sinaText, "field 'sinaText'", TextView.class);
    target.sinaBinding = Utils.findRequiredViewAsType(source, R.id.sinaBinding, "field 'sinaBinding'", TextView.class);
    target.sinaBindingLinear = Utils.findRequiredViewAsType(source, R.id.sinaBinding_linear, "field 'sinaBindingLinear'", LinearLayout.class);
    target.weixinImage = Utils.findRequiredViewAsType(source, R.id.weixinImage, "field 'weixinImage'", ImageView.class);
    target.weixinText = Utils.findRequiredViewAsType(source, R.id.weixinText, "field 'weixinText'", TextView.class);
    target.weixinBinding = Utils.findRequiredViewAsType(source, R.id.weixinBinding, "field 'weixinBinding'", TextView.class);
    // Assigned from the weixinText_linear id, while the QQ and Sina counterparts use the
    // ..Binding_linear ids. Renaming either the field or the id must keep them paired.
    target.weixinTextLinear = Utils.findRequiredViewAsType(source, R.id.weixinText_linear, "field 'weixinTextLinear'", LinearLayout.class);
    // Each social row is a RelativeLayout. castView throws if the layout uses any other class for
    // these ids.
    view = Utils.findRequiredView(source, R.id.qq_relat, "field 'qqRelat' and method 'onViewClicked'");
    target.qqRelat = Utils.castView(view, R.id.qq_relat, "field 'qqRelat'", RelativeLayout.class);
    qqRelatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three rows share onViewClicked, which must tell QQ, Sina and Weixin apart by the
        // view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sina_relat, "field 'sinaRelat' and method 'onViewClicked'");
    target.sinaRelat = Utils.castView(view, R.id.sina_relat, "field 'sinaRelat'", RelativeLayout.class);
    sinaRelatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin_relat, "field 'weixinRelat' and method 'onViewClicked'");
    target.weixinRelat = Utils.castView(view, R.id.weixin_relat, "field 'weixinRelat'", RelativeLayout.class);
    weixinRelatClickView = view;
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
    RemoveBindingActivity target = this.target;
    // Throws if called again, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so activity code that updates the binding
    // labels must not run after unbind.
    target.backLayout = null;
    target.titleText = null;
    target.QQImage = null;
    target.QQText = null;
    target.QQBinding = null;
    target.QQBindingLinear = null;
    target.sinaImage = null;
    target.sinaText = null;
    target.sinaBinding = null;
    target.sinaBindingLinear = null;
    target.weixinImage = null;
    target.weixinText = null;
    target.weixinBinding = null;
    target.weixinTextLinear = null;
    target.qqRelat = null;
    target.sinaRelat = null;
    target.weixinRelat = null;

    // Removing each listener releases its captured activity. The click views are then dropped from
    // this object.
    backLayoutClickView.setOnClickListener(null);
    backLayoutClickView = null;
    qqRelatClickView.setOnClickListener(null);
    qqRelatClickView = null;
    sinaRelatClickView.setOnClickListener(null);
    sinaRelatClickView = null;
    weixinRelatClickView.setOnClickListener(null);
    weixinRelatClickView = null;
  }
}
