// Stand-in for the koo96 SDK's com.koo96.sdk.DownloadManager. The DRM download service is not available here:
// it only keeps, in memory, the downloads started and whether each runs or is stopped.
package com.koo96.sdk;

import java.util.ArrayList;
import java.util.List;

public class DownloadManager {
    private static final int STATUS_DOWNLOADING = 2;
    private static final int STATUS_STOPPED = 4;
    private static final List<DownloadInfo> infos = new ArrayList<>();

    public static synchronized void start(String id) {
        DownloadInfo info = find(id);
        if (info == null) {
            info = new DownloadInfo(id);
            infos.add(info);
        }
        info.status = STATUS_DOWNLOADING;
    }

    public static synchronized void stop(String id) {
        DownloadInfo info = find(id);
        if (info != null) info.status = STATUS_STOPPED;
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
