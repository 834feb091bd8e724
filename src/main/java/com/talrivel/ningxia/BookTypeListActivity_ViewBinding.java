/*
 * Connects BookTypeListActivity to its layout. It looks up the two RecyclerViews into the
 * activity's fields and routes clicks on the back view to onViewClicked. unbind clears those
 * fields and the listener, and may run only once.
 */
package com.talrivel.ningxia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BookTypeListActivity_ViewBinding implements Unbinder {

  private BookTypeListActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View view7f0a0274;

  @UiThread
  public BookTypeListActivity_ViewBinding(BookTypeListActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookTypeListActivity_ViewBinding(final BookTypeListActivity target, View source) {
    this.target = target;

    View view;
    target.lv0ListView = Utils.findRequiredViewAsType(source, R.id.lv0_list_view, "field 'lv0ListView'", RecyclerView.class);
    target.lv1ListView = Utils.findRequiredViewAsType(source, R.id.lv1_list_view, "field 'lv1ListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f0a0274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookTypeListActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv0ListView = null;
    target.lv1ListView = null;

    view7f0a0274.setOnClickListener(null);
    view7f0a0274 = null;
  }
}
