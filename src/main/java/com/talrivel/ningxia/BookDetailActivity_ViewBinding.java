/*
 * Binds BookDetailActivity's views. Seven display fields, including a PDFView and three gold text
 * views, are cast into activity fields. Four buttons get debouncing listeners that forward to
 * onViewClicked. Only those four buttons are also kept here, because unbind needs them to detach
 * the listeners after it nulls the seven activity fields.
 */
package com.talrivel.ningxia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;

public class BookDetailActivity_ViewBinding implements Unbinder {
  private BookDetailActivity target;

  private View view2131230892;

  private View view2131230789;

  private View view2131230896;

  private View view2131230901;

  @UiThread
  public BookDetailActivity_ViewBinding(BookDetailActivity target) {
    // Resolves everything from the decor view, so this must run after the activity's layout is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookDetailActivity_ViewBinding(final BookDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException with this description if book_pdfView
    // is missing or is not a PDFView. The lookups that follow fail the same way.
    target.bookPdfView = Utils.findRequiredViewAsType(source, R.id.book_pdfView, "field 'bookPdfView'", PDFView.class);
    target.addBookImage = Utils.findRequiredViewAsType(source, R.id.add_book_image, "field 'addBookImage'", ImageView.class);
    target.addBookTv = Utils.findRequiredViewAsType(source, R.id.add_book_tv, "field 'addBookTv'", TextView.class);
    target.needGold = Utils.findRequiredViewAsType(source, R.id.need_gold, "field 'needGold'", TextView.class);
    target.myGold = Utils.findRequiredViewAsType(source, R.id.my_gold, "field 'myGold'", TextView.class);
    target.accountGold = Utils.findRequiredViewAsType(source, R.id.account_gold, "field 'accountGold'", TextView.class);
    target.needPayLayout = Utils.findRequiredViewAsType(source, R.id.need_pay_layout, "field 'needPayLayout'", LinearLayout.class);
    // The button views are not copied into activity fields. The description names only the method,
    // and the local view is stored here for unbind.
    view = Utils.findRequiredView(source, R.id.book_detail_back, "method 'onViewClicked'");
    view2131230892 = view;
    // Each of the four listeners passes the clicked view on. So onViewClicked must dispatch on its
    // id to tell back, add, pay and share apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_book, "method 'onViewClicked'");
    view2131230789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_pay, "method 'onViewClicked'");
    view2131230896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_share, "method 'onViewClicked'");
    view2131230901 = view;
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
    BookDetailActivity target = this.target;
    // unbind works only once: this.target becomes null immediately below, so any later call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookPdfView = null;
    target.addBookImage = null;
    target.addBookTv = null;
    target.needGold = null;
    target.myGold = null;
    target.accountGold = null;
    target.needPayLayout = null;

    // Listeners are removed after the fields are nulled, and each view reference is dropped, so
    // the binding keeps no reference to the screen's views.
    view2131230892.setOnClickListener(null);
    view2131230892 = null;
    view2131230789.setOnClickListener(null);
    view2131230789 = null;
    view2131230896.setOnClickListener(null);
    view2131230896 = null;
    view2131230901.setOnClickListener(null);
    view2131230901 = null;
  }
}
