/*
 * Wires a MineFragment to its views and clicks. The constructor finds every view by resource id
 * under the given root, writes twenty-one of them into the fragment's fields, and attaches a
 * debounced click listener to seventeen views, each of which forwards to the fragment's
 * onViewClicked. The binding keeps its own reference to each of those seventeen clickable views.
 * This lets unbind, which may run only once, detach their listeners as well as null the fragment's
 * fields.
 */
package com.talrivel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.ningxia.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; null here marks the binding as already
   * released.
   */
  private MineFragment target;

  /**
   * Each of these holds a view that got a click listener, kept so unbind can remove that listener.
   * Six of them, advisoryLayoutView through mybookroomView, have no matching field on the
   * fragment, so this is the only place they are held.
   */
  private View ivLogoView;
  private View myOrderLayoutView;
  private View historyMessageLayoutView;
  private View myCollectLayoutView;
  private View saoCodeView;
  private View myHistotyView;
  private View myCourseView;
  private View advisoryTeacherRecView;
  private View myCollectRlView;
  private View applyHistoryOrderLayoutView;
  private View myLeaveMessageRecordView;
  private View advisoryLayoutView;
  private View systemNoticeLayoutView;
  private View feedbackLayoutView;
  private View settingLayoutView;
  private View myDownloadLayoutView;
  private View mybookroomView;

  /**
   * Must run on the UI thread because it reads the view tree and sets listeners. A missing id or a
   * wrongly typed view throws IllegalStateException, and any fields assigned before that point
   * stay assigned.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for every view that needs a listener, with or without a field, so the same instance
    // reaches castView, the saved reference and setOnClickListener.
    View view;
    // The description text names both the field and the handler, so a missing id reports which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.iv_logo, "field 'ivLogo' and method 'onViewClicked'");
    // castView checks the found view against ImageView before the assignment and fails with the
    // field name if the layout declares another type.
    target.ivLogo = Utils.castView(view, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    ivLogoView = view;
    // DebouncingOnClickListener ignores a further click, on this or any other debounced view, that
    // arrives before the main thread has re-enabled clicks after the previous one. A fast double
    // tap therefore reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // target is the final constructor parameter, so each listener keeps the fragment reachable
        // until unbind detaches it. Every listener passes the clicked view, which lets one
        // onViewClicked method serve all seventeen views.
        target.onViewClicked(clicked);
      }
    });
    // Display-only views are bound with findRequiredViewAsType, which does the lookup and type
    // check in one step. No extra reference is kept because no listener needs removing later.
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.myOrderImage = Utils.findRequiredViewAsType(source, R.id.my_order_image, "field 'myOrderImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_order_layout, "field 'myOrderLayout' and method 'onViewClicked'");
    target.myOrderLayout = Utils.castView(view, R.id.my_order_layout, "field 'myOrderLayout'", RelativeLayout.class);
    myOrderLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.historyImage = Utils.findRequiredViewAsType(source, R.id.history_image, "field 'historyImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.history_message_layout, "field 'historyMessageLayout' and method 'onViewClicked'");
    target.historyMessageLayout = Utils.castView(view, R.id.history_message_layout, "field 'historyMessageLayout'", RelativeLayout.class);
    historyMessageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.myCollectImage = Utils.findRequiredViewAsType(source, R.id.my_collect_image, "field 'myCollectImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_collect_layout, "field 'myCollectLayout' and method 'onViewClicked'");
    target.myCollectLayout = Utils.castView(view, R.id.my_collect_layout, "field 'myCollectLayout'", RelativeLayout.class);
    myCollectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sao_code, "field 'saoCode' and method 'onViewClicked'");
    target.saoCode = Utils.castView(view, R.id.sao_code, "field 'saoCode'", ImageView.class);
    saoCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Field myHistoty is bound to the my_history id; the field name and the id differ, so search
    // by id when changing the layout.
    view = Utils.findRequiredView(source, R.id.my_history, "field 'myHistoty' and method 'onViewClicked'");
    target.myHistoty = Utils.castView(view, R.id.my_history, "field 'myHistoty'", TextView.class);
    myHistotyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_course, "field 'myCourse' and method 'onViewClicked'");
    target.myCourse = Utils.castView(view, R.id.my_course, "field 'myCourse'", TextView.class);
    myCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.myRole = Utils.findRequiredViewAsType(source, R.id.my_role, "field 'myRole'", TextView.class);
    target.advisoryTv = Utils.findRequiredViewAsType(source, R.id.advisory_layout_tv, "field 'advisoryTv'", TextView.class);
    // advisoryTeacherRec comes from the advisory_teacher_layout id, not from an id named after the
    // field.
    view = Utils.findRequiredView(source, R.id.advisory_teacher_layout, "field 'advisoryTeacherRec' and method 'onViewClicked'");
    target.advisoryTeacherRec = Utils.castView(view, R.id.advisory_teacher_layout, "field 'advisoryTeacherRec'", RelativeLayout.class);
    advisoryTeacherRecView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.myCollect_rl, "field 'myCollect_rl' and method 'onViewClicked'");
    target.myCollect_rl = Utils.castView(view, R.id.myCollect_rl, "field 'myCollect_rl'", RelativeLayout.class);
    myCollectRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // findRequiredView without a type returns a plain View, so advisoryTeacherView accepts
    // whatever view class the layout uses.
    target.advisoryTeacherView = Utils.findRequiredView(source, R.id.advisory_teacher_view, "field 'advisoryTeacherView'");
    target.advisoryTeachertv = Utils.findRequiredViewAsType(source, R.id.advisory_teacher_layout_tv, "field 'advisoryTeachertv'", TextView.class);
    target.personalInformationOrderImage = Utils.findRequiredViewAsType(source, R.id.personal_information_order_image, "field 'personalInformationOrderImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.apply_history_order_layout, "field 'applyHistoryOrderLayout' and method 'onViewClicked'");
    target.applyHistoryOrderLayout = Utils.castView(view, R.id.apply_history_order_layout, "field 'applyHistoryOrderLayout'", RelativeLayout.class);
    applyHistoryOrderLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.myLeaveMessageRecord, "field 'myLeaveMessageRecord' and method 'onViewClicked'");
    target.myLeaveMessageRecord = Utils.castView(view, R.id.myLeaveMessageRecord, "field 'myLeaveMessageRecord'", RelativeLayout.class);
    myLeaveMessageRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.redPoint = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'redPoint'", ImageView.class);
    // From here on, views are bound for clicks only. The message mentions just the method, nothing
    // is written to the fragment, and the binding's own field is the sole reference kept.
    view = Utils.findRequiredView(source, R.id.advisory_layout, "method 'onViewClicked'");
    advisoryLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.system_notice_layout, "method 'onViewClicked'");
    systemNoticeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_layout, "method 'onViewClicked'");
    feedbackLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_layout, "method 'onViewClicked'");
    settingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_download_layout, "method 'onViewClicked'");
    myDownloadLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mybookroom, "method 'onViewClicked'");
    mybookroomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clears the fragment's view fields and then detaches every listener set in the constructor, so
   * neither the fragment nor this binding holds the old view tree afterwards.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second call finds target already null and throws rather than touching the nulled
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first; the local copy above is what the remaining lines use to reach the fragment.
    this.target = null;

    // Only the twenty-one fields the constructor assigned are nulled, because the six click-only
    // views never had fragment fields.
    target.ivLogo = null;
    target.userName = null;
    target.myOrderImage = null;
    target.myOrderLayout = null;
    target.historyImage = null;
    target.historyMessageLayout = null;
    target.myCollectImage = null;
    target.myCollectLayout = null;
    target.saoCode = null;
    target.myHistoty = null;
    target.myCourse = null;
    target.myRole = null;
    target.advisoryTv = null;
    target.advisoryTeacherRec = null;
    target.myCollect_rl = null;
    target.advisoryTeacherView = null;
    target.advisoryTeachertv = null;
    target.personalInformationOrderImage = null;
    target.applyHistoryOrderLayout = null;
    target.myLeaveMessageRecord = null;
    target.redPoint = null;

    // Setting the listener to null drops the anonymous listener and the fragment it captured, and
    // then the saved reference is cleared too.
    ivLogoView.setOnClickListener(null);
    ivLogoView = null;
    myOrderLayoutView.setOnClickListener(null);
    myOrderLayoutView = null;
    historyMessageLayoutView.setOnClickListener(null);
    historyMessageLayoutView = null;
    myCollectLayoutView.setOnClickListener(null);
    myCollectLayoutView = null;
    saoCodeView.setOnClickListener(null);
    saoCodeView = null;
    myHistotyView.setOnClickListener(null);
    myHistotyView = null;
    myCourseView.setOnClickListener(null);
    myCourseView = null;
    advisoryTeacherRecView.setOnClickListener(null);
    advisoryTeacherRecView = null;
    myCollectRlView.setOnClickListener(null);
    myCollectRlView = null;
    applyHistoryOrderLayoutView.setOnClickListener(null);
    applyHistoryOrderLayoutView = null;
    myLeaveMessageRecordView.setOnClickListener(null);
    myLeaveMessageRecordView = null;
    advisoryLayoutView.setOnClickListener(null);
    advisoryLayoutView = null;
    systemNoticeLayoutView.setOnClickListener(null);
    systemNoticeLayoutView = null;
    feedbackLayoutView.setOnClickListener(null);
    feedbackLayoutView = null;
    settingLayoutView.setOnClickListener(null);
    settingLayoutView = null;
    myDownloadLayoutView.setOnClickListener(null);
    myDownloadLayoutView = null;
    mybookroomView.setOnClickListener(null);
    mybookroomView = null;
  }
}
