// Plain stand-in for the JPush SDK's cn.jpush.android.service.JCommonService: the SDK's background service,
// which the app's manifest declares. It keeps no push connection here.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
