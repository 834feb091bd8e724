/*
 * Connects MyCertificateActivity's web view field and back click to views in a layout tree, and
 * undoes that in unbind. The one-argument constructor searches the activity window's decor view.
 * The two-argument constructor sets webView and adds a debounced click listener that calls
 * onViewClicked. unbind clears the field and the listener, and works only once.
 */
package com.talrivel.ningxia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyCertificateActivity_ViewBinding implements Unbinder {
    private MyCertificateActivity target;

    /**
     * Keeps the back view so unbind can remove its listener.
     */
    private View view2131231956;

    @UiThread
    public MyCertificateActivity_ViewBinding(MyCertificateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCertificateActivity_ViewBinding(final MyCertificateActivity target, View source) {
        this.target = target;

        View view;
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
        // The back control reuses the my_book_back id, so this layout must contain a view with
        // that id or the lookup throws.
        view = Utils.findRequiredView(source, R.id.my_book_back, "method 'onViewClicked'");
        view2131231956 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCertificateActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;

        view2131231956.setOnClickListener(null);
        view2131231956 = null;
    }
}
