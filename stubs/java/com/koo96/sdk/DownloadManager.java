// Stand-in for the koo96 SDK's com.koo96.sdk.DownloadManager: keeps the downloads started, one thread
// each, saving the id's stream from the media server (MediaServer's stand-in) into the SDK's download
// folder on external storage (268videodownload/<id>), where MediaServer.prepareLocalFileAsync plays it.
// Stopping cancels the transfer; starting again fetches the file anew.
package com.koo96.sdk;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadManager {
    private static final int STATUS_DOWNLOADING = 2;
    private static final int STATUS_STOPPED = 4;
    private static final int STATUS_COMPLETED = 3;
    private static final int STATUS_FAILED = 7;
    private static final List<DownloadInfo> infos = new ArrayList<>();

    /** The saved file of a media id. */
    static File fileOf(String id) {
        return new File(Environment.getExternalStorageDirectory().getPath() + "/268videodownload/" + id);
    }

    public static synchronized void start(String id) {
        DownloadInfo info = find(id);
        if (info == null) {
            info = new DownloadInfo(id);
            infos.add(info);
        }
        if (info.status == STATUS_DOWNLOADING || info.status == STATUS_COMPLETED && fileOf(id).exists()) {
            return;
        }
        info.status = STATUS_DOWNLOADING;
        String url = MediaServer.streamUrl(id, "low");
        if (url == null) {
            info.status = STATUS_FAILED;
            return;
        }
        final DownloadInfo running = info;
        final Call call = MediaServer.CLIENT.newCall(new Request.Builder().url(url).build());
        info.call = call;
        new Thread(new Runnable() {
            @Override
            public void run() {
                save(running, call);
            }
        }).start();
    }

    private static void save(DownloadInfo info, Call call) {
        File target = fileOf(info.getId());
        File part = new File(target.getPath() + ".part");
        boolean done = false;
        try (Response response = call.execute()) {
            if (response.isSuccessful()) {
                target.getParentFile().mkdirs();
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                }
                done = part.renameTo(target);
            }
        } catch (Exception e) {
            part.delete();
        }
        synchronized (DownloadManager.class) {
            if (info.call == call && info.status == STATUS_DOWNLOADING) {
                info.status = done ? STATUS_COMPLETED : STATUS_FAILED;
            }
        }
    }

    public static synchronized void stop(String id) {
        DownloadInfo info = find(id);
        if (info != null && info.status == STATUS_DOWNLOADING) {
            info.status = STATUS_STOPPED;
            info.call.cancel();
            info.call = null;
        }
    }

    public static synchronized List<DownloadInfo> listDownloadInfo() {
        return new ArrayList<>(infos);
    }

    private static DownloadInfo find(String id) {
        for (DownloadInfo info : infos) {
            if (info.getId().equals(id)) return info;
        }
        return null;
    }
}
