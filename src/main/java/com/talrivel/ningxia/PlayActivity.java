/*
 * Plays one cloud video identified by a fixed id. initData registers this activity with NSKUtils
 * for both the HD and the standard URL results. The standard result stores its URL and starts
 * playback. startVideo sets up the player UI, builds the options and loads the title and
 * definition lists before calling gotoPlay. The HD URL joins the definition list only if its
 * callback ran before the standard one. A static reference to the running instance is exposed
 * through getInstence and cleared on destroy.
 */
package com.talrivel.ningxia;

import android.view.View;

import com.koo96.sdk.MediaServer;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.talrivel.course.SampleControlVideo;
import com.talrivel.course.base.BaseVideoActivity;
import com.talrivel.course.entity.CourseListData;
import com.talrivel.course.entity.SwitchVideoModel;
import com.talrivel.utils.NSKUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 作用：云视频播放
 */
public class PlayActivity extends BaseVideoActivity implements NSKUtils.NskStandardResultUrlListener, NSKUtils.NskHDResultUrlListener {
    /**
     * Holds the most recently initialised instance; set in initData.
     */
    private static PlayActivity playActivity;

    public static PlayActivity getInstence() {
        return playActivity;
    }

    private SampleControlVideo videoView;
    String name = "测试课程1";// 视频名称
    private String localUrl;
    private String hDUrl;// 视频高清地址

    /**
     * Fixed id passed to NSKUtils for both the HD and the standard URL lookup.
     */
    private String videoUrl = "4f859245ded47c30ea94d722bd192649";
    private List<CourseListData> courseDataList;
    private List<SwitchVideoModel> courseDefinition;

    @Override
    public void setAdapter() {

    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_play;
    }

    @Override
    protected void initData() {
        playActivity = this;
        videoView = findViewById(R.id.detail_player);
        MediaServer.setDebugMode(false);
        NSKUtils.getInstance().setNskHDResultUrlListener(this, videoUrl);
        NSKUtils.getInstance().setNskStandardResultUrlListener(this, videoUrl);
    }

    /**
     * 标清地址
     */
    @Override
    public void nskStandardResultUrl(String url) {
        localUrl = url;
        // Playback starts only from this callback, so without a standard URL the player is never
        // set up.
        startVideo();
    }

    /**
     * 高清地址
     */
    @Override
    public void nskHDResultUrl(String url) {
        // Only stored: if it arrives after startVideo has run, the definition list built there has
        // no HD entry.
        hDUrl = url;
    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataError(String msg) {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The identity check keeps a newer instance's reference when an older one is destroyed
        // later.
        if (playActivity == this) {
            playActivity = null;
        }
    }

    /**
     * 设置视频播放器
     */
    private void startVideo() {
        resolveNormalVideoUI();
        initVideoBuilderMode();
        setVideoData();
        videoView.getStartButton().setVisibility(View.GONE);
        //横屏锁屏
        videoView.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                // While locked, orientation handling is disabled so rotating the device does not
                // change the player. The null check covers the case where orientationUtils was
                // never created.
                if (orientationUtils != null) {
                    orientationUtils.setEnable(!lock);
                }
            }
        });
        videoView.gotoPlay("onLine");
        videoView.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 设置视频UI
     */
    private void resolveNormalVideoUI() {
        videoView.getBackButton().setBackgroundResource(R.drawable.back);
        videoView.getSpeenBtn().setVisibility(View.GONE);
        videoView.getChangeAudioBtn().setVisibility(View.VISIBLE);
    }

    /**
     * 设置视频数据
     */
    private void setVideoData() {
        // The player first gets a one-entry list under the course name, then the definition list
        // below. Each non-null URL adds one entry, so with only the standard URL the list is [标清],
        // and with both it is [标清, 高清].
        SwitchVideoModel switchVideoModel = new SwitchVideoModel(name, localUrl);
        List<SwitchVideoModel> mTypeList = new ArrayList<>();
        mTypeList.add(switchVideoModel);
        videoView.setTypeList(mTypeList);

        /**标清高清数据*/
        courseDataList = new ArrayList<>();
        CourseListData courseListData = new CourseListData();
        courseListData.courseUrl = localUrl;
        courseListData.courseName = name;
        courseDataList.add(courseListData);
        videoView.setCourseList(courseDataList);

        courseDefinition = new ArrayList<>();
        if (localUrl != null) {
            SwitchVideoModel courseDefinitionModel = new SwitchVideoModel("标清", localUrl);
            courseDefinition.add(courseDefinitionModel);
        }
        if (hDUrl != null) {
            SwitchVideoModel courseDefinitionModel = new SwitchVideoModel("高清", hDUrl);
            courseDefinition.add(courseDefinitionModel);
        }
        videoView.setTypeList(courseDefinition);
    }

    /**
     * 输出资源生成
     */
    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        // Reads localUrl and name at call time, so a call made before the standard callback would
        // give a null URL.
        return new GSYVideoOptionBuilder()
                .setUrl(localUrl)
                .setCacheWithPlay(false)
                .setVideoTitle(name)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1);
    }

    @Override
    public GSYBaseVideoPlayer getGSYVideoPlayer() {
        return videoView;
    }

    /**
     * 横屏
     */
    @Override
    public void clickForFullScreen() {

    }
}
