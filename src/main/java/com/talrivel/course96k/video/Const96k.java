/*
 * Shared constants for 96k playback and downloads: play-mode tags, index slots for two video and
 * two audio tracks at low and high quality, file-name suffixes, the download folder, and key
 * strings for stream URLs.
 */
package com.talrivel.course96k.video;

import android.os.Environment;

public interface Const96k {

    String LOCAL_PLAY = "local_play";
    String ONLINE_PLAY = "online_play";

    int VIDEO_ONE_LOW = 0;//视频1低Index
    int VIDEO_ONE_HIGH = 1;
    int VIDEO_TWO_LOW = 2;
    int VIDEO_TWO_HIGH = 3;

    int AUDIO_ONE_LOW = 4;//音频1低Index
    int AUDIO_ONE_HIGH = 5;
    int AUDIO_TWO_LOW = 6;
    int AUDIO_TWO_HIGH = 7;


    String VIDEO_SUFFIX = ".1.10";//文件名称后缀
    String AUDIO_SUFFIX = ".3.10";

    /**
     * Built once, when the interface is first initialized, from the external storage root plus a
     * fixed folder name ending in a slash.
     */
    String DOWNLOAD_PATH = Environment.getExternalStorageDirectory().toString() + "/Download96K/";

    String VIDEO_LOW_URL = "video_low_url";//普通视频
    String VIDEO_HIGH_URL = "video_high_url";
    String VIDEO_LOW_12X_URL = "video_low_12x_url ";
    String VIDEO_LOW_15X_URL = "video_low_15x_url";
    String MP3_AUDIO_URL = "mp3_audio_url";//音频
    String MP3_HIGH_AUDIO_URL = "mp3_high_audio_url";


    String DOWNLOAD96K_LOW_URL = "96k_low_url";
    String DOWNLOAD96K_HIGH_URL = "96k_high_url";
    String DOWNLOAD96K_AUDIO_URL = "96k_audio_url";

}
