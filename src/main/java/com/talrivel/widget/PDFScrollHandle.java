/*
 * Implements the PDF viewer's ScrollHandle. The PDFView it is attached to calls setupLayout once,
 * then feeds it the scroll position and page number as reading moves, and toggles it with show,
 * hide and hideDelayed. The tag starts invisible. It holds the viewer only between setupLayout and
 * destroyLayout.
 */
package com.talrivel.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

/**
 * Page label of the book reader: a small round-cornered tag on the right edge of the PDFView that
 * shows the current page, follows the reading position and fades out a moment after the last
 * change.
 */
public class PDFScrollHandle extends TextView implements ScrollHandle {

    private static final long HIDE_DELAY_MS = 1500;

    private PDFView pdfView;
    /**
     * One runnable is kept, so that hideDelayed and destroyLayout can cancel a pending hide by
     * passing the same object.
     */
    private final Runnable hideRunnable = this::hide;

    public PDFScrollHandle(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(0x99000000);
        background.setCornerRadius(12 * density);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(14);
        setGravity(Gravity.CENTER);
        // Padding is 8 dp on the sides and half that above and below, e.g. at density 2 that is 16
        // px and 8 px.
        int padding = (int) (8 * density);
        setPadding(padding, padding / 2, padding, padding / 2);
        setVisibility(INVISIBLE);
    }

    @Override
    public void setupLayout(PDFView pdfView) {
        this.pdfView = pdfView;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // The right margin reuses the side padding, so the tag sits that far in from the viewer's
        // right edge.
        params.rightMargin = getPaddingRight();
        pdfView.addView(this, params);
    }

    @Override
    public void destroyLayout() {
        // Any pending hide is cancelled before detaching, so it cannot fire after the tag has left
        // the viewer.
        removeCallbacks(hideRunnable);
        if (pdfView != null) {
            pdfView.removeView(this);
            pdfView = null;
        }
    }

    @Override
    public void setScroll(float position) {
        if (pdfView != null) {
            // position is a fraction of the scroll range, mapped onto the space below the tag: 0
            // puts it at the top and 1 flush with the bottom. For example, a 1000 px viewer with a
            // 40 px tag and position 0.5 gives y 480. Math.max stops the range going negative when
            // the tag is taller than the viewer. Before setupLayout nothing moves.
            setY(position * Math.max(0, pdfView.getHeight() - getHeight()));
        }
    }

    @Override
    public void setPageNum(int pageNum) {
        setText(String.valueOf(pageNum));
    }

    @Override
    public boolean shown() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(INVISIBLE);
    }

    @Override
    public void hideDelayed() {
        // Restarting the timer means only the last call counts: the tag hides 1.5 s after the
        // final change.
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, HIDE_DELAY_MS);
    }
}
