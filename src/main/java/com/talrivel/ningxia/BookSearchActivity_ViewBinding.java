/*
 * Binds BookSearchActivity's search EditText and result RecyclerView into its fields. It also
 * wires back_search through a debouncing listener to the no-argument onViewClicked. unbind nulls
 * both fields and detaches that listener.
 */
package com.talrivel.ningxia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BookSearchActivity_ViewBinding implements Unbinder {
  private BookSearchActivity target;

  private View view2131230879;

  @UiThread
  public BookSearchActivity_ViewBinding(BookSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookSearchActivity_ViewBinding(final BookSearchActivity target, View source) {
    this.target = target;

    View view;
    target.bookSearch = Utils.findRequiredViewAsType(source, R.id.book_search, "field 'bookSearch'", EditText.class);
    target.bookSearchListView = Utils.findRequiredViewAsType(source, R.id.book_search_list_view, "field 'bookSearchListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_search, "method 'onViewClicked'");
    view2131230879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no parameters, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookSearchActivity target = this.target;
    // The target is cleared right after this check, so any second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookSearch = null;
    target.bookSearchListView = null;

    // The listener captures the activity, so it is removed before the view reference is dropped.
    view2131230879.setOnClickListener(null);
    view2131230879 = null;
  }
}
