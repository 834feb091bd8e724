/*
 * Resolves playable addresses for a video id through the MediaServer SDK, using one shared
 * instance. Each public setter stores its listener and at once starts an asynchronous prepare. The
 * network variants read one key from the returned JSON and pass its value on. The local variant
 * points the SDK at a file under external storage and forwards the string it prepares. onError and
 * the other onPrepared overload do nothing, so a listener gets no call on those paths.
 */
package com.talrivel.utils;

import android.os.Environment;

import com.koo96.sdk.MediaServer;

import org.json.JSONException;
import org.json.JSONObject;

public class NSKUtils {
    private static NSKUtils instance;

    protected NskStandardResultUrlListener nskStandardResultUrlListener;
    protected NskHDResultUrlListener nskHDResultUrlListener;
    protected NskAudioResultUrlListener nskAudioResultUrlListener;
    protected NskLocalResultUrlListener nskLocalResultUrlListener;

    /**
     * Creation is guarded by the class lock, so concurrent first calls still build a single
     * instance.
     */
    public static NSKUtils getInstance() {
        synchronized (NSKUtils.class) {
            if (instance == null) {
                instance = new NSKUtils();
            }
        }
        return instance;
    }

    /**
     * Keys looked up in the JSON object passed to onPrepared; they are instance fields, read when
     * each callback runs.
     */
    public String VIDEO_LOW_URL = "video_low_url";
    public String VIDEO_HIGH_URL = "video_high_url";

    public String MP3_AUDIO_URL = "mp3_audio_url";
    public static String DOWNLOAD96K_LOW_URL = "96k_low_url";
    public static String DOWNLOAD96K_HIGH_URL = "96k_high_url";
    public static String DOWNLOAD96K_AUDIO_URL = "96k_audio_url";


    /**
     * Assigns the listener before starting the request, so the callback has it to call.
     */
    public void setNskStandardResultUrlListener(NskStandardResultUrlListener nskStandardResultUrlListener, String videoId) {
        this.nskStandardResultUrlListener = nskStandardResultUrlListener;
        getStandardNetUrl(videoId);
    }

    private void getStandardNetUrl(String videoId) {
        // Captured now, so this request reports to the listener given with it even if a later call
        // replaces the field before the callback fires.
        final NskStandardResultUrlListener listener = nskStandardResultUrlListener;
        MediaServer.setDebugMode(false);
        MediaServer.prepareNetworkStreamAsync(videoId, false, new MediaServer.OnPreparedListener() {
            @Override
            public void onPrepared(JSONObject object) {
                try {
                    // getString throws JSONException when the key is absent, and the catch below
                    // then reports an empty string instead.
                    String netVideoUrl = object.getString(VIDEO_LOW_URL);
                    if (netVideoUrl != null) {
                        listener.nskStandardResultUrl(netVideoUrl);
                    }
                } catch (JSONException e) {
                    listener.nskStandardResultUrl("");
                    e.printStackTrace();
                }
            }

            @Override
            public void onPrepared(String s) {
            }

            @Override
            public void onError() {
            }
        });
    }

    public void setNskHDResultUrlListener(NskHDResultUrlListener nskHDResultUrlListener, String videoId) {
        this.nskHDResultUrlListener = nskHDResultUrlListener;
        getHDNetUrl(videoId);
    }

    private void getHDNetUrl(String videoId) {
        MediaServer.setDebugMode(false);
        MediaServer.prepareNetworkStreamAsync(videoId, false, new MediaServer.OnPreparedListener() {
            @Override
            public void onPrepared(JSONObject object) {
                try {
                    String netVideoUrl = object.getString(VIDEO_HIGH_URL);
                    if (netVideoUrl != null) {
                        // Reads the field when the callback runs, so if a later call has replaced
                        // the listener, this result goes to the newer one.
                        nskHDResultUrlListener.nskHDResultUrl(netVideoUrl);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPrepared(String s) {
            }

            @Override
            public void onError() {
            }
        });
    }

    public void setNskAudioResultUrlListener(NskAudioResultUrlListener nskAudioResultUrlListener, String videoId) {
        this.nskAudioResultUrlListener = nskAudioResultUrlListener;
        getAudioNetUrl(videoId);
    }

    private void getAudioNetUrl(String videoId) {
        MediaServer.setDebugMode(false);
        MediaServer.prepareNetworkStreamAsync(videoId, false, new MediaServer.OnPreparedListener() {
            @Override
            public void onPrepared(JSONObject object) {
                try {
                    String audioUrl = object.getString(MP3_AUDIO_URL);
                    if (audioUrl != null) {
                        // As on the HD path, the listener field is read when the result arrives,
                        // not when the request started.
                        nskAudioResultUrlListener.nskAudioResultUrl(audioUrl);
                    }
                } catch (JSONException e) {
                    // An absent key is reported as an empty string, as on the standard path.
                    nskAudioResultUrlListener.nskAudioResultUrl("");
                    e.printStackTrace();
                }
            }

            @Override
            public void onPrepared(String s) {
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * Folder under external storage; the video id is appended after it to form the local file
     * path.
     */
    public String DOWNLOAD_FILE_NAME = "/268videodownload/";

    public void setNskLocalResultUrlListener(NskLocalResultUrlListener nskLocalResultUrlListener, String videoId) {
        this.nskLocalResultUrlListener = nskLocalResultUrlListener;
        getLocalUrl(videoId);
    }

    private void getLocalUrl(String videoId) {
        MediaServer.setDebugMode(false);
        // Example: with storage at /sdcard and id abc, the SDK is asked to prepare
        // /sdcard/268videodownload/abc.
        MediaServer.prepareLocalFileAsync(Environment.getExternalStorageDirectory().getPath() + DOWNLOAD_FILE_NAME
                        + videoId, 1, 10,
                new MediaServer.OnPreparedListener() {
                    @Override
                    public void onPrepared(String s) {
                        try {
                            // Passes on whatever string the SDK prepared; any exception the
                            // listener throws is printed and swallowed.
                            nskLocalResultUrlListener.nskLocalResultUrl(s);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onPrepared(JSONObject jsonObject) {
                    }

                    @Override
                    public void onError() {
                    }
                });
    }

    private static String getStandardDownloadUrl(String videoId) {
        return null;
    }

    private static String getHDDownloadUrl(String videoId) {
        return null;
    }

    private static String getAudioDownloadUrl(String videoId) {
        return null;
    }

    /**
     * Each listener interface has one callback that receives the address string; an empty string
     * marks a failed lookup on the standard and audio paths.
     */
    public interface NskStandardResultUrlListener {
        void nskStandardResultUrl(String standardUrl);
    }

    public interface NskHDResultUrlListener {
        void nskHDResultUrl(String hdUrl);
    }

    public interface NskAudioResultUrlListener {
        void nskAudioResultUrl(String audioUrl);
    }

    public interface NskLocalResultUrlListener {
        void nskLocalResultUrl(String localUrl);
    }

}
