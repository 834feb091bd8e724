/*
 * Draws an arc whose angles are recomputed on every frame from the time since the view was
 * created, then asks for another frame while the view is shown. Between frames it keeps only the
 * reused paint and oval.
 */
package com.talrivel.widget.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round spinning progress ring (the refresh header's busy sign); it turns while it is shown.
 */
public class GoogleCircleProgressView extends View {

    private static final int[] COLORS = {0xFF4285F4, 0xFFEA4335, 0xFFFBBC05, 0xFF34A853};
    private static final long TURN_MS = 1333;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Animation time counts from construction, so the phase follows wall-clock time rather than
     * the moment the view became visible.
     */
    private final long start = System.currentTimeMillis();

    public GoogleCircleProgressView(Context context) {
        this(context, null);
    }

    public GoogleCircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoogleCircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.GRAY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        // When the view is no larger than two stroke widths there is no room for a ring, so
        // nothing is drawn.
        if (size <= 2 * inset) {
            return;
        }
        float left = (getWidth() - size) / 2 + inset;
        float top = (getHeight() - size) / 2 + inset;
        // The oval is the largest centred square, shrunk by one stroke width on each side, so the
        // round caps stay inside the view.
        oval.set(left, top, left + size - 2 * inset, top + size - 2 * inset);
        long elapsed = System.currentTimeMillis() - start;
        // phase runs from 0 to 1 in each 1333 ms turn, and the sweep follows it from 20 up to 270
        // degrees and back. For example, 2000 ms elapsed gives a phase of about 0.5 and a sweep of
        // about 270.
        float phase = (elapsed % TURN_MS) / (float) TURN_MS;
        // The arc grows and shrinks once per turn while the whole ring rotates.
        float sweep = 20 + 250 * (float) Math.abs(Math.sin(Math.PI * phase));
        // The colour steps to the next entry of COLORS at each full turn and wraps after the last
        // one, e.g. 2000 ms is turn 1, which uses the second entry.
        paint.setColor(COLORS[(int) (elapsed / TURN_MS) % COLORS.length]);
        // The start angle is the phase in degrees, e.g. phase 0.5 starts the arc at 180.
        canvas.drawArc(oval, 360 * phase % 360, sweep, false, paint);
        if (isShown()) {
            // New frames are requested only while the view is shown, so a hidden ring stops until
            // it is drawn again.
            postInvalidateOnAnimation();
        }
    }
}
