/*
 * Does the same wiring for AgreementActivity. Only the back area gets a debouncing listener that
 * forwards to onViewClicked. The title, email label, right-hand layout and web view are only
 * looked up by id and type-checked into the activity's fields. The binding keeps only the back
 * view, because it is the only one with a listener to remove in unbind.
 */
package com.talrivel.ningxia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AgreementActivity_ViewBinding implements Unbinder {
    private AgreementActivity target;

    private View backLayoutView;

    @UiThread
    public AgreementActivity_ViewBinding(AgreementActivity activity) {
        // The decor view is used as the root, so the activity's layout must already be set.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public AgreementActivity_ViewBinding(final AgreementActivity target, View view) {
        this.target = target;

        View backLayout;
        // A missing back_layout throws here, naming both the field and the click method.
        backLayout = Utils.findRequiredView(view, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
        target.backLayout = Utils.castView(backLayout, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
        backLayoutView = backLayout;
        backLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.titleText = Utils.findRequiredViewAsType(view, R.id.title_text, "field 'titleText'", TextView.class);
        target.emailText = Utils.findRequiredViewAsType(view, R.id.email_text, "field 'emailText'", TextView.class);
        target.rightLayout = Utils.findRequiredViewAsType(view, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
        // The web view is only bound here; this code loads nothing into it.
        target.webview = Utils.findRequiredViewAsType(view, R.id.webview, "field 'webview'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AgreementActivity target;
        // A second unbind fails here because target was nulled on the first call.
        if ((target = this.target) == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.backLayout = null;
        target.titleText = null;
        target.emailText = null;
        target.rightLayout = null;
        target.webview = null;

        // Dropping the listener removes the back view's hold on the activity through the captured
        // target.
        backLayoutView.setOnClickListener(null);
        backLayoutView = null;
    }
}
