// Stand-in for the JPush SDK's cn.jpush.android.service.JCommonService: the SDK's background service that
// keeps the push connection. Here the connection polls the push service of the app's server (the
// "ningxia.server" setting; none set, no connection): a pushed notice is shown as a notification, and
// tag, alias and mobile-number results go to the receivers declared for RECEIVE_MESSAGE.
package cn.jpush.android.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashSet;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class JCommonService extends Service {
    static final String RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    static final String EXTRA_OPERATION = "cn.jpush.android.OPERATION";
    static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    private static final String CHANNEL = "jpush";
    private static Thread connection;
    private static volatile Context app;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        app = getApplicationContext();
        String server = System.getProperty("ningxia.server");
        synchronized (JCommonService.class) {
            if (connection == null && server != null) {
                String base = server.endsWith("/") ? server : server + "/";
                connection = new Thread(() -> connect(base), "jpush-connection");
                connection.setDaemon(true);
                connection.start();
            }
        }
        return START_STICKY;
    }

    private static void connect(String base) {
        OkHttpClient client = new OkHttpClient();
        while (true) {
            Context context = app;
            Request poll = new Request.Builder().url(base + "jpush/poll?wait=8&registrationId=" + JPushInterface.getUdid(context)).build();
            boolean answered = false;
            try (Response response = client.newCall(poll).execute()) {
                JSONObject body = new JSONObject(response.body().string());
                answered = body.optBoolean("success");
                JSONArray events = body.optJSONArray("entity");
                for (int i = 0; events != null && i < events.length(); i++) {
                    JSONObject event = events.getJSONObject(i);
                    new Handler(Looper.getMainLooper()).post(() -> deliver(context, event));
                }
            } catch (Exception e) {
                // the push service is not reachable now
            }
            if (!answered) {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException stop) {
                    return;
                }
            }
        }
    }

    private static void deliver(Context context, JSONObject event) {
        String type = event.optString("type");
        if ("notification".equals(type)) {
            show(context, event);
            return;
        }
        Set<String> tags = new LinkedHashSet<>();
        for (String tag : event.optString("tags").split(",")) {
            if (!tag.isEmpty()) {
                tags.add(tag);
            }
        }
        JPushMessage message = new JPushMessage(event.optInt("sequence"), event.optInt("errorCode"), event.optString("alias", null),
                tags, event.optString("checkTag", null), event.optInt("tagCheckState") == 1, event.optString("mobileNumber", null));
        context.sendBroadcast(new Intent(RECEIVE_MESSAGE).setPackage(context.getPackageName())
                .putExtra(EXTRA_OPERATION, type).putExtra(EXTRA_MESSAGE, message));
    }

    /** The notice in the notification area; tapping it opens the app. */
    private static void show(Context context, JSONObject event) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "推送", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        int icon = context.getApplicationInfo().icon;
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat).setAutoCancel(true)
                .setContentTitle(event.optString("title")).setContentText(event.optString("content"));
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (open != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, event.optInt("id"), open, PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(event.optInt("id"), builder.build());
    }
}
