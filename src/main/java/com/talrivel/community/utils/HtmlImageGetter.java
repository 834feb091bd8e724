/*
 * Supplies images for text built by Html.fromHtml and shown in a TextView, keeping each downloaded
 * image as a file under external storage. getDrawable first looks for a file named from the URL's
 * hash code and extension and returns its drawable on a hit. On a miss it returns a URLDrawable
 * that draws the default image, and starts an AsyncThread that saves the URL's bytes through
 * saveFileHtml. That task then puts the decoded image into the same wrapper on the UI thread and
 * sets the TextView's text again so the span is laid out anew.
 */
package com.talrivel.community.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import com.talrivel.utils.FileUtil;
import com.talrivel.utils.NetWork;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * desc: htmlText 加载图片
 */
public class HtmlImageGetter implements Html.ImageGetter
{
    private Context context;


    private TextView _htmlText;

    private Drawable _defaultDrawable;

    private String _imgPath;

    private static int BUFFER_SIZE =  4096;

    public HtmlImageGetter(Context context, TextView htmlText, String filePath, Drawable defalutDrawable) {
        this.context = context;
        _htmlText = htmlText;
        _imgPath = filePath;
        _defaultDrawable = defalutDrawable;
    }



    public Drawable getDrawable(String url) {

        Log.i("lala",url);

        String fileName = String.valueOf(url.hashCode());
        String path = Environment.getExternalStorageDirectory() + _imgPath;
        FileUtil.createPath(path);

        String[] splits = url.split("\\.");
        String filePath = path+"/"+fileName + "."+splits[splits.length-1];
        // If the file exists but FileUtil returns no drawable for it, control falls through to a
        // fresh download, and FileOutputStream truncates the old file.
        if (FileUtil.exists(filePath)) {
            Drawable drawable = FileUtil.getImageDrawable(filePath);
            if (drawable != null) {
                return drawable;
            }
        }

        // Html keeps this wrapper in its image span, so swapping the drawable inside it later
        // changes what the span draws without rebuilding the text.
        URLDrawable urlDrawable = new URLDrawable(_defaultDrawable);
        // Argument order matters: doInBackground reads params[0] as the target file path and
        // params[1] as the URL.
        new AsyncThread(urlDrawable).execute(filePath, url);

        return urlDrawable;
    }


    /**
     * Delegates draw to whichever drawable it holds; onPostExecute replaces that drawable and
     * copies its bounds here.
     */
    public class URLDrawable extends BitmapDrawable
    {
        private Drawable drawable;

        public URLDrawable(Drawable defaultDrawable) {

            setDrawable(defaultDrawable);
        }

        private void setDrawable(Drawable drawable) {

            this.drawable = drawable;
        }

        @Override
        public void draw(Canvas canvas) {

            drawable.draw(canvas);
        }
    }

    private class AsyncThread extends AsyncTask<String, Integer, Drawable>
    {

        private URLDrawable _drawable;
        private String imgKey;

        public AsyncThread(URLDrawable mDrawable) {
            _drawable = mDrawable;
        }

        @Override
        protected Drawable doInBackground(String... params) {
            imgKey = params[0];
            InputStream inStream = NetWork.getInputStream(params[1]);
            if (inStream == null) {

                // The default drawable goes to onPostExecute. If it is non-null it takes the else
                // branch and is sized to its own intrinsic width and height.
                return _defaultDrawable;
            }

            // The File returned here is ignored, and the image is decoded from imgKey. A null from
            // createFromPath makes onPostExecute fall back to the default drawable.
            saveFileHtml(imgKey, inStream);
            try {
                inStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return Drawable.createFromPath(imgKey);
        }

        @Override
        protected void onPostExecute(Drawable result) {
            if (result == null) {
                _drawable.setDrawable(_defaultDrawable);
            }else{
                // An image of 200 by 100 pixels gets bounds (0, 0, 200, 100). The wrapper gets the
                // same bounds, so the span reserves that size.
                result.setBounds(0, 0, result.getIntrinsicWidth(), result.getIntrinsicHeight());
                _drawable.setBounds(result.getBounds());
                _drawable.setDrawable(result);
            }
            // Setting the same text again makes the TextView measure and draw its spans anew,
            // which picks up the wrapper's new bounds and image.
            _htmlText.setText(_htmlText.getText());
        }


        @Override
        public void onProgressUpdate(Integer... values) {

        }
    }

    /**
     * Copies the stream into the file at fileName and returns that File, or null if the parent
     * directory cannot be created or an IOException occurs. It closes only the output stream; the
     * caller closes the input.
     */
    public static File saveFileHtml(String fileName, InputStream inputStream) {

        InputStream inputs = inputStream;
        OutputStream outs = null;
        File file = null;
        try {

            file = new File(fileName);

            if (!FileUtil.createPath(file.getParent())) {
                return null;
            }

            if (!file.exists() ) {
                file.createNewFile();
            }

            outs = new FileOutputStream(file);
            // Copies in BUFFER_SIZE (4096-byte) chunks, writing only the len bytes each read
            // returned.
            byte[] cbyte = new byte[BUFFER_SIZE];
            int len;
            while((len = inputs.read(cbyte)) != -1)
            {
                outs.write(cbyte, 0, len);
            }
            outs.flush();

        } catch (IOException e) {
            e.printStackTrace();
            file = null;

        } finally {

            if (outs != null) {

                try {
                    outs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return file;
    }
}
