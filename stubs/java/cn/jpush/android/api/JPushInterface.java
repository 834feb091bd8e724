// Stand-in for the JPush SDK's cn.jpush.android.api.JPushInterface. init starts the push service that the
// manifest declares (the JCommonService subclass with action cn.jiguang.user.service.action); that service
// keeps the connection to the push service of the app's server.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.provider.Settings;

import java.util.UUID;

public class JPushInterface {
    private static final String SERVICE_ACTION = "cn.jiguang.user.service.action";
    private static String udid;

    public static void init(Context context) {
        Intent connect = new Intent(SERVICE_ACTION).setPackage(context.getPackageName());
        for (ResolveInfo found : context.getPackageManager().queryIntentServices(connect, 0)) {
            context.startService(new Intent(connect).setClassName(found.serviceInfo.packageName, found.serviceInfo.name));
            return;
        }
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
