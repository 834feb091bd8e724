// Stand-in for AndroidPdfViewer's OnDrawListener (com.github.barteksc.pdfviewer.listener): called after the current page is drawn, to draw over it.
package com.github.barteksc.pdfviewer.listener;

import android.graphics.Canvas;

public interface OnDrawListener {
    void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage);
}
