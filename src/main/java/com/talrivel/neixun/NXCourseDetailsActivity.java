/*
 * Shows one course's detail page. It fetches the course with a signed POST, passes the result to
 * three tabs (intro, catalogue, comments), and picks the first catalogue point as what the play
 * button opens. Pressing play asks a verification endpoint for the saved position, then branches
 * on the file type: a text or PDF viewer, audio, an NSK-resolved video, or a server-supplied
 * address that goes to the GSY player, which seeks to that position once prepared. After video
 * starts, a one-minute timer uploads watched seconds and re-verifies the position; back,
 * auto-completion and destroy also report progress or post a refresh event. Fields such as
 * kpointId, filetype, video_url, localUrl, hDUrl and playPosition carry state from each request to
 * the callbacks that use it.
 */
package com.talrivel.neixun;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.talrivel.adapter.TabCommonNavigatorAdapter;
import com.talrivel.course.CourseDetailsActivity;
import com.talrivel.course.SampleControlVideo;
import com.talrivel.course.entity.CourseListData;
import com.talrivel.course.entity.SwitchVideoModel;
import com.talrivel.entity2.EntityCourse;
import com.talrivel.entity2.EntityPublic;
import com.talrivel.entity2.PublicEntity;
import com.talrivel.entity2.PublicEntityCallback;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.GlideUtil;
import com.talrivel.utils.IToast;
import com.talrivel.utils.NSKUtils;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.utils.SignUtil;
import com.talrivel.utils.XLog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 课程详情页面
 */

public class NXCourseDetailsActivity extends NXBaseVideoActivity implements NSKUtils.NskStandardResultUrlListener, NSKUtils.NskHDResultUrlListener, NSKUtils.NskAudioResultUrlListener {

    @BindView(R.id.detail_player)
    public SampleControlVideo videoView;
    @BindView(R.id.detail_back)
    ImageView detailBack;
    @BindView(R.id.detail_playBtn)
    ImageView detailPlayBtn;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.detail_courseImg)
    ImageView detailCourseImg;
    @BindView(R.id.view)
    ImageView view;
    @BindView(R.id.linear1)
    LinearLayout linear1;
    @BindView(R.id.relate)
    public RelativeLayout relate;
    private NXViewPagerAdapter mViewPagerAdapter;

    private List<Fragment> fragmentList;
    /**
     * Id of the catalogue point sent with every progress and verification request; set from the
     * course response or through setKpointId.
     */
    public int kpointId;
    private NXCourseIntroduceFragment courseIntroduceFragment;
    private NXCourseDirectoryFragment courseDirectoryFragment;
    private NXCourseCommentFragment courseCommentFragment;
    private int courseId;
    /**
     * Stays false throughout this class; no method here sets or reads it.
     */
    public boolean isPlayImmediately = false;
    private String kpointName = "";
    private String[] tabTitle = {"简介", "目录", "评论"};


    /**
     * For "TXT" points this holds the point's text content, not a URL; for other types it is the
     * address handed to NSKUtils or the viewer activities.
     */
    private String video_url = "";
    private String ke96_audio_url = "";
    /**
     * Null until getCourseDetails finds a non-empty catalogue; every playback branch compares it
     * with "TXT", "1", "PDF", "AUDIO", "VIDEO" or "GLEASONCOURSE".
     */
    private String filetype = null;
    private EntityPublic entity;
    /**
     * The address the player actually plays, filled by an NSK callback or by getCourseUrl before
     * startVideo or startAudio runs.
     */
    private String localUrl;
    /**
     * HD address stored by nskHDResultUrl and read by setVideoData; cleared at the start of each
     * non-verification playVideo2 call.
     */
    private String hDUrl;
    private CommonNavigator commonNavigator;
    private int planId = 0;
    private List<CourseListData> courseDataList;
    private List<SwitchVideoModel> courseDefinition;
    private static CourseDetailsActivity courseDetailsActivity;
    /**
     * 1 after clickForFullScreen, reset to 0 when backFromWindowFull leaves full screen; onKeyDown
     * uses it to decide whether back closes the page.
     */
    private int fullScreen = 0;
    private int userId;
    private EntityPublic courseEntity;
    private Timer timer;
    /**
     * Counts how many verification responses have had a short saved position forced to 0; the play
     * button resets it.
     */
    private int timerat = 0;
    /**
     * Keeps startVideo from scheduling more than one progress timer per activity.
     */
    private boolean isInit;
    private ProgressDialog progressDialog;
    /**
     * Resume position in milliseconds from the latest verification response, used as the seek
     * target in onPrepared and as the threshold in onAutoComplete.
     */
    private int playPosition;

    //课程记录
    public void getCourseRecord() {
        // Posts a fixed time value of 60 for the current course and point; startVideo calls it
        // each time playback starts. A missing userId is sent as -1, the stored default.
        try {
            userId = (Integer) SharedPreferencesUtils.getParam(this, "userId", -1);
            Map<String, String> map = new HashMap<>();
            map = SignUtil.getInstance().addSign(map);
            map.put("courseId", String.valueOf(courseId));
            map.put("userId", String.valueOf(userId));
            map.put("kpointId",String.valueOf(kpointId));
            map.put("time", String.valueOf(60));
            OkHttpUtils.post().params(map).url(Address.ADD_COURSE_PLAYERTIMES).build().execute(new PublicEntityCallback() {
                @Override
                public void onResponse(PublicEntity entity, int id) {
                    try {
                        if (entity.isSuccess()) {
                            Log.i("wtf", "添加进度成功");
                        } else {
                            Log.i("wtf", "添加进度失败");
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {

                }
            });
        } catch (Exception e) {
        }
    }

    //更新课程播放进度
    public void getUpdateCourseRecord(int videoPlayDuration) {
        // Zero seconds is not reported, so pressing back before anything has played sends no
        // request. Callers pass milliseconds divided by 1000, so 59999 ms is reported as 59.
        if (videoPlayDuration == 0) {
            return;
        }
        try {
            userId = (Integer) SharedPreferencesUtils.getParam(this, "userId", -1);
            Map<String, String> map = new HashMap<>();
            map = SignUtil.getInstance().addSign(map);
            map.put("courseId", String.valueOf(courseId));
            map.put("userId", String.valueOf(userId));
            map.put("kpointId",String.valueOf(kpointId));
            map.put("videoPlayDuration", String.valueOf(videoPlayDuration));
            OkHttpUtils.post().params(map).url(Address.COURSE_PLAYTIME_V2).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.i("wtf", "内训更新课程进度失败");
                }

                @Override
                public void onResponse(PublicEntity entity, int id) {
                    try {
                        if (entity.isSuccess()) {
                            Log.i("wtf", "内训更新课程进度成功");
                        } else {
                            Log.i("wtf", "内训更新课程进度失败");
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    public void setKpointId(int kpointId) {
        this.kpointId = kpointId;
    }

    public void setKpointName(String kpointName) {
        this.kpointName = kpointName;
    }

    public void setUrl(String url) {
        this.video_url = url;
    }

    public void setFiletype(String filetype) {
        this.filetype = filetype;
    }

    /**
     * 获取CourseDetailsActivity的实例
     *
     * @return CourseDetailsActivity的实例
     */
    public static CourseDetailsActivity getInstence() {
        // Lazily creates one CourseDetailsActivity and keeps it in a static field, so later calls
        // return the same object.
        if (courseDetailsActivity == null)
            courseDetailsActivity = new CourseDetailsActivity();
        return courseDetailsActivity;
    }

    @Override
    public void applyResult() {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataError(String text) {

    }

    @Override
    public void showDataSuccess(Object data) {

    }

    /**
     * userId and the intent extras are read before initComponent, because initComponent ends by
     * sending the course request that uses courseId, userId and planId.
     */
    @Override
    protected void initData() {
        userId = (Integer) SharedPreferencesUtils.getParam(this, "userId", -1);
        getIntentMessage();
        //初始化组件
        initComponent();
    }

    /**
     * Builds the three tab fragments and the tab strip, then requests the course details. The
     * pager adapter is installed only in that request's response. FLAG_KEEP_SCREEN_ON stops the
     * display from sleeping during playback.
     */
    public void initComponent() {
        try {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            fragmentList = new ArrayList<>();
            courseIntroduceFragment = new NXCourseIntroduceFragment();
            courseDirectoryFragment = new NXCourseDirectoryFragment();
            courseCommentFragment = new NXCourseCommentFragment();
            fragmentList.add(courseIntroduceFragment);
            fragmentList.add(courseDirectoryFragment);
            fragmentList.add(courseCommentFragment);
            magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
            commonNavigator = new CommonNavigator(this);
            // Adjust mode spreads the three titles across the full width instead of letting them
            // scroll.
            commonNavigator.setAdjustMode(true);
            commonNavigator.setScrollPivotX(0.25f);
            commonNavigator.setAdapter(new TabCommonNavigatorAdapter(this, Arrays.asList(tabTitle), viewPager));
            magicIndicator.setNavigator(commonNavigator);
            LinearLayout titleContainer = commonNavigator.getTitleContainer();
            // Draws the splitter drawable only between titles, inset by 10 dp at both ends.
            titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            titleContainer.setDividerPadding(UIUtil.dip2px(this, 10));
            titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
            getCourseDetails();
        } catch (Exception e) {
        }
    }

    /**
     * 获取上个界面传递过来的信息
     */
    private void getIntentMessage() {
        // Missing extras give courseId 0 and planId 0; kpointName becomes null if absent, and
        // getCourseDetails may replace it.
        courseId = this.getIntent().getIntExtra("courseId", 0);
        kpointName = this.getIntent().getStringExtra("kpointName");
        planId = this.getIntent().getIntExtra("planId", 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_details;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    /**
     * Back reports the current position in seconds, posts a refresh event and closes the page.
     * Play resets timerat so that a saved position under one minute can again restart from 0, then
     * verifies from position 0 with yanzheng false so the result actually opens the content.
     */
    @OnClick({R.id.detail_back, R.id.detail_playBtn})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.detail_back:
                getUpdateCourseRecord(videoView.getCurrentPositionWhenPlaying() / 1000);
                EventBus.getDefault().post("课程刷新");
                finish();
                break;
            case R.id.detail_playBtn:
                timerat = 0;
                verificationPlayVideo(0, false);
                break;
        }
    }


    /**
     * 获取课程详情
     */

    public void getCourseDetails() {
        // Sends courseId, userId and planId with the signature fields. A network error or an
        // unsuccessful response shows a toast and closes the page, because nothing can be shown
        // without the course.
        userId = (Integer) SharedPreferencesUtils.getParam(this, "userId", -1);
        Map<String, String> map = new HashMap<>();
        map = SignUtil.getInstance().addSign(map);
        map.put("courseId", String.valueOf(courseId));
        map.put("userId", String.valueOf(userId));
        map.put("planId", String.valueOf(planId));
        XLog.i(Address.COURSE_INFO + "?" + map + "---------------课程详情");
        OkHttpUtils.post().params(map).url(Address.COURSE_INFO).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                IToast.show(NXCourseDetailsActivity.this, "网络错误，请稍后重试");
                finish();
            }

            @Override
            public void onResponse(PublicEntity entity, int id) {
                try {
                    if (entity.isSuccess()) {
                        EntityPublic entityPublic = entity.getEntity();
                        courseEntity = entityPublic.getCourse();
                        GlideUtil.loadImage(NXCourseDetailsActivity.this, Address.NX_IMAGE_NET + courseEntity.getLogo(), detailCourseImg);
                        // The whole entity goes into one bundle shared by all three fragments,
                        // attached before the adapter is installed so it is in place when the
                        // pager adds them.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("entity", entity.getEntity());
                        courseIntroduceFragment.setArguments(bundle);
                        courseDirectoryFragment.setArguments(bundle);
                        courseCommentFragment.setArguments(bundle);
                        mViewPagerAdapter = new NXViewPagerAdapter(getSupportFragmentManager(), fragmentList);
                        viewPager.setAdapter(mViewPagerAdapter);
                        ViewPagerHelper.bind(magicIndicator, viewPager);
                        List<EntityCourse> courseKpoints = entity.getEntity().getCourseKpoints(); //目录列表

                        // No catalogue: the server's default point and the course name are used,
                        // and video_url and filetype keep their earlier values.
                        if (courseKpoints == null || courseKpoints.isEmpty()) {
                            kpointId = entity.getEntity().getDefaultKpointId();
                            kpointName = entity.getEntity().getCourse().getName();
                        } else {
                            EntityCourse entityCourse = courseKpoints.get(0);
                            // The file type comes from the first point itself when it has no
                            // children, otherwise from its first child. For example, a chapter
                            // whose first child is "VIDEO" gives filetype "VIDEO".
                            if (courseKpoints.get(0).getChildKpoints() == null || courseKpoints.get(0).getChildKpoints().size() == 0) {
                                filetype = courseKpoints.get(0).getFileType();
                            } else {
                                filetype = courseKpoints.get(0).getChildKpoints().get(0).getFileType();
                            }
                            Log.i("00000000", "onResponse:    " + filetype);
                            // Type 0 keeps the first point's own id and name but takes the content
                            // or URL from its first child. Other types use the first child's id
                            // and name, or the default point when there are no children.
                            if (entityCourse.getType() == 0) {
                                kpointId = entityCourse.getId();
                                kpointName = entityCourse.getName();
                                if (filetype.equals("TXT")) {
                                    video_url = entityCourse.getChildKpoints().get(0).getContent();
                                } else {
                                    video_url = entityCourse.getChildKpoints().get(0).getVideourl();
                                }
                            } else {
                                if (entityCourse.getChildKpoints() == null || entityCourse.getChildKpoints().isEmpty()) {
                                    kpointId = entity.getEntity().getDefaultKpointId();
                                    kpointName = entity.getEntity().getCourse().getName();
                                } else {
                                    kpointId = entityCourse.getChildKpoints().get(0).getId();
                                    kpointName = entityCourse.getChildKpoints().get(0).getName();
                                    if (filetype.equals("TXT")) {
                                        video_url = entityCourse.getChildKpoints().get(0).getContent();
                                    } else {
                                        video_url = entityCourse.getChildKpoints().get(0).getVideourl();
                                    }
                                }
                            }
                        }
                    } else {
                        IToast.show(NXCourseDetailsActivity.this, entity.getMessage());
                        finish();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Sends the given position with flag 1 and reads back the saved duration in seconds, scaled to
     * milliseconds. yanzheng true comes from the timer and only refreshes playPosition; false also
     * opens the content through playVideo2.
     */
    public void verificationPlayVideo(int position, boolean yanzheng) {
        Map<String, String> map = new HashMap<>();
        map = SignUtil.getInstance().addSign(map);
        map.put("userId", String.valueOf(userId));
        map.put("flag", String.valueOf(1));
        map.put("duration", String.valueOf(position));
        map.put("courseId", String.valueOf(courseId));
        map.put("kpointId", String.valueOf(kpointId));
        XLog.i(Address.COURSE_CHECK_KPOINT + "?" + map + "---------------验证接口");
        OkHttpUtils.post().params(map).url(Address.COURSE_CHECK_KPOINT).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.i("wtf", "position error");
            }

            @Override
            public void onResponse(PublicEntity entity, int id) {
                try {
                    if (entity.isSuccess()) {
                        Log.i("wtf", "playPosition:" + entity.getEntity().getDuration());
                        EntityPublic entityPublic = entity.getEntity();
                        playPosition = entityPublic.getDuration() * 1000;
                        // The first two short positions after a reset are forced to 0. For
                        // example, a server duration of 45 gives 45000 ms: with timerat 0 or 1 it
                        // becomes 0 and timerat rises, but once timerat reaches 2 the 45000 ms is
                        // kept. A duration of 90 gives 90000 and is never reset.
                        if (timerat < 2 && playPosition < 60000) {
                            playPosition = 0;
                            timerat = timerat + 1;
                        }
                        playVideo2(playPosition, yanzheng);
                    } else {
                        IToast.show(NXCourseDetailsActivity.this, entity.getMessage());
                    }
                } catch (Exception e) {
                }
            }
        });

    }

    /**
     * Opens the current point by file type without asking the server for a resume position.
     * Unknown types do nothing.
     */
    public void playVideo() {
        if (filetype.equals("TXT")) {
            Intent intent = new Intent();
            intent.setClass(this, TXTActivity.class);
            intent.putExtra("url", video_url);
            intent.putExtra("type", "online");
            intent.putExtra("name", kpointName);
            intent.putExtra("courseId", courseId);
            intent.putExtra("kpointId", kpointId);
            startActivity(intent);
        } else if (filetype.equals("1") || filetype.equals("PDF")) {
            Intent intent = new Intent();
            intent.setClass(this, LoadPDFActivity.class);
            intent.putExtra("url", video_url);
            intent.putExtra("type", "online");
            intent.putExtra("name", kpointName);
            intent.putExtra("courseId", courseId);
            intent.putExtra("kpointId", kpointId);
            startActivity(intent);

        } else if (filetype.equals("AUDIO")) {
            playAudio();
        } else if (filetype.equals("VIDEO")) {
            detailPlayBtn.setVisibility(View.GONE);
            detailCourseImg.setVisibility(View.GONE);
            videoView.getmSwitchSize().setVisibility(View.VISIBLE);
            // The HD listener is registered before the standard one. If its result arrives first,
            // setVideoData lists both clarities; the standard result is the one that starts
            // playback.
            NSKUtils.getInstance().setNskHDResultUrlListener(this, video_url);
            NSKUtils.getInstance().setNskStandardResultUrlListener(this, video_url);
        } else if (filetype.equals("GLEASONCOURSE")) {
            getCourseUrl();
        }

    }

    /**
     * Same branching as playVideo, but only when yanzheng is false, and hDUrl is cleared first so
     * a previous point's HD address is not offered for this one.
     */
    public void playVideo2(int position, boolean yanzheng) {
        if (yanzheng) {
            Log.i("wtf", "position：" + position);
        } else {
            hDUrl = null;
            if (filetype.equals("TXT")) {
                Intent intent = new Intent();
                intent.setClass(this, TXTActivity.class);
                intent.putExtra("url", video_url);
                intent.putExtra("type", "online");
                intent.putExtra("name", kpointName);
                intent.putExtra("courseId", courseId);
                intent.putExtra("kpointId", kpointId);
                startActivity(intent);
            } else if (filetype.equals("1") || filetype.equals("PDF")) {
                Intent intent = new Intent();
                intent.setClass(this, LoadPDFActivity.class);
                intent.putExtra("url", video_url);
                intent.putExtra("type", "online");
                intent.putExtra("name", kpointName);
                intent.putExtra("courseId", courseId);
                intent.putExtra("kpointId", kpointId);
                startActivity(intent);

            } else if (filetype.equals("AUDIO")) {
                playAudio();
            } else if (filetype.equals("VIDEO")) {
                detailPlayBtn.setVisibility(View.GONE);
                detailCourseImg.setVisibility(View.GONE);
                videoView.getmSwitchSize().setVisibility(View.VISIBLE);
                NSKUtils.getInstance().setNskHDResultUrlListener(this, video_url);
                NSKUtils.getInstance().setNskStandardResultUrlListener(this, video_url);
            } else if (filetype.equals("GLEASONCOURSE")) {
                getCourseUrl();
            }
        }

    }

    /**
     * 获取课程的播放地址
     */
    public void getCourseUrl() {
        //1.获取userId
        userId = (Integer) SharedPreferencesUtils.getParam(this, "userId", -1);
        //2.参数准备
        Map<String, String> map = new HashMap<>();
        // Used for "GLEASONCOURSE" points, where the server returns the playable address directly
        // instead of going through NSKUtils. hDUrl stays null on this path, so only the standard
        // clarity is listed.
        map = SignUtil.getInstance().addSign(map);
        map.put("courseId", String.valueOf(courseId));
        map.put("kpointId", String.valueOf(kpointId));
        map.put("userId", String.valueOf(userId));
        //3.网络请求判断
        XLog.i(Address.COURSE_URL + "?" + map + "---------------获取mp4");
        OkHttpUtils.post().params(map).url(Address.COURSE_URL).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(PublicEntity entity, int id) {
                try {
                    if (entity.isSuccess()) {
                        detailPlayBtn.setVisibility(View.GONE);
                        detailCourseImg.setVisibility(View.GONE);
                        videoView.getmSwitchSize().setVisibility(View.VISIBLE);
                        localUrl = entity.getEntity().getVideourl();
                        startVideo();
                    } else {
                        IToast.show(NXCourseDetailsActivity.this, entity.getMessage());
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 播放视频标准画质地址
     *
     * @param url
     */
    @Override
    public void nskStandardResultUrl(String url) {
        // An empty or null result only overwrites localUrl and starts nothing.
        this.localUrl = url;
        if (!TextUtils.isEmpty(localUrl)) {
            startVideo();
        }
    }

    /**
     * Audio path counterpart of nskStandardResultUrl: a non-empty address starts audio playback
     * instead of video.
     */
    @Override
    public void nskAudioResultUrl(String url) {
        this.localUrl = url;
        if (!TextUtils.isEmpty(localUrl)) {
            startAudio();
        }
    }

    /**
     * 保存视频高清地址
     *
     * @param url
     */
    @Override
    public void nskHDResultUrl(String url) {
        // Only stores the HD address; it takes effect the next time setVideoData runs.
        this.hDUrl = url;
    }

    /**
     * Configures the player UI, builds the options from getGSYVideoOptionBuilder, which reads
     * localUrl and kpointName, and sets the clarity list before gotoPlay. The first call also
     * starts the minute timer, beginning immediately. Each call sends getCourseRecord.
     */
    public void startVideo() {
        resolveNormalVideoUI();
        initVideoBuilderMode();
        setVideoData();
        videoView.getStartButton().setVisibility(View.GONE);
        videoView.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                // While the screen lock is on, rotation handling is disabled; unlocking enables it
                // again.
                if (orientationUtils != null) {
                    orientationUtils.setEnable(!lock);
                }
            }
        });

        videoView.gotoPlay("onLine");
        if (!isInit) {
            isInit = true;
            timer = new Timer();
            timer.schedule(new MyTimerTask(), 0, 60000);
        }

        getCourseRecord();
    }

    @Override
    public GSYBaseVideoPlayer getGSYVideoPlayer() {
        return videoView;
    }

    /**
     * Caching while playing is off, the title is the point name, touch gestures are on,
     * auto-rotation is off, locking is offered in full screen, and the seek ratio is 1.
     */
    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        return
                new GSYVideoOptionBuilder()
                        .setUrl(localUrl)
                        .setCacheWithPlay(false)
                        .setVideoTitle(kpointName)
                        .setIsTouchWiget(true)
                        .setRotateViewAuto(false)
                        .setLockLand(false)
                        .setShowFullAnimation(false)
                        .setNeedLockFull(true)
                        .setSeekRatio(1);
    }

    /**
     * Records that full screen was entered so onKeyDown does not close the page on the first back
     * press.
     */
    @Override
    public void clickForFullScreen() {
        fullScreen = 1;
    }

    /**
     * 选择清晰度时的设置
     */
    private void setVideoData() {
        // The second setTypeList call passes the clarity list: "标清" for localUrl and "高清" for
        // hDUrl, each added only when non-null. With both addresses set the list has two entries;
        // with no HD address it has one.
        SwitchVideoModel localSwitchVideoModel = new SwitchVideoModel(kpointName, localUrl);
        List<SwitchVideoModel> localArrayList = new ArrayList();
        localArrayList.add(localSwitchVideoModel);
        videoView.setTypeList(localArrayList);
        courseDataList = new ArrayList<>();
        CourseListData courseListData = new CourseListData();
        courseListData.courseUrl = localUrl;
        courseListData.courseName = kpointName;
        courseDataList.add(courseListData);
        videoView.setCourseList(courseDataList);

        courseDefinition = new ArrayList<>();
        if (localUrl != null) {
            SwitchVideoModel standardClarity = new SwitchVideoModel("标清", localUrl);
            courseDefinition.add(standardClarity);
        }
        if (hDUrl != null) {
            SwitchVideoModel definitionSevers = new SwitchVideoModel("高清", hDUrl);
            courseDefinition.add(definitionSevers);
        }
        videoView.setTypeList(courseDefinition);
    }

    /**
     * Sets the full-screen and exit icons and hides the speed and audio-switch buttons for video
     * playback.
     */
    private void resolveNormalVideoUI() {
        videoView.setEnlargeImageRes(R.drawable.iv_media_quanping);
        videoView.setShrinkImageRes(R.drawable.iv_media_esc);
        videoView.getBackButton().setBackgroundResource(R.drawable.video_detail_back);
        videoView.getSpeenBtn().setVisibility(View.GONE);
        videoView.getChangeAudioBtn().setVisibility(View.GONE);
    }

    public void closeActivity() {
        this.finish();
    }

    /**
     * Keeps the dialog so that cancelDialog can dismiss it; a tap outside does not close it.
     */
    @Override
    public void showDialog(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
        progressDialog.setMessage("请稍后...");
        progressDialog.setCanceledOnTouchOutside(false); // 点击外部不可取消
        progressDialog.show();
    }

    /**
     * Dismisses and drops the stored dialog only if it is showing; a hidden dialog keeps its
     * reference.
     */
    @Override
    public void cancelDialog() {

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (orientationUtils != null) {
                orientationUtils.backToProtVideo();
                // fullScreen is 0 only when not in full screen. In that case back saves progress
                // and closes the page. clickForFullScreen sets it to 1.
                if (fullScreen == 0) {
                    getUpdateCourseRecord(videoView.getCurrentPositionWhenPlaying() / 1000);
                    EventBus.getDefault().post("课程刷新");
                    finish();
                }
            }
            // When leaving full screen, super is skipped so the activity stays open, and
            // fullScreen is cleared.
            if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
                fullScreen = 0;
                return false;
            }
            // Reached only when back did not leave window full screen; sets the transition
            // animation before the default back handling.
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * If the resume position was under one minute, the whole video length is reported; otherwise
     * the player's current position is used. Both values are in milliseconds and are sent as
     * seconds.
     */
    @Override
    public void onAutoComplete(String url, Object... objects) {
        super.onAutoComplete(url, objects);
        GSYVideoManager.onPause();
        if (playPosition < 60000) {
            getUpdateCourseRecord(videoView.getDuration() / 1000);
        } else {
            getUpdateCourseRecord(videoView.getCurrentPositionWhenPlaying() / 1000);
        }
    }

    @Override
    public void onClickResume(String url, Object... objects) {
        super.onClickResume(url, objects);
    }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {
        super.onClickResumeFullscreen(url, objects);
    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {
        super.onClickStopFullscreen(url, objects);
    }

    @Override
    public void onClickStop(String url, Object... objects) {
        super.onClickStop(url, objects);
    }

    /**
     * Seeks to the last verified position once the media is ready. A playPosition of 0, for
     * example after a forced reset, starts from the beginning.
     */
    @Override
    public void onPrepared(String url, Object... objects) {
        super.onPrepared(url, objects);
        Log.i("wtf", "onPrepared:" + playPosition);
        videoView.setSeekOnStart(playPosition);
    }

    /**
     * Hides the cover and play button and switches the player to its audio layout. The resolved
     * address returns through nskAudioResultUrl, which calls startAudio.
     */
    private void playAudio() {
        detailPlayBtn.setVisibility(View.GONE);
        detailCourseImg.setVisibility(View.GONE);
        videoView.resovlAudioLayout(true);
        NSKUtils.getInstance().setNskAudioResultUrlListener(this, video_url);
    }

    /**
     * Runs the same option and clarity setup as startVideo, but with rotation off and "local"
     * mode. It starts no timer and sends no course record.
     */
    public void startAudio() {
        resolveNormalAudioUI();
        initVideoBuilderMode();
        setVideoData();
        orientationUtils.setEnable(false);
        videoView.gotoPlay("local");
    }

    /**
     * Audio has no full-screen or start button, so both are hidden along with the speed and
     * audio-switch buttons.
     */
    private void resolveNormalAudioUI() {
        videoView.getFullscreenButton().setVisibility(View.GONE);
        videoView.getBackButton().setBackgroundResource(R.drawable.video_detail_back);
        videoView.getSpeenBtn().setVisibility(View.GONE);
        videoView.getChangeAudioBtn().setVisibility(View.GONE);
        videoView.getStartButton().setVisibility(View.GONE);
    }

    /**
     * Runs on the Timer's own thread every 60000 ms while the page is alive. Each run uploads the
     * current position in seconds and re-verifies it, which only updates playPosition. Nothing is
     * sent while userId is -1.
     */
    public class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            if (userId != -1) {
                Log.i("wtf", "getCurrentPositionWhenPlaying" + videoView.getCurrentPositionWhenPlaying() / 1000);
                getUpdateCourseRecord(videoView.getCurrentPositionWhenPlaying() / 1000);
                verificationPlayVideo(videoView.getCurrentPositionWhenPlaying() / 1000, true);
            }
        }
    }

    /**
     * Cancelling the timer stops the minute uploads once the page is gone; the refresh event is
     * posted on every destroy, including after back.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post("课程刷新");
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
