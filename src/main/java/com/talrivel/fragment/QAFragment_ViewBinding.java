/*
 * Binds QAFragment to its inflated layout through ButterKnife's Unbinder. The constructor looks up
 * the four views by id, writes them into the fragment's fields, and sends clicks on the back row
 * to onclick. unbind undoes all of this once.
 */
package com.talrivel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.ningxia.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class QAFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind. That null is what makes a second unbind throw.
   */
  private QAFragment target;

  /**
   * Kept so unbind can detach the listener from the same view it was attached to.
   */
  private View backLayoutView;

  @UiThread
  public QAFragment_ViewBinding(final QAFragment target, View source) {
    this.target = target;

    View view;
    // Throws when source lacks the id; the text names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onclick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    // A DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on the back
    // row calls onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QAFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.titleText = null;
    target.magicIndicator = null;
    target.viewPager = null;

    // Detaching the listener stops the anonymous listener, which holds target, from reaching the
    // fragment after unbind.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
  }
}
