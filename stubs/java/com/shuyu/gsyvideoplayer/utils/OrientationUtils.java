// Stand-in for GSYVideoPlayer's OrientationUtils (com.shuyu.gsyvideoplayer.utils): turns the
// activity between portrait and landscape, on request or, while enabled, with the device.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {

    private final Activity activity;
    private final OrientationEventListener orientationEventListener;
    private boolean enable = true;
    /** 0 portrait, 1 landscape. */
    private int isLand;

    /**
     * The videoPlayer argument is neither kept nor used in this stub, whereas the library's
     * OrientationUtils holds the player and checks it when the device turns.
     */
    public OrientationUtils(Activity activity, GSYBaseVideoPlayer videoPlayer) {
        this.activity = activity;
        orientationEventListener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (!enable || rotation == ORIENTATION_UNKNOWN) {
                    return;
                }
                if ((rotation <= 30 || rotation >= 330) && isLand != 0) {
                    backToProtVideo();
                } else if (((rotation >= 60 && rotation <= 120) || (rotation >= 240 && rotation <= 300)) && isLand == 0) {
                    resolveByClick();
                }
            }
        };
        setEnable(true);
    }

    /** Follow the device rotation or not. */
    public void setEnable(boolean enable) {
        this.enable = enable;
        if (enable && orientationEventListener.canDetectOrientation()) {
            orientationEventListener.enable();
        } else {
            orientationEventListener.disable();
        }
    }

    /** Turns to landscape, or back to portrait when already landscape. */
    public void resolveByClick() {
        if (isLand == 0) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isLand = 1;
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isLand = 0;
        }
    }

    /** Back to portrait if landscape. */
    public void backToProtVideo() {
        if (isLand > 0) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isLand = 0;
        }
    }

    public int getIsLand() {
        return isLand;
    }

    public void releaseListener() {
        orientationEventListener.disable();
    }
}
