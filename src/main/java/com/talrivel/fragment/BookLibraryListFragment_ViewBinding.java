/*
 * Generated binding that looks up the fragment's two RecyclerViews and the more button in the
 * inflated view, wiring the button to onViewClicked through a debouncing listener. unbind clears
 * those fields and the listener and may run only once; a second call throws.
 */
package com.talrivel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.ningxia.R;

public class BookLibraryListFragment_ViewBinding implements Unbinder {
  private BookLibraryListFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View view2131230903;

  @UiThread
  public BookLibraryListFragment_ViewBinding(final BookLibraryListFragment target, View source) {
    this.target = target;

    View view;
    target.bookTypeList = Utils.findRequiredViewAsType(source, R.id.book_type_list, "field 'bookTypeList'", RecyclerView.class);
    target.bookList = Utils.findRequiredViewAsType(source, R.id.book_list, "field 'bookList'", RecyclerView.class);
    // findRequiredView throws if the layout lacks the id, naming the bound method in its message.
    view = Utils.findRequiredView(source, R.id.book_type_more, "method 'onViewClicked'");
    view2131230903 = view;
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
    BookLibraryListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookTypeList = null;
    target.bookList = null;

    view2131230903.setOnClickListener(null);
    view2131230903 = null;
  }
}
