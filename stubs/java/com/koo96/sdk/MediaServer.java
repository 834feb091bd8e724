// Stand-in for the koo96 SDK's com.koo96.sdk.MediaServer, a DRM media server that is not available here:
// a media id resolves to its stream on the app's server (koo96/<id>, base from the "ningxia.server"
// setting), checked there first; a downloaded file resolves to its path. Answers come on the main looper.
package com.koo96.sdk;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.File;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MediaServer {
    public interface OnPreparedListener {
        void onPrepared(JSONObject object);

        void onPrepared(String url);

        void onError();
    }

    static final OkHttpClient CLIENT = new OkHttpClient();

    public static void setDebugMode(boolean debug) {
        // This stand-in writes no logs either way.
    }

    /** Stream url of a media id in one quality (low, high, audio), or null when no server is set. */
    static String streamUrl(String videoId, String quality) {
        String base = System.getProperty("ningxia.server");
        if (base == null || videoId == null || videoId.isEmpty()) {
            return null;
        }
        return (base.endsWith("/") ? base : base + "/") + "koo96/" + videoId + "?q=" + quality;
    }

    /** Network stream urls for videoId (video_low_url, video_high_url, mp3_audio_url), or onError if the server has none. */
    public static void prepareNetworkStreamAsync(final String videoId, boolean useCache, final OnPreparedListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final JSONObject urls = new JSONObject();
                boolean found = false;
                String low = streamUrl(videoId, "low");
                if (low != null) {
                    try (Response response = CLIENT.newCall(new Request.Builder().url(low).head().build()).execute()) {
                        found = response.isSuccessful();
                        urls.put("video_low_url", low);
                        urls.put("video_high_url", streamUrl(videoId, "high"));
                        urls.put("mp3_audio_url", streamUrl(videoId, "audio"));
                    } catch (Exception e) {
                        found = false;
                    }
                }
                final boolean ok = found;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) listener.onPrepared(urls);
                        else listener.onError();
                    }
                });
            }
        }).start();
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
