/*
 * Shows the video and audio items of one course catalogue with each item's download state, and
 * starts or pauses a download on tap through DownLoadNewActivity's static helpers, keyed by the
 * item's videoUrl. The catalogue comes from the PublicEntity passed in the intent. When another
 * package course was picked (listId), it comes instead from a request to the course detail
 * address. A task reposted every second while the screen is resumed reports finished downloads and
 * redraws the rows, so the state text follows the downloads without reloading the catalogue.
 */
package com.talrivel.course96k.download;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.talrivel.base.BaseActivity;
import com.talrivel.base.BaseAdapter;
import com.talrivel.course.download.DownLoadNewActivity;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.SharedPreferencesUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 下载课程：列出课程（套餐时为选中的套餐课程 listId）目录里的视频和音频课件，点一项开始下载，下载中的再点暂停。
 */
public class DownloadCourseActivity extends BaseActivity {

    private ListView kpointListView;
    private TextView titleText;
    private List<EntityPublic> kpointList = new ArrayList<>();
    private BaseAdapter<EntityPublic> adapter;
    private PublicEntity publicEntity;
    /**
     * courseId and listId default to 0 when the intent lacks them.
     */
    private int courseId;
    private int listId;
    private final Handler handler = new Handler();
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            // Only redraws; the catalogue itself is not fetched again.
            DownLoadNewActivity.noticeCompleted();
            adapter.notifyDataSetChanged();
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected int initContentView() {
        return R.layout.activity_download_course;
    }

    @Override
    protected void initComponent() {
        // Without this extra, or without its entity, initData returns and the empty view stays.
        publicEntity = (PublicEntity) getIntent().getSerializableExtra("publicEntity");
        courseId = getIntent().getIntExtra("courseId", 0);
        listId = getIntent().getIntExtra("listId", 0);
        titleText = (TextView) findViewById(R.id.title_text);
        kpointListView = (ListView) findViewById(R.id.download_course_list);
        kpointListView.setEmptyView(findViewById(R.id.download_course_empty));
        adapter = new BaseAdapter<EntityPublic>(this, kpointList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(android.R.layout.simple_list_item_2, parent, false);
                }
                EntityPublic kpoint = getItem(position);
                ((TextView) convertView.findViewById(android.R.id.text1)).setText(kpoint.getName());
                ((TextView) convertView.findViewById(android.R.id.text2)).setText(
                        ("AUDIO".equals(kpoint.getFileType()) ? "音频  " : "视频  ")
                                + DownLoadNewActivity.stateOf(kpoint.getVideoUrl()));
                return convertView;
            }
        };
        kpointListView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        if (publicEntity == null || publicEntity.getEntity() == null) {
            return;
        }
        EntityPublic entity = publicEntity.getEntity();
        if (entity.getCourse() != null) {
            titleText.setText(entity.getCourse().getName());
        }
        // A package downloads the package course picked in the catalogue (listId); its catalogue
        // is loaded as CourseDirectoryFragment does. Otherwise the loaded catalogue is used.
        if (listId == 0 || listId == courseId) {
            showKpoints(entity.getCourseKpoints());
        } else {
            getCourseKpoints();
        }
    }

    @Override
    protected void addListener() {
        findViewById(R.id.back_layout).setOnClickListener(v -> finish());
        // Taps go to onItemClick below.
        kpointListView.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.post(refresh);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the polling while the screen is not in front.
        handler.removeCallbacks(refresh);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EntityPublic kpoint = kpointList.get(position);
        // The name is passed so that a first start saves it for the download list.
        DownLoadNewActivity.toggleDownload(this, kpoint.getVideoUrl(), kpoint.getName());
        // Redrawn at once so the new state shows before the next tick.
        adapter.notifyDataSetChanged();
    }

    /**
     * 套餐课程的目录
     */
    private void getCourseKpoints() {
        // -1 when no user id is stored.
        userId = (int) SharedPreferencesUtils.getParam(this, "userId", -1);
        Map<String, String> map = new HashMap<>();
        map.put("courseId", String.valueOf(courseId));
        map.put("userId", String.valueOf(userId));
        // Asks for the catalogue of the picked package course.
        map.put("currentCourseId", String.valueOf(listId));
        // Both callbacks close this dialog.
        showLoading(this);
        OkHttpUtils.post().params(map).url(Address.COURSE_DETAILS).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoading();
                // The list keeps whatever it showed before.
                Toast.makeText(DownloadCourseActivity.this, "课程目录加载失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                cancelLoading();
                // An unsuccessful response leaves the list as it was, with no message.
                if (response.isSuccess()) {
                    showKpoints(response.getEntity().getCourseKpoints());
                }
            }
        });
    }

    /**
     * Lists the video and audio leaves of the catalogue: top-level leaves (type 0) and chapter
     * children. Their videoUrl is the media id the download works on.
     */
    private void showKpoints(List<EntityPublic> courseKpoints) {
        // Cleared first, so each call replaces the list rather than appending to it.
        kpointList.clear();
        if (courseKpoints != null) {
            for (EntityPublic kpoint : courseKpoints) {
                // Items of any other type are read as chapters, and only their direct children are
                // checked; deeper levels are not searched.
                if (kpoint.getType() == 0) {
                    addIfMedia(kpoint);
                } else if (kpoint.getChildKpoints() != null) {
                    for (EntityPublic child : kpoint.getChildKpoints()) {
                        addIfMedia(child);
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void addIfMedia(EntityPublic kpoint) {
        // An item of any other file type, or a VIDEO or AUDIO item with an empty videoUrl, is left
        // out.
        if (("VIDEO".equals(kpoint.getFileType()) || "AUDIO".equals(kpoint.getFileType()))
                && !TextUtils.isEmpty(kpoint.getVideoUrl())) {
            kpointList.add(kpoint);
        }
    }
}
