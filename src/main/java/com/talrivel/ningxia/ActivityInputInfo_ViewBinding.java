/*
 * Binds ActivityInputInfo's view fields to the views of its layout and routes five click targets
 * to its onViewClicked. The constructor looks up each view by id under the given root and fails if
 * a required one is missing or of the wrong type. It keeps each clicked view so unbind can detach
 * that view's listener. unbind clears every field and listener it set and may be called only once.
 */
package com.talrivel.ningxia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityInputInfo_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private ActivityInputInfo target;

  /**
   * These clicked views are kept only so unbind can remove their listeners.
   */
  private View addStudentClickView;

  private View checkHelpClickView;

  private View checkSelfClickView;

  private View trainSubmitClickView;

  private View trainInputBackClickView;

  @UiThread
  public ActivityInputInfo_ViewBinding(ActivityInputInfo target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityInputInfo_ViewBinding(final ActivityInputInfo target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not of the given class,
    // and the text names the field in that error.
    target.editCompany = Utils.findRequiredViewAsType(source, R.id.edit_company, "field 'editCompany'", EditText.class);
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'editAddress'", EditText.class);
    target.editUserName = Utils.findRequiredViewAsType(source, R.id.edit_userName, "field 'editUserName'", EditText.class);
    target.editUserPhone = Utils.findRequiredViewAsType(source, R.id.edit_userPhone, "field 'editUserPhone'", EditText.class);
    target.editPosition = Utils.findRequiredViewAsType(source, R.id.edit_position, "field 'editPosition'", EditText.class);
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", EditText.class);
    // A view that is both a field and a click target is looked up once, then cast and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.add_student, "field 'addStudent' and method 'onViewClicked'");
    target.addStudent = Utils.castView(view, R.id.add_student, "field 'addStudent'", TextView.class);
    addStudentClickView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has finished
    // being processed, and otherwise forwards the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_help, "field 'checkHelp' and method 'onViewClicked'");
    target.checkHelp = Utils.castView(view, R.id.check_help, "field 'checkHelp'", CheckBox.class);
    checkHelpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_self, "field 'checkSelf' and method 'onViewClicked'");
    target.checkSelf = Utils.castView(view, R.id.check_self, "field 'checkSelf'", CheckBox.class);
    checkSelfClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.train_submit, "field 'trainSubmit' and method 'onViewClicked'");
    target.trainSubmit = Utils.castView(view, R.id.train_submit, "field 'trainSubmit'", TextView.class);
    trainSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.studentListView = Utils.findRequiredViewAsType(source, R.id.student_list_view, "field 'studentListView'", RecyclerView.class);
    // The back control has no field, so it is looked up only to attach its listener.
    view = Utils.findRequiredView(source, R.id.train_input_back, "method 'onViewClicked'");
    trainInputBackClickView = view;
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
    ActivityInputInfo target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editCompany = null;
    target.editAddress = null;
    target.editUserName = null;
    target.editUserPhone = null;
    target.editPosition = null;
    target.editEmail = null;
    target.addStudent = null;
    target.checkHelp = null;
    target.checkSelf = null;
    target.editContent = null;
    target.trainSubmit = null;
    target.studentListView = null;

    // Removing the listeners drops the anonymous listener objects, each of which holds a reference
    // to the activity.
    addStudentClickView.setOnClickListener(null);
    addStudentClickView = null;
    checkHelpClickView.setOnClickListener(null);
    checkHelpClickView = null;
    checkSelfClickView.setOnClickListener(null);
    checkSelfClickView = null;
    trainSubmitClickView.setOnClickListener(null);
    trainSubmitClickView = null;
    trainInputBackClickView.setOnClickListener(null);
    trainInputBackClickView = null;
  }
}
