/*
 * Binds the comment fragment's six view fields from the inflated layout and routes clicks on the
 * comment field and the favourite icon to its collect method. The constructor looks up each
 * required view by id and keeps the two clickable views so that unbind can detach their listeners.
 * unbind then nulls every field and may run only once.
 */
package com.talrivel.neixun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.ningxia.R;
import com.talrivel.widget.NoScrollListView;

public class NXCourseCommentFragment_ViewBinding implements Unbinder {
  private NXCourseCommentFragment target;

  /**
   * Holds the comment field so that unbind can remove its click listener.
   */
  private View view2131231003;

  /**
   * Holds the favourite icon for the same reason.
   */
  private View view2131230988;

  @UiThread
  public NXCourseCommentFragment_ViewBinding(final NXCourseCommentFragment target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.comment_list_view, "field 'listView'", NoScrollListView.class);
    view = Utils.findRequiredView(source, R.id.comment_edit_text, "field 'editText' and method 'collect'");
    target.editText = Utils.castView(view, R.id.comment_edit_text, "field 'editText'", TextView.class);
    view2131231003 = view;
    // Butter Knife's debouncing listener ignores rapid repeat clicks, so a quick double tap
    // reaches collect once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collect(p0);
      }
    });
    target.shareImage = Utils.findRequiredViewAsType(source, R.id.share_image, "field 'shareImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.collect_image, "field 'collectImage' and method 'collect'");
    target.collectImage = Utils.castView(view, R.id.collect_image, "field 'collectImage'", ImageView.class);
    view2131230988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collect(p0);
      }
    });
    target.commentNum = Utils.findRequiredViewAsType(source, R.id.comment_num, "field 'commentNum'", TextView.class);
    target.nullText = Utils.findRequiredViewAsType(source, R.id.null_text, "field 'nullText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NXCourseCommentFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.editText = null;
    target.shareImage = null;
    target.collectImage = null;
    target.commentNum = null;
    target.nullText = null;

    // Listeners are removed before the references are dropped, so the views can no longer call
    // back into the fragment.
    view2131231003.setOnClickListener(null);
    view2131231003 = null;
    view2131230988.setOnClickListener(null);
    view2131230988 = null;
  }
}
