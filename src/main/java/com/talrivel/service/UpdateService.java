/*
 * Downloads the installer package named by the "downloadUrl" extra, hands it to the system
 * installer and then stops. The work runs in two steps: onStartCommand picks a target folder and
 * file name and starts the download, and the download callback then calls install and stopSelf.
 */
package com.talrivel.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

/**
 * 下载新版本安装包（extra "downloadUrl"），下载完成后交给系统安装，然后停止自身。
 */
public class UpdateService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent can be null when the service is restarted; a missing or empty address stops
        // this start at once.
        String url = intent == null ? null : intent.getStringExtra("downloadUrl");
        if (TextUtils.isEmpty(url)) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // The app-specific external folder is null when external storage is unavailable, so the
        // file goes to the internal cache instead.
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = getCacheDir();
        }
        String name = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name) || !name.endsWith(".apk")) {
            name = "update.apk";
        }
        Toast.makeText(this, "正在下载新版本", Toast.LENGTH_SHORT).show();
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(dir.getAbsolutePath(), name) {
            @Override
            public void onError(Call call, Exception e, int i) {
                Toast.makeText(UpdateService.this, "下载失败", Toast.LENGTH_SHORT).show();
                stopSelf(startId);
            }

            @Override
            public void onResponse(File file, int i) {
                install(file);
                // stopSelf(startId) ends the service only if no newer start arrived, so a later
                // download keeps running.
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Android 7 and later refuse a file:// address; their installer reads a content address.
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk)
                : Uri.fromFile(apk);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}
