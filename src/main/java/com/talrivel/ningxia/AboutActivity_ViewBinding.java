/*
 * Connects an AboutActivity to its inflated views. The constructor finds each required view by id,
 * checks its type and stores it in the activity's fields. The back area and the two link labels
 * each get a debouncing listener that forwards to onViewClicked. The binding keeps its own
 * references to those three views so unbind can detach their listeners. unbind clears the
 * activity's fields and listeners and works only once; a second call throws IllegalStateException.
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

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    private View backLayoutView;
    private View termsTextView;
    private View privacyPolicyTextView;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity activity) {
        // With only the activity given, the decor view is the search root, so setContentView must
        // already have run.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View view) {
        this.target = target;

        View backLayout;
        // This throws if the id is not in the view tree. The text names the field and method for
        // the error message.
        backLayout = Utils.findRequiredView(view, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
        // castView fails with the same description if the view is not a LinearLayout.
        target.backLayout = Utils.castView(backLayout, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
        backLayoutView = backLayout;
        // A debouncing listener drops a repeat tap that arrives before the first one has been
        // handled, so a double tap cannot start a screen twice.
        backLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views with no click handler are found and type-checked in one call.
        target.titleText = Utils.findRequiredViewAsType(view, R.id.title_text, "field 'titleText'", TextView.class);
        target.rightBtn = Utils.findRequiredViewAsType(view, R.id.right_btn, "field 'rightBtn'", ImageView.class);
        target.aboutVersion = Utils.findRequiredViewAsType(view, R.id.about_version, "field 'aboutVersion'", TextView.class);

        View termsText;
        termsText = Utils.findRequiredView(view, R.id.terms_text, "field 'terms_text' and method 'onViewClicked'");
        target.terms_text = Utils.castView(termsText, R.id.terms_text, "field 'terms_text'", TextView.class);
        termsTextView = termsText;
        termsText.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View privacyPolicyText;
        privacyPolicyText = Utils.findRequiredView(view, R.id.privacypolicy_text, "field 'privacypolicy_text' and method 'onViewClicked'");
        target.privacypolicy_text = Utils.castView(privacyPolicyText, R.id.privacypolicy_text, "field 'privacypolicy_text'", TextView.class);
        privacyPolicyTextView = privacyPolicyText;
        privacyPolicyText.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutActivity target;
        // The target reference also works as the "still bound" flag.
        if ((target = this.target) == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // It is cleared first, so any later call hits the exception above.
        this.target = null;
        target.backLayout = null;
        target.titleText = null;
        target.rightBtn = null;
        target.aboutVersion = null;
        target.terms_text = null;
        target.privacypolicy_text = null;

        // The anonymous listener holds the activity through the captured target, so removing it
        // lets the view stop referencing the activity.
        backLayoutView.setOnClickListener(null);
        backLayoutView = null;

        termsTextView.setOnClickListener(null);
        termsTextView = null;

        privacyPolicyTextView.setOnClickListener(null);
        privacyPolicyTextView = null;
    }
}
