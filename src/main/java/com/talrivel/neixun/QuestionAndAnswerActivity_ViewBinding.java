// Generated code from Butter Knife. Do not modify!
package com.talrivel.neixun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.talrivel.ningxia.R;
import java.lang.IllegalStateException;
import java.lang.Override;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds QuestionAndAnswerActivity's title, search area, tab indicator, pager and two tappable
 * rows. Both the back row and toQuestion send their taps to the same onclick.
 */
public class QuestionAndAnswerActivity_ViewBinding implements Unbinder {
  private QuestionAndAnswerActivity target;

  /**
   * The back row's view, kept so unbind can remove its listener.
   */
  private View view2131232614;

  /**
   * The toQuestion row's view, kept for the same reason.
   */
  private View view2131233077;

  @UiThread
  public QuestionAndAnswerActivity_ViewBinding(QuestionAndAnswerActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionAndAnswerActivity_ViewBinding(final QuestionAndAnswerActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // Throws at bind time if the layout has no view with this id or the view is not a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onclick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131232614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // rightLayout, homeSearchLayout, question and searchEditText get no listener here; they are
    // only stored.
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.homeSearchLayout = Utils.findRequiredViewAsType(source, R.id.home_search_layout, "field 'homeSearchLayout'", RelativeLayout.class);
    target.question = Utils.findRequiredViewAsType(source, R.id.question, "field 'question'", ImageView.class);
    // This row shares onclick with the back row, so onclick has to branch on the id of the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.toQuestion, "field 'toQuestion' and method 'onclick'");
    target.toQuestion = Utils.castView(view, R.id.toQuestion, "field 'toQuestion'", LinearLayout.class);
    view2131233077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_edit_text, "field 'searchEditText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionAndAnswerActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.backLayout = null;
    target.rightLayout = null;
    target.homeSearchLayout = null;
    target.question = null;
    target.toQuestion = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.searchEditText = null;

    // Both listeners are removed so that neither view keeps the activity reachable through its
    // anonymous class.
    view2131232614.setOnClickListener(null);
    view2131232614 = null;
    view2131233077.setOnClickListener(null);
    view2131233077 = null;
  }
}
