/*
 * Binds the indicator and pager views into the fragment and routes taps on book_search to
 * onViewClicked. The clicked view is kept so that unbind can detach its listener.
 */
package com.talrivel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.ningxia.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BookLibraryFragment_ViewBinding implements Unbinder {
  private BookLibraryFragment target;

  private View bookSearchView;

  @UiThread
  public BookLibraryFragment_ViewBinding(final BookLibraryFragment target, View source) {
    this.target = target;

    View view;
    target.bookIndicator = Utils.findRequiredViewAsType(source, R.id.book_indicator, "field 'bookIndicator'", MagicIndicator.class);
    target.bookViewPager = Utils.findRequiredViewAsType(source, R.id.book_view_pager, "field 'bookViewPager'", ViewPager.class);
    // The view is required for the click binding even though no field holds it.
    view = Utils.findRequiredView(source, R.id.book_search, "method 'onViewClicked'");
    bookSearchView = view;
    // The debouncing listener drops rapid repeated taps, so at most one search screen starts per
    // burst.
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
    BookLibraryFragment target = this.target;
    // Calling unbind a second time throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookIndicator = null;
    target.bookViewPager = null;

    // Detaching the listener stops a later tap from calling into the released fragment.
    bookSearchView.setOnClickListener(null);
    bookSearchView = null;
  }
}
