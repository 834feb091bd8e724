// Generated code from Butter Knife. Do not modify!
package com.talrivel.neixun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.github.barteksc.pdfviewer.PDFView;
import com.talrivel.ningxia.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Ties a LoadPDFActivity's back layout, title and PDFView to its layout, and sends back-layout
 * clicks to back().
 */
public class LoadPDFActivity_ViewBinding implements Unbinder {
  private LoadPDFActivity target;

  private View view2131232614;

  @UiThread
  public LoadPDFActivity_ViewBinding(LoadPDFActivity target) {
    // Uses the decor view, so the lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadPDFActivity_ViewBinding(final LoadPDFActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time, naming the field and the back method, if the id is missing or the view
    // is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'back'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    view2131232614 = view;
    // Debounced, so rapid repeat taps on the back layout are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // Fails with an exception if the layout lacks a PDFView under this id.
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadPDFActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw.
    this.target = null;

    target.backLayout = null;
    target.titleText = null;
    target.pdfView = null;

    // Detaching the listener releases the activity from the back layout view.
    view2131232614.setOnClickListener(null);
    view2131232614 = null;
  }
}
