/*
 * Event handled by MyDownLoadService.onEvent, pairing a DownloadInfo with one of the three type
 * codes below; any other type value is ignored there.
 */
package com.talrivel.course96k.service;

import com.koo96.sdk.DownloadInfo;

public class DownloadEvent {

    /**
     * Compared with == in onEvent; setType can change the code after construction.
     */
    public static final int START = 1;
    public static final int STOP = 2;
    public static final int COMPLETED = 3;


    private DownloadInfo downloadInfo;

    private int type;

    public DownloadEvent(DownloadInfo downloadInfo, int type) {
        this.downloadInfo = downloadInfo;
        this.type = type;
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public void setDownloadInfo(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
