// Stand-in for the koo96 SDK's com.koo96.sdk.DownloadInfo: one download the DownloadManager knows of.
package com.koo96.sdk;

public class DownloadInfo {
    private final String id;
    volatile int status;
    okhttp3.Call call;

    DownloadInfo(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }
}
