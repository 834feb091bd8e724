// Stand-in for AndroidPdfViewer's OnPageChangeListener (com.github.barteksc.pdfviewer.listener): called when the shown page changes.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
