/*
 * Binds the views of GroupDetailActivity's layout into its fields and sends clicks on four of them
 * (joinGroup, backLayout, addTopic, moreMembers) to target.onViewClicked(View). The constructor
 * finds every view by id in the source view, and unbind later clears those fields and removes the
 * listeners. It keeps the target and the four clicked views so unbind can undo exactly what the
 * constructor set up, and it may run only once per binding.
 */
package com.talrivel.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.ningxia.R;

public class GroupDetailActivity_ViewBinding implements Unbinder {
  private GroupDetailActivity target;

  private View joinGroupView;
  private View backLayoutView;
  private View addTopicView;
  private View moreMembersView;

  @UiThread
  public GroupDetailActivity_ViewBinding(GroupDetailActivity target) {
    // For an activity the search root is the window's decor view, which holds the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupDetailActivity_ViewBinding(final GroupDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.groupDetailName = Utils.findRequiredViewAsType(source, R.id.group_detail_name, "field 'groupDetailName'", TextView.class);
    target.groupDetailMembers = Utils.findRequiredViewAsType(source, R.id.group_detail_members, "field 'groupDetailMembers'", TextView.class);
    target.groupDetailTopic = Utils.findRequiredViewAsType(source, R.id.group_detail_topic, "field 'groupDetailTopic'", TextView.class);
    target.groupDetailIntroduction = Utils.findRequiredViewAsType(source, R.id.group_detail_introduction, "field 'groupDetailIntroduction'", TextView.class);
    target.groupDetailAvatar = Utils.findRequiredViewAsType(source, R.id.group_detail_avatar, "field 'groupDetailAvatar'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.groupMemberview = Utils.findRequiredViewAsType(source, R.id.group_detail_image_list, "field 'groupMemberview'", RecyclerView.class);
    // Clickable views are found as plain View first, so the same reference can be stored for
    // unbind and then cast for the field.
    view = Utils.findRequiredView(source, R.id.join_group, "field 'joinGroup' and method 'onViewClicked'");
    target.joinGroup = Utils.castView(view, R.id.join_group, "field 'joinGroup'", TextView.class);
    joinGroupView = view;
    // Each listener passes the clicked view to onViewClicked, where the activity can tell the four
    // buttons apart by id; the debouncing base class ignores quick repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The RecyclerView is looked up by the id swipe_target, which is the id SwipeToLoadLayout
    // expects for its scrolling child.
    target.topicListview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'topicListview'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    view = Utils.findRequiredView(source, R.id.add_topic, "field 'addTopic' and method 'onViewClicked'");
    target.addTopic = Utils.castView(view, R.id.add_topic, "field 'addTopic'", ImageView.class);
    addTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_members, "field 'moreMembers' and method 'onViewClicked'");
    target.moreMembers = Utils.castView(view, R.id.more_members, "field 'moreMembers'", ImageView.class);
    moreMembersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.defauleMessage = Utils.findRequiredViewAsType(source, R.id.message_default, "field 'defauleMessage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupDetailActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupDetailName = null;
    target.groupDetailMembers = null;
    target.groupDetailTopic = null;
    target.groupDetailIntroduction = null;
    target.groupDetailAvatar = null;
    target.titleText = null;
    target.groupMemberview = null;
    target.joinGroup = null;
    target.backLayout = null;
    target.topicListview = null;
    target.swipeToLoadLayout = null;
    target.addTopic = null;
    target.moreMembers = null;
    target.defauleMessage = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    joinGroupView.setOnClickListener(null);
    joinGroupView = null;
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    addTopicView.setOnClickListener(null);
    addTopicView = null;
    moreMembersView.setOnClickListener(null);
    moreMembersView = null;
  }
}
