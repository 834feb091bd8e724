/*
 * Binds the list and refresh views of a MessageFragment from its layout in the constructor and
 * clears both fields in unbind, which throws if called a second time.
 */
package com.talrivel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.ningxia.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.message_list_view, "field 'messageListView'");
    target.messageListView = Utils.castView(view, R.id.message_list_view, "field 'messageListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.message_refresh_view, "field 'messageRefreshView'");
    target.messageRefreshView = Utils.castView(view, R.id.message_refresh_view, "field 'messageRefreshView'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a repeated unbind is caught by the check
    // above.
    this.target = null;

    target.messageListView = null;
    target.messageRefreshView = null;
  }
}
