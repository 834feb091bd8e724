// Plain stand-in for the JPush SDK's cn.jpush.android.api.JPushInterface: init does nothing (no push
// connection here); getUdid gives the device's id.
package cn.jpush.android.api;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

public class JPushInterface {
    private static String udid;

    public static void init(Context context) {
    }

    /** The device's id: ANDROID_ID when the device has one, else an id made once per process. */
    public static synchronized String getUdid(Context context) {
        if (udid == null) {
            String androidId = context == null ? null
                    : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            udid = androidId != null ? androidId : UUID.randomUUID().toString();
        }
        return udid;
    }
}
