// Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu.gsyvideoplayer.GSYVideoManager): acts
// on the player that started playing last.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.lang.ref.WeakReference;

public class GSYVideoManager {

    private static WeakReference<GSYBaseVideoPlayer> current = new WeakReference<>(null);

    /** Called by a player when it starts; the one playing before it is released. */
    public static void setCurrent(GSYBaseVideoPlayer player) {
        GSYBaseVideoPlayer previous = current.get();
        if (previous != null && previous != player) {
            previous.release();
        }
        current = new WeakReference<>(player);
    }

    public static void onPause() {
        GSYBaseVideoPlayer player = current.get();
        if (player != null) {
            player.onVideoPause();
        }
    }

    public static void onResume() {
        GSYBaseVideoPlayer player = current.get();
        if (player != null) {
            player.onVideoResume();
        }
    }

    public static void releaseAllVideos() {
        GSYBaseVideoPlayer player = current.get();
        if (player != null) {
            player.release();
        }
        current = new WeakReference<>(null);
    }
}
