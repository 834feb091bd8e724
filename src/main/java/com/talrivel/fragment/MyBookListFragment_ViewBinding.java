/*
 * ButterKnife binder for MyBookListFragment: the constructor finds the RecyclerView with id
 * my_book_list in the inflated view and assigns it to bookList, failing if the view is absent or
 * of another type. unbind nulls that field again.
 */
package com.talrivel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.ningxia.R;

public class MyBookListFragment_ViewBinding implements Unbinder {
  private MyBookListFragment target;

  @UiThread
  public MyBookListFragment_ViewBinding(MyBookListFragment target, View source) {
    this.target = target;

    target.bookList = Utils.findRequiredViewAsType(source, R.id.my_book_list, "field 'bookList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBookListFragment target = this.target;
    // The first unbind clears target, so a second call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookList = null;
  }
}
