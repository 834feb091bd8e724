// Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc.pdfviewer.PDFView). It renders no
// PDF content: it checks the document header, counts the pages ("/Type /Page" objects), draws a
// "Page x of N" label, pages by swiping and reports through the listeners on the main looper.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends RelativeLayout {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern COUNT = Pattern.compile("/Count\\s+(\\d+)");

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private Configurator config;
    private int pageCount;
    private int currentPage;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (config == null || !config.swipe || e1 == null) {
                    return false;
                }
                float delta = config.horizontal ? e2.getX() - e1.getX() : e2.getY() - e1.getY();
                // Every fling moves exactly one page, whatever its length or speed, and nothing
                // scrolls while dragging; the library's view scrolls continuously through the
                // pages.
                jumpTo(currentPage + (delta < 0 ? 1 : -1));
                return true;
            }
        });
    }

    public Configurator fromFile(final File file) {
        return new Configurator(new Callable<byte[]>() {
            @Override
            public byte[] call() throws IOException {
                return readAll(new FileInputStream(file));
            }
        });
    }

    public Configurator fromStream(final InputStream stream) {
        return new Configurator(new Callable<byte[]>() {
            @Override
            public byte[] call() throws IOException {
                return readAll(stream);
            }
        });
    }

    public Configurator fromBytes(final byte[] bytes) {
        return new Configurator(new Callable<byte[]>() {
            @Override
            public byte[] call() {
                return bytes;
            }
        });
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static int countPages(byte[] bytes) throws IOException {
        if (bytes == null || bytes.length < 4 || !new String(bytes, 0, 4, StandardCharsets.ISO_8859_1).equals("%PDF")) {
            throw new IOException("Not a PDF document");
        }
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        int pages = 0;
        Matcher m = PAGE.matcher(text);
        while (m.find()) {
            pages++;
        }
        if (pages == 0) {
            // Page objects packed in compressed object streams: fall back on the page tree count.
            Matcher c = COUNT.matcher(text);
            while (c.find()) {
                pages = Math.max(pages, Integer.parseInt(c.group(1)));
            }
        }
        // After the header check no structure is parsed, so a damaged file that starts with %PDF
        // still loads with at least one page; the library's Pdfium-based loader fails on it and
        // reports through onError.
        return Math.max(pages, 1);
    }

    private void load(final Configurator configurator) {
        if (config != null && config.scrollHandle != null) {
            config.scrollHandle.destroyLayout();
        }
        config = configurator;
        pageCount = 0;
        currentPage = 0;
        int pages;
        try {
            // The source is read and counted synchronously on the calling thread, and only the
            // listeners are posted to the main looper; the library decodes the document on a
            // background task.
            pages = countPages(configurator.source.call());
        } catch (final Exception e) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (configurator.onErrorListener != null) {
                        configurator.onErrorListener.onError(e);
                    } else {
                        Log.e("PDFView", "load pdf error", e);
                    }
                }
            });
            invalidate();
            return;
        }
        final int nbPages = pages;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (config != configurator) {
                    return;
                }
                pageCount = nbPages;
                if (configurator.scrollHandle != null) {
                    configurator.scrollHandle.setupLayout(PDFView.this);
                }
                if (configurator.onLoadCompleteListener != null) {
                    configurator.onLoadCompleteListener.loadComplete(nbPages);
                }
                jumpTo(configurator.defaultPage);
            }
        });
    }

    /** Shows the given page (from 0) and reports it. */
    private void jumpTo(int page) {
        if (pageCount == 0) {
            return;
        }
        currentPage = Math.max(0, Math.min(page, pageCount - 1));
        invalidate();
        // The offset moves in whole-page steps, for example 1/4 on page 1 of 5, and is reported
        // once per jump; the library reports a continuous offset while the document scrolls.
        float position = pageCount > 1 ? currentPage / (float) (pageCount - 1) : 0f;
        ScrollHandle handle = config.scrollHandle;
        if (handle != null) {
            handle.setScroll(position);
            handle.setPageNum(currentPage + 1);
            if (!handle.shown()) {
                handle.show();
            }
            handle.hideDelayed();
        }
        if (config.onPageScrollListener != null) {
            config.onPageScrollListener.onPageScrolled(currentPage, position);
        }
        if (config.onPageChangeListener != null) {
            config.onPageChangeListener.onPageChanged(currentPage, pageCount);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only flings are handled here, with no pinch or double-tap zoom and no dragging; the
        // library's view supports these gestures.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount == 0) {
            return;
        }
        canvas.drawText("Page " + (currentPage + 1) + " of " + pageCount, getWidth() / 2f, getHeight() / 2f, textPaint);
        if (config.onDrawListener != null) {
            // The listener receives the whole view's width and height; the library passes the size
            // of the displayed page.
            config.onDrawListener.onLayerDrawn(canvas, getWidth(), getHeight(), currentPage);
        }
    }

    /** Load options. Annotation, antialiasing, double tap and password only affect real rendering. */
    public class Configurator {

        private final Callable<byte[]> source;
        private boolean swipe = true;
        private boolean horizontal;
        private int defaultPage;
        private OnDrawListener onDrawListener;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnPageChangeListener onPageChangeListener;
        private OnPageScrollListener onPageScrollListener;
        private OnErrorListener onErrorListener;
        private ScrollHandle scrollHandle;

        private Configurator(Callable<byte[]> source) {
            this.source = source;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.swipe = enableSwipe;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.horizontal = swipeHorizontal;
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onDraw(OnDrawListener onDrawListener) {
            this.onDrawListener = onDrawListener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        public Configurator onPageScroll(OnPageScrollListener onPageScrollListener) {
            this.onPageScrollListener = onPageScrollListener;
            return this;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator enableAntialiasing(boolean antialiasing) {
            return this;
        }

        public Configurator password(String password) {
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
