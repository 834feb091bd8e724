/*
 * Supplies images for Html-rendered text from a disk cache under external storage, keyed by the
 * source's hash code plus its last dot-separated suffix. getDrawable returns a cached file at once
 * if it decodes. Otherwise it returns a placeholder URLDrawable and starts an AsyncThread. That
 * task downloads the source into the cache path, decodes it, swaps it into the placeholder and
 * re-sets the TextView's text so the new size is laid out.
 */
package com.talrivel.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class HtmlImageGetter implements Html.ImageGetter {

    private Context context;
    private TextView _htmlText;
    /**
     * Appended straight after the external storage directory, so it needs its own leading
     * separator.
     */
    private String _imgPath;
    /**
     * Shown inside each URLDrawable until its download finishes; it must not be null, since its
     * bounds are set at once.
     */
    private Drawable _defaultDrawable;
    private static int BUFFER_SIZE = 4 * 1024; // 4k定长度存

    public HtmlImageGetter(Context ctx, TextView htmlText,
                           String imgPath, Drawable defaultDrawable) {
        context = ctx;
        _htmlText = htmlText;
        _imgPath = imgPath;
        _defaultDrawable = defaultDrawable;
    }

    @Override
    public Drawable getDrawable(String source) {
        // Example: a source ending in ".png" whose hash code is 12345 maps to the file 12345.png
        // inside the cache folder.
        String hashName = String.valueOf(source.hashCode());
        String path = Environment.getExternalStorageDirectory() + _imgPath;
        FileUtil.createPath(path);
        String[] pathArr = source.split("\\.");
        String imgPath = path + "/" + hashName + "."
                + pathArr[pathArr.length - 1];
        if (FileUtil.exists(imgPath)) {
            Drawable obj = FileUtil.getImageDrawable(imgPath);
            if (obj != null) {
                // Bounds are scaled from pixels by screen density, so a 100-pixel-wide image at
                // density 2.0 takes 200 units in the text.
                float scaleDensity = context.getResources()
                        .getDisplayMetrics().density;
                obj.setBounds(0, 0, (int) (obj.getIntrinsicWidth()
                                * scaleDensity),
                        (int) (obj.getIntrinsicHeight() * scaleDensity));
                return obj;
            }
        }
        // On a cache miss, or a cache file that won't decode, the placeholder is returned now and
        // filled in later by the task.
        URLDrawable urlDrawable = new URLDrawable(_defaultDrawable);
        AsyncThread asyncThread = new AsyncThread(urlDrawable);
        asyncThread.execute(imgPath, source);
        return urlDrawable;
    }

    /**
     * Its own bounds are kept equal to the wrapped drawable's, so the text reserves exactly the
     * space the wrapped image draws into.
     */
    public class URLDrawable extends BitmapDrawable {

        private Drawable drawable;

        public URLDrawable(Drawable defaultDrawable) {
            super();
            setDrawable(defaultDrawable);
        }

        private void setDrawable(Drawable baseDrawable) {
            drawable = baseDrawable;
            float scaleDensity = context.getResources()
                    .getDisplayMetrics().density;

            drawable.setBounds(0, 0,
                    (int) (drawable.getIntrinsicWidth() * scaleDensity),
                    (int) (drawable.getIntrinsicHeight() * scaleDensity));
            this.setBounds(
                    0,
                    0,
                    (int) (drawable.getIntrinsicWidth() * scaleDensity),
                    (int) (drawable.getIntrinsicHeight() * scaleDensity));
        }

        @Override
        public void draw(Canvas canvas) {
            drawable.draw(canvas);
        }

    }

    private class AsyncThread extends
            AsyncTask<String, Integer, Drawable> {

        private URLDrawable _drawable;
        private String imgKey;

        public AsyncThread(URLDrawable drawable) {
            _drawable = drawable;
        }

        @Override
        protected Drawable doInBackground(String... params) {
            // params must be (cache path, source), the order getDrawable passes them.
            imgKey = params[0];
            InputStream inputStream = NetWork
                    .getInputStream(params[1]);
            if (inputStream == null) {
                // Returning the placeholder itself signals failure, which onPostExecute recognises
                // by identity.
                return _drawable;
            }
            try {
                HtmlImageGetter.saveFileHtml(imgKey, inputStream);
            } finally {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Decodes from the cache path whether or not saving returned a file; a missing or
            // undecodable file gives null.
            return Drawable.createFromPath(imgKey);
        }

        @Override
        protected void onPostExecute(Drawable result) {
            // keep the placeholder when the download or decoding failed
            if (result == null || result == _drawable) {
                return;
            }
            _drawable.setDrawable(result);
            // Setting the same text again makes the TextView lay out and draw its spans anew, now
            // with the resized placeholder.
            _htmlText.setText(_htmlText.getText());
        }

        @Override
        public void onProgressUpdate(Integer... values) {
        }
    }


    @SuppressWarnings("resource")
    public static File saveFileHtml(String filename, InputStream is) {
        File file = null;
        OutputStream res = null;
        try {
            file = new File(filename);
            String dir = file.getParent();
            if (FileUtil.createPath(dir) == false) {
                Log.e(ImageLoader.TAG, "can't create dir:" + dir);
                return null;
            }

            if (!file.exists()) {
                file.createNewFile();
            }

            res = new FileOutputStream(file);
            byte[] buffer = new byte[BUFFER_SIZE];
            int len;
            while ((len = is.read(buffer)) != -1) {
                res.write(buffer, 0, len);
            }
            res.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (res != null) {
                try {
                    res.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        Log.v(ImageLoader.TAG, "[FileUtil]save file:" + filename + ":"
                + Boolean.toString(file.exists()));
        return file;
    }


}
