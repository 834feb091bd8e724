/*
 * Lists every download DownloadManager knows, refreshing from it once a second while the screen is
 * resumed. A tap on a finished item resolves its saved file through NSKUtils, whose callback plays
 * it in the embedded player as a one-entry course list; a tap on any other item starts or pauses
 * it. The static helpers for display name, state text, start/pause and completion notices are
 * shared with the course download screen, and display names are kept in shared preferences under
 * "download_" plus the media id.
 */
package com.talrivel.course.download;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.koo96.sdk.DownloadInfo;
import com.koo96.sdk.DownloadManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.talrivel.base.BaseActivity;
import com.talrivel.base.BaseAdapter;
import com.talrivel.course.SampleControlVideo;
import com.talrivel.course.entity.CourseListData;
import com.talrivel.course96k.service.DownLoadInfoManager;
import com.talrivel.course96k.service.DownloadEvent;
import com.talrivel.course96k.service.MyDownLoadService;
import com.talrivel.ningxia.R;
import com.talrivel.utils.ConstantUtils;
import com.talrivel.utils.NSKUtils;
import com.talrivel.utils.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的下载：全部下载任务和状态（每秒刷新），点一项暂停或继续下载，点已完成的一项用本地文件播放。
 */
public class DownLoadNewActivity extends BaseActivity implements NSKUtils.NskLocalResultUrlListener {

    /**
     * DownloadManager states: running, stopped, finished, and the two waiting ones the service starts next.
     */
    private static final int STATUS_DOWNLOADING = 2;
    private static final int STATUS_STOPPED = 4;
    private static final int STATUS_COMPLETED = 3;

    private ListView downloadList;
    private SampleControlVideo player;
    /**
     * Set on tap, before the file lookup, because the callback passes only the file URL.
     */
    private String playingName;
    /**
     * Refilled in place by the refresh task rather than reassigned.
     */
    private List<DownloadInfo> infoList = new ArrayList<>();
    private BaseAdapter<DownloadInfo> adapter;
    private final Handler handler = new Handler();
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            // Runs on every tick, so a download that finished since the last tick is reported
            // within about a second.
            noticeCompleted();
            infoList.clear();
            infoList.addAll(DownloadManager.listDownloadInfo());
            adapter.notifyDataSetChanged();
            // Reposts itself each second; onPause removes it, so polling runs only while the
            // screen is resumed.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected int initContentView() {
        return R.layout.activity_download_new;
    }

    @Override
    protected void initComponent() {
        ((TextView) findViewById(R.id.title_text)).setText("我的下载");
        downloadList = (ListView) findViewById(R.id.download_list);
        // The empty view shows while no download is listed.
        downloadList.setEmptyView(findViewById(R.id.download_empty));
        player = (SampleControlVideo) findViewById(R.id.download_player);
        adapter = new BaseAdapter<DownloadInfo>(this, infoList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(android.R.layout.simple_list_item_2, parent, false);
                }
                // Rows show the saved name, or the media id if none was saved, and the state from
                // stateOf.
                String id = getItem(position).getId();
                ((TextView) convertView.findViewById(android.R.id.text1)).setText(nameOf(getContext(), id));
                ((TextView) convertView.findViewById(android.R.id.text2)).setText(stateOf(id));
                return convertView;
            }
        };
        downloadList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void addListener() {
        findViewById(R.id.back_layout).setOnClickListener(v -> finish());
        downloadList.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // post runs the first refresh at once instead of after a second.
        handler.post(refresh);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(refresh);
    }

    @Override
    protected void onDestroy() {
        // Stops any playback started here when the screen goes away.
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String mediaId = infoList.get(position).getId();
        // A finished download is played, not toggled.
        if (infoList.get(position).getStatus() == STATUS_COMPLETED) {
            playingName = nameOf(this, mediaId);
            NSKUtils.getInstance().setNskLocalResultUrlListener(this, mediaId);
            return;
        }
        // A null name never overwrites the name saved when the download began.
        toggleDownload(this, mediaId, null);
        adapter.notifyDataSetChanged();
    }

    /**
     * The saved file of a finished download, played here.
     */
    @Override
    public void nskLocalResultUrl(String localUrl) {
        // gotoPlay("local") plays the first course list entry, so the file is wrapped as a single
        // entry titled with the tapped name.
        List<CourseListData> course = new ArrayList<>();
        CourseListData data = new CourseListData();
        data.courseUrl = localUrl;
        data.courseName = playingName;
        course.add(data);
        player.setCourseList(course);
        player.setVisibility(View.VISIBLE);
        player.gotoPlay("local");
    }

    /**
     * Tells MyDownLoadService of each download it runs that has finished, which frees its place.
     */
    public static void noticeCompleted() {
        // Only downloads in the service's own list are reported, and a finished one is reported
        // again on each call while it stays there.
        for (DownloadInfo info : DownLoadInfoManager.getIns().getList()) {
            if (info.getStatus() == STATUS_COMPLETED) {
                EventBus.getDefault().post(new DownloadEvent(info, DownloadEvent.COMPLETED));
            }
        }
    }

    /**
     * The name saved when the download was started, or the media id.
     */
    static String nameOf(Context context, String id) {
        // For example, with nothing saved for id "abc" this returns "abc".
        return (String) SharedPreferencesUtils.getParam(context, "download_" + id, id);
    }

    /**
     * State text of a media id: not downloaded yet (null info), running, paused, waiting or done.
     */
    public static String stateOf(String id) {
        // Looks the id up in the current DownloadManager list on each call, so the text follows
        // the latest state.
        DownloadInfo info = findInfo(id);
        if (info == null) {
            return "下载";
        }
        switch (info.getStatus()) {
            case STATUS_DOWNLOADING:
                return "下载中";
            case STATUS_STOPPED:
                return "已暂停";
            case STATUS_COMPLETED:
                return "已完成";
            case 6:
            case 8:
                return "等待中";
            default:
                // Any status not matched above shows as failed.
                return "下载失败";
        }
    }

    /**
     * Starts a new or paused download of the media id (name kept for the list), or pauses a
     * running one. MyDownLoadService runs one at a time: while another runs, a started one stays
     * paused.
     */
    public static void toggleDownload(Context context, String id, String name) {
        DownloadInfo info = findInfo(id);
        // A running download is paused through the service when the service holds it, and directly
        // otherwise.
        if (info != null && info.getStatus() == STATUS_DOWNLOADING) {
            if (DownLoadInfoManager.getIns().getList().contains(info)) {
                EventBus.getDefault().post(new DownloadEvent(info, DownloadEvent.STOP));
            } else {
                DownloadManager.stop(id);
            }
            return;
        }
        // The name is saved only while the id is not yet in DownloadManager's list, so the name
        // shown stays the one given at the first start.
        if (info == null && name != null) {
            SharedPreferencesUtils.setParam(context, "download_" + id, name);
        }
        // The message does not stop the start: the download is still started and handed to the
        // service below.
        if (DownLoadInfoManager.getIns().getList().size() >= MyDownLoadService.MAX_DOWNLOAD) {
            ConstantUtils.showMsg(context, "已有课件正在下载，请稍后继续");
        }
        DownloadManager.start(id);
        Intent intent = new Intent(context, MyDownLoadService.class);
        // The service receives the media id under "downId".
        intent.putExtra("downId", id);
        context.startService(intent);
    }

    private static DownloadInfo findInfo(String id) {
        // Linear scan; returns null when the id is not listed.
        for (DownloadInfo info : DownloadManager.listDownloadInfo()) {
            if (info.getId().equals(id)) {
                return info;
            }
        }
        return null;
    }
}
