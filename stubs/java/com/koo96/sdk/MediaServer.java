// Stand-in for the koo96 SDK's com.koo96.sdk.MediaServer, a DRM media server that is not available here:
// the stream urls handed to the listener are the given id/path unchanged, on the main looper.
package com.koo96.sdk;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class MediaServer {
    public interface OnPreparedListener {
        void onPrepared(JSONObject object);

        void onPrepared(String url);

        void onError();
    }

    public static void setDebugMode(boolean debug) {
        // This stand-in writes no logs either way.
    }

    /** Network stream urls for videoId: low, high and audio quality, all the id itself here. */
    public static void prepareNetworkStreamAsync(final String videoId, boolean useCache, final OnPreparedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject urls = new JSONObject();
                try {
                    urls.put("video_low_url", videoId);
                    urls.put("video_high_url", videoId);
                    urls.put("mp3_audio_url", videoId);
                } catch (JSONException e) {
                    listener.onError();
                    return;
                }
                listener.onPrepared(urls);
            }
        });
    }

    /** Url for a downloaded file: its path when the file exists, else onError. */
    public static void prepareLocalFileAsync(final String path, int fileType, int timeout, final OnPreparedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (new File(path).exists()) listener.onPrepared(path);
                else listener.onError();
            }
        });
    }
}
