/*
 * A started Android service that limits concurrent SDK downloads to MAX_DOWNLOAD, using
 * DownLoadInfoManager's list as its record of active downloads. Requests arrive either as a
 * "downId" Intent extra in onStartCommand or as DownloadEvent messages on the main thread through
 * EventBus. The service registers with EventBus in onCreate and unregisters in onDestroy. START
 * evicts the first tracked download when the limit is reached, and STOP drops a tracked download.
 * COMPLETED frees its slot and promotes the first SDK entry with status 6 or 8.
 */
package com.talrivel.course96k.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.koo96.sdk.DownloadInfo;
import com.koo96.sdk.DownloadManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDownLoadService extends Service {

    /**
     * With the limit at 1, every START event stops the current tracked download before starting
     * the new one.
     */
    public static final int MAX_DOWNLOAD = 1;

    public MyDownLoadService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null Intent, as delivered on a sticky restart, or a missing extra leaves the tracked
        // list untouched.
        String downId = intent == null ? null : intent.getStringExtra("downId");
        if (downId == null) {
            return START_STICKY;
        }
        // Records the download only when a slot is free and the SDK lists that id; otherwise the
        // SDK is told to stop the id.
        if (DownLoadInfoManager.getIns().getList().size() < MAX_DOWNLOAD && findDownLoadInfo(downId) != null) {
            DownLoadInfoManager.getIns().add(findDownLoadInfo(downId));
        } else {
            DownloadManager.stop(downId);
        }
        return START_STICKY;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadEvent downloadEvent) {
        if (downloadEvent == null)
            return;
        if (downloadEvent.getType() == DownloadEvent.START) {
            // The oldest tracked entry, at index 0, is stopped and removed to make room.
            if (DownLoadInfoManager.getIns().getList().size() >= MAX_DOWNLOAD) {
                DownloadInfo downloadInfo = DownLoadInfoManager.getIns().getList().get(0);
                DownloadManager.stop(downloadInfo.getId());
                DownLoadInfoManager.getIns().remove(downloadInfo);
            }
            DownloadManager.start(downloadEvent.getDownloadInfo().getId());
            DownLoadInfoManager.getIns().add(downloadEvent.getDownloadInfo());
        }


        if (downloadEvent.getType() == DownloadEvent.STOP) {
            if (DownLoadInfoManager.getIns().getList().contains(downloadEvent.getDownloadInfo())) {
                DownloadManager.stop(downloadEvent.getDownloadInfo().getId());
                DownLoadInfoManager.getIns().remove(downloadEvent.getDownloadInfo());
            }
        }

        if (downloadEvent.getType() == DownloadEvent.COMPLETED) {
            if (DownLoadInfoManager.getIns().getList().contains(downloadEvent.getDownloadInfo())) {
                DownLoadInfoManager.getIns().remove(downloadEvent.getDownloadInfo());
            }

            DownloadInfo waitingDown = findWaitingDownLoadInfo();
            if (waitingDown != null) {
                if (DownLoadInfoManager.getIns().getList().size() < MAX_DOWNLOAD) {
                    DownloadManager.start(waitingDown.getId());
                    DownLoadInfoManager.getIns().add(waitingDown);
                }
            }


        }

    }


    /**
     * Returns the first entry, in the SDK's listing order, whose status is 6 or 8, or null if
     * there is none.
     */
    private DownloadInfo findWaitingDownLoadInfo() {
        for (DownloadInfo downloadInfo : DownloadManager.listDownloadInfo()) {
            if (downloadInfo.getStatus() == 6 || downloadInfo.getStatus() == 8) {
                return downloadInfo;
            }
        }
        return null;
    }

    private DownloadInfo findDownLoadInfo(String downId) {
        for (DownloadInfo downloadInfo : DownloadManager.listDownloadInfo()) {
            if (downId.equals(downloadInfo.getId())) {
                return downloadInfo;
            }
        }
        return null;
    }

}
