/*
 * Shows one course's details, plays its lessons and reports viewing back to the server. The course
 * id from the launching intent drives getCourseDetails, which runs on every resume. It fills the
 * shared fields entity, courseEntity, fav and isOk, builds the tab fragments and hands the data to
 * them through a sticky CourseDetailEvent. Playing a point goes through verificationPlayVideo,
 * which picks PDF, text, audio, video or a separately resolved URL by file type; video and audio
 * URLs come back through the NSKUtils listener callbacks, which call startVideo or startAudio.
 * While video plays, a progress listener, a per-minute Timer and an Rx interval upload play
 * records, enforce the free-watch limit and show periodic check dialogs.
 */
package com.talrivel.course;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.talrivel.adapter.ViewPagerAdapter;
import com.talrivel.course.base.BaseVideoActivity;
import com.talrivel.course.entity.CourseListData;
import com.talrivel.course.entity.SwitchVideoModel;
import com.talrivel.course96k.download.DownloadCourseActivity;
import com.talrivel.entity.CourseDetailEvent;
import com.talrivel.entity.EntityCourse;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.entity.SetCheckTimeEvent;
import com.talrivel.entity.downtListEvent;
import com.talrivel.fragment.CourseCommentFragment;
import com.talrivel.fragment.CourseDirectoryFragment;
import com.talrivel.fragment.CourseIntroduceFragment;
import com.talrivel.ningxia.LoginActivity;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.ConstantUtils;
import com.talrivel.utils.GlideUtil;
import com.talrivel.utils.IToast;
import com.talrivel.utils.NSKUtils;
import com.talrivel.utils.NetWorkUtils;
import com.talrivel.utils.PaySuccesEvent;
import com.talrivel.utils.ShareDialog;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.utils.SignUtil;
import com.talrivel.utils.XLog;
import com.talrivel.widget.CheckBuyDialog;
import com.talrivel.widget.CheckDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;

/**
 * Implements the three NSKUtils result listeners so that playVideo and playAudio can pass this
 * activity in and get the resolved URLs back through nskStandardResultUrl, nskHDResultUrl and
 * nskAudioResultUrl.
 */
public class CourseDetailsActivity extends BaseVideoActivity implements NSKUtils.NskStandardResultUrlListener,
        NSKUtils.NskHDResultUrlListener, NSKUtils.NskAudioResultUrlListener {


    @BindView(R.id.detail_message_back)
    ImageView back;
    @BindView(R.id.detail_courseImg)
    ImageView courseImg;
    @BindView(R.id.detail_playBtn)
    ImageView playBtn;
    @BindView(R.id.detail_player)
    SampleControlVideo videoView;
    @BindView(R.id.detail_back)
    ImageView courseBack;
    @BindView(R.id.course_introduce)
    RelativeLayout courseIntroduce;
    @BindView(R.id.course_introduce_link)
    View courseIntroduceLink;
    @BindView(R.id.course_introduce_tv)
    TextView courseIntroduceTv;


    @BindView(R.id.course_zhang)
    RelativeLayout courseZhang;


    @BindView(R.id.course_zhang_link)
    View courseZhangLink;
    @BindView(R.id.course_zhang_tv)
    TextView courseZhangTv;


    @BindView(R.id.course_discuss)
    RelativeLayout courseDiscuss;


    @BindView(R.id.course_discuss_link)
    View courseDiscussLink;
    @BindView(R.id.course_discuss_tv)
    TextView courseDiscussTv;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.course_collection)
    LinearLayout courseCollection;
    @BindView(R.id.course_feedback)
    ImageView courseFeedback;
    @BindView(R.id.course_download)
    LinearLayout courseDownload;
    @BindView(R.id.course_share)
    LinearLayout courseShare;
    @BindView(R.id.message_default)
    RelativeLayout defaultMessage;
    @BindView(R.id.show_course_details)
    LinearLayout detailsCourseShow;
    @BindView(R.id.message_default_tv)
    TextView defaultMessageTv;

    private CourseIntroduceFragment courseIntroduceFragment;
    private CourseDirectoryFragment courseDirectoryFragment;
    private CourseCommentFragment courseCommentFragment;
    private List<Fragment> fragments;


    /**
     * Read from the "courseId" intent extra, 0 when the extra is missing; the fallback branch of
     * defaultPlay overwrites it with the first point's course id.
     */
    private int courseId;
    private int HistoryKpointId;

    /**
     * Copied from entity.isok() on each successful details load; while it is false the progress
     * listener pauses playback once the free-watch time is reached.
     */
    private boolean isOk;
    /**
     * True means the next collect tap calls AddCollect; a successful add sets it false and a
     * successful cancel sets it true, and every details load replaces it with the server value.
     */
    private boolean fav = true;
    /**
     * The point being played; sent with the verification, record and progress-upload requests and
     * set by defaultPlay or the fallback branch.
     */
    public int kpointId;

    public boolean isPlayImmediately = false;
    /**
     * Set to "ke96" by video, audio and defaultPlay, and to "GLEASONCOURSE" for points resolved
     * through getCRMVIDEOUrl; sent as videotype with each progress upload.
     */
    private String videoType = "";

    private String videoUrl;
    /**
     * URL handed to the player, filled by the standard-definition, audio or GETREALURL result just
     * before startVideo or startAudio runs.
     */
    private String localUrl;
    /**
     * Cleared before each new point is resolved so setVideoData offers a high-definition entry
     * only when one arrived for the current point.
     */
    private String hDUrl;

    /**
     * -1 means no logged-in user; re-read from preferences on resume and before the record
     * requests, and used to skip uploads and gate collect and download.
     */
    private int userId;
    private String currentCourseName;

    /**
     * Minutes between check dialogs, from SetCheckTimeEvent; 0 or less starts no check interval.
     */
    private int checkTime;
    /**
     * Free-watch limit in seconds, from SetCheckTimeEvent; it stays 0 until such an event arrives.
     */
    private int freeTime;

    private EntityPublic entity;
    private PublicEntity publicEntity;
    private EntityCourse courseEntity;
    private boolean isWifi;

    /**
     * 视频标题
     */
    private String videoTitle;
    private List<CourseListData> courseDataList;
    private List<SwitchVideoModel> courseDefinition;
    /**
     * Seconds reported to UPLOADPLAYRECORD; it only grows, by 10 per upload, for the life of this
     * activity.
     */
    private int stayTime;
    private boolean uoloadTime;
    /**
     * Counts progress callbacks that arrive while the player is playing, and decides which tick
     * triggers an upload.
     */
    private int playTicks;
    /**
     * The current check-dialog interval; onSetCheckTime replaces it and onDestroy releases it.
     */
    private Subscription subscribe;
    private static CourseDetailsActivity courseDetailsActivity;

    private ViewPagerAdapter viewPagerAdapter;
    private ShareDialog shareDialog;

    /**
     * Start position in milliseconds, derived from the verification response and applied through
     * setSeekOnStart.
     */
    private long playPosition;
    /**
     * Package id sent as listId to the download screen; taken from the first course package or
     * from a downtListEvent.
     */
    private int parentId;


    /**
     * Kept up to date by the player's audio click listener; the timer skips getUpdateCourseRecord
     * while it is true.
     */
    private boolean isPause;

    /**
     * Reloads the user id and course details every time the screen comes back to the foreground,
     * so a login made elsewhere takes effect; the null checks in initFragments keep repeated loads
     * from adding duplicate tabs.
     */
    @Override
    protected void onResume() {
        super.onResume();
        userId = (Integer) SharedPreferencesUtils.getParam(this, "userId", -1);
        getCourseDetails();
    }

    @Override
    protected void initData() {
        // Registration lets onSetCheckTime, onMessageEvent and getDownLoadResultEvent receive
        // events; onDestroy unregisters.
        EventBus.getDefault().register(this);

        userId = (Integer) SharedPreferencesUtils.getParam(this, "userId", -1);
        getIntentMessage();

        // This list is shared with the adapter and stays empty until a details response adds
        // fragments and calls notifyDataSetChanged.
        fragments = new ArrayList<>();
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(viewPagerAdapter);


        backstageSwitch();

        // Runs on every progress callback and does two jobs: periodic play-time uploads and the
        // free-watch cutoff.
        videoView.setGSYVideoProgressListener((progress, secProgress, currentPosition, duration) -> {

            // 2 为播放中状态
            if (videoView.getCurrentPlayer().getCurrentState() == 2) {
                // Latches true on every tenth playing tick, for example ticks 10, 20 and 30,
                // giving uploads of stayTime 10, 20 and 30.
                uoloadTime = uoloadTime || ++playTicks % 10 == 0; // the progress ticks once a second
                // Without a user the latch stays true, so the first playing tick after a login
                // uploads at once instead of waiting for the next multiple of ten.
                if (uoloadTime && userId != -1) {
                    uoloadTime = false;
                    stayTime += 10;
                    uploadVideoPostion(courseId, userId, videoType, kpointId, stayTime);
                }
            }


            // currentPosition is in milliseconds and freeTime in seconds; with freeTime 300
            // playback pauses at 300000 ms. Because freeTime starts at 0, any playing tick before
            // a SetCheckTimeEvent pauses playback when isOk is false.
            if (currentPosition / 1000 >= freeTime && 2 == videoView.getCurrentPlayer().getCurrentState() && !isOk) {
                GSYVideoManager.onPause();
                CheckBuyDialog dialog = new CheckBuyDialog();
                dialog.show(getSupportFragmentManager(), "CheckBuyDialog");
                // The dialog's buy action is delegated to the introduction fragment, which exists
                // only after course details have loaded.
                dialog.setOnBuyListener(() -> {
                    if (null != courseIntroduceFragment) {
                        courseIntroduceFragment.buy();
                    }
                });
            }
        });


        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setTextViewBackGround();
                Fragment page = fragments.get(position);
                // Maps the page by fragment identity rather than position, because for LINEDOWN
                // courses the directory tab is absent and the comment fragment sits at position 1.
                switch (page == courseCommentFragment ? 2 : page == courseDirectoryFragment ? 1 : 0) {
                    case 0:
                        courseIntroduceTv.setTextColor(getResources().getColor(R.color.col_da251d));
                        courseIntroduceLink.setBackgroundColor(getResources().getColor(R.color.col_da251d));
                        break;
                    case 1:
                        courseZhangTv.setTextColor(getResources().getColor(R.color.col_da251d));
                        courseZhangLink.setBackgroundColor(getResources().getColor(R.color.col_da251d));
                        break;
                    case 2:
                        courseDiscussTv.setTextColor(getResources().getColor(R.color.col_da251d));
                        courseDiscussLink.setBackgroundColor(getResources().getColor(R.color.col_da251d));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Fire-and-forget GET of the accumulated play time; both error and response are ignored, so a
     * failed upload is not retried.
     */
    private void uploadVideoPostion(int courseId, int userId, String videotype, int kpointId, int playTime) {
        OkHttpUtils.get().url(Address.UPLOADPLAYRECORD)
                .addParams("userId", String.valueOf(userId))
                .addParams("videotype", videotype)
                .addParams("courseId", String.valueOf(courseId))
                .addParams("kpointId", String.valueOf(kpointId))
                .addParams("playTime", String.valueOf(playTime))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

            }

        });
    }

    private void getIntentMessage() {
        courseId = getIntent().getIntExtra("courseId", 0);
        // Preference defaults to true and, when true, blocks downloading unless the device is on
        // Wi-Fi.
        isWifi = (boolean) SharedPreferencesUtils.getParam(this, "wifi", true);
        Log.i("wtf", "courseIdcourseId：" + courseId);
    }


    /**
     * Handles every tab, toolbar and play tap; tab taps clear all highlights first and then mark
     * the chosen tab red.
     */
    @OnClick({R.id.course_collection, R.id.course_introduce, R.id.course_zhang, R.id.detail_back, R.id.course_discuss, R.id
            .course_feedback,
            R.id.course_download, R.id.course_share, R.id.detail_playBtn, R.id.detail_message_back})
    public void onViewClicked(final View view) {

        switch (view.getId()) {
            case R.id.course_collection://课程收藏点击事件
                if (userId == -1) {
                    IToast.show(CourseDetailsActivity.this, "请先登陆");
                } else {
                    if (fav) {
                        AddCollect();
                    } else {
                        cancelCollect();
                    }
                }
                break;
            case R.id.course_introduce:
                setTextViewBackGround();
                viewPager.setCurrentItem(0);
                courseIntroduceTv.setTextColor(getResources().getColor(R.color.col_da251d));
                courseIntroduceLink.setBackgroundColor(getResources().getColor(R.color.col_da251d));
                break;
            case R.id.course_zhang:
                setTextViewBackGround();
                viewPager.setCurrentItem(1);
                courseZhangTv.setTextColor(getResources().getColor(R.color.col_da251d));
                courseZhangLink.setBackgroundColor(getResources().getColor(R.color.col_da251d));
                break;
            case R.id.course_discuss:
                setTextViewBackGround();
                // Uses indexOf because the comment tab is at position 2 normally but at 1 when
                // initFragments2 built only two pages.
                viewPager.setCurrentItem(fragments.indexOf(courseCommentFragment));
                courseDiscussTv.setTextColor(getResources().getColor(R.color.col_da251d));
                courseDiscussLink.setBackgroundColor(getResources().getColor(R.color.col_da251d));
                break;
            case R.id.course_download://下载
                // courseEntity is null until a details response succeeds, so download does nothing
                // before that.
                if (courseEntity == null) {
                    return;
                }

                boolean wifiAuto = NetWorkUtils.isWIFI(this);

                // With the Wi-Fi-only preference on (the default) and the device on mobile data,
                // the download is refused with a message.
                if (isWifi && !wifiAuto) {
                    ConstantUtils.showMsg(CourseDetailsActivity.this, "请在wifi下观看和下载");
                    return;
                }

                //创建意图对象
                Intent intent = new Intent();
                if (userId == -1) {
                    intent.setClass(CourseDetailsActivity.this, LoginActivity.class);
                    //跳转界面
                    CourseDetailsActivity.this.startActivity(intent);
                    return;
                }
                // publicEntity is set in the same success branch as courseEntity, so it is
                // non-null once the check above passed.
                List<EntityPublic> coursePackageList = publicEntity.getEntity().getCoursePackageList();//获取是哪个套餐的的集合
                if (coursePackageList != null && coursePackageList.size() > 0) {
                    // Only the first package is used; its id goes to the download screen as listId
                    // together with the whole response.
                    parentId = coursePackageList.get(0).getId();
                    intent.setClass(CourseDetailsActivity.this, DownloadCourseActivity.class);
                    intent.putExtra("publicEntity", publicEntity);
                    intent.putExtra("listId", parentId);
                    intent.putExtra("courseId", courseId);
                    //跳转界面
                    CourseDetailsActivity.this.startActivity(intent);
                } else {
                    IToast.show(CourseDetailsActivity.this, "没有课程可供下载，请联系管理员上传课程");
                }
                break;

            case R.id.course_share://分享
                if (courseEntity == null) {
                    return;
                }
                // shareInfo runs only when the dialog is first created, so later taps reuse the
                // content loaded the first time.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(this, R.style.custom_dialog);
                    shareDialog.setCancelable(false);
                    shareDialog.show();
                    shareDialog.shareInfo(courseEntity, true, courseId, false, false);
                } else {
                    shareDialog.show();
                }
                break;
            case R.id.detail_message_back:
                finish();
                break;
            case R.id.detail_back://关闭当前activity
                finish();
                break;
            // Plays the first point of the course through defaultPlay.
            case R.id.detail_playBtn://默认播放
                defaultPlay();
                break;
            default:
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.act_courst_details;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void reloadActivity() {

    }

    /**
     * Adds introduction, directory and comment in that order; each is created only once, so
     * reloads after onResume leave the list unchanged.
     */
    private void initFragments() {
        if (courseIntroduceFragment == null) {
            courseIntroduceFragment = new CourseIntroduceFragment();
            fragments.add(courseIntroduceFragment);
        }
        if (courseDirectoryFragment == null) {
            courseDirectoryFragment = new CourseDirectoryFragment();
            fragments.add(courseDirectoryFragment);
        }
        if (courseCommentFragment == null) {
            courseCommentFragment = new CourseCommentFragment();
            fragments.add(courseCommentFragment);
        }

    }

    /**
     * Two-tab variant for LINEDOWN courses: introduction and comment, without the directory.
     */
    private void initFragments2() {
        if (courseIntroduceFragment == null) {
            courseIntroduceFragment = new CourseIntroduceFragment();
            fragments.add(courseIntroduceFragment);
        }

        if (courseCommentFragment == null) {
            courseCommentFragment = new CourseCommentFragment();
            fragments.add(courseCommentFragment);
        }

    }

    /**
     * Resets all three tabs to gray text and white underline; callers then highlight the selected
     * one.
     */
    private void setTextViewBackGround() {
        courseIntroduceTv.setTextColor(getResources().getColor(R.color.col_a9a9a9));
        courseIntroduceLink.setBackgroundColor(getResources().getColor(com.just.library.R.color.white));
        courseZhangTv.setTextColor(getResources().getColor(R.color.col_a9a9a9));
        courseZhangLink.setBackgroundColor(getResources().getColor(com.just.library.R.color.white));
        courseDiscussTv.setTextColor(getResources().getColor(R.color.col_a9a9a9));
        courseDiscussLink.setBackgroundColor(getResources().getColor(com.just.library.R.color.white));
    }


    /**
     * 获取后台开关
     */
    private void backstageSwitch() {
        // Fetches a site-wide switch that controls whether the share button is shown; errors are
        // ignored and leave the button untouched.
        OkHttpUtils.get().url(Address.WEBSITE_VERIFY_LIST).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(PublicEntity entity, int id) {

                try {
                    if (entity.isSuccess()) {
                        EntityPublic ep = entity.getEntity();
                        String verifyTranspond = ep.getVerifyTranspond();
                        ep.getVerifyCourseDiscuss();
                        // A null value throws here, and the catch leaves the share button as it
                        // was. The button is shown only when the switch is on and the loaded
                        // course is not LINEDOWN.
                        if (verifyTranspond.equals("ON") && (courseEntity == null
                                || !TextUtils.equals(courseEntity.getSellType(), "LINEDOWN"))) {
                            courseShare.setVisibility(View.VISIBLE);
                        } else {
                            courseShare.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
    }


    /**
     * 获取课程详情
     */
    public void getCourseDetails() {
        // Sends courseId and userId; with no login userId is sent as -1.
        Map<String, String> params = new HashMap<>();
        params.put("courseId", String.valueOf(courseId));
        params.put("userId", String.valueOf(userId));
        XLog.i(Address.COURSE_DETAILS + "?" + params + "----------------课程详情");
        showLoading(CourseDetailsActivity.this);
        OkHttpUtils.get().params(params).url(Address.COURSE_DETAILS).build().execute(new PublicEntityCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoading();
                Toast.makeText(CourseDetailsActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(PublicEntity entitys, int id) {
                cancelLoading();
                // On a successful response the tab fragments are built, with their set depending
                // on whether the course sell type is LINEDOWN.
                if (!TextUtils.isEmpty(entitys.toString())) {
                    String message = entitys.getMessage();
                    if (entitys.isSuccess()) {
                        detailsCourseShow.setVisibility(View.VISIBLE);
                        defaultMessage.setVisibility(View.GONE);
                        publicEntity = entitys;
                        entity = entitys.getEntity();
                        courseEntity = entity.getCourse();
                        fav = entity.isFav();
                        isOk = entity.isok();

                        // Regular courses show the chapter tab and download button and get all
                        // three fragments.
                        if (!TextUtils.equals(courseEntity.getSellType(), "LINEDOWN")) {
                            courseZhang.setVisibility(View.VISIBLE);
                            courseDownload.setVisibility(View.VISIBLE);
                            GlideUtil.loadImage(CourseDetailsActivity.this,
                                    Address.IMAGE_NET + entity.getCourse().getMobileLogo(), courseImg);
                            // Derived as a logged-in user with fav false; for example userId 7
                            // with fav false gives true, and userId -1 always gives false.
                            boolean isBuy = userId != -1 && !fav;
                            initFragments();
                            // Posted sticky so fragments that are created or attached after this
                            // point still receive the course data.
                            EventBus.getDefault().postSticky(new CourseDetailEvent(entity, isBuy));
                        } else {
                            // LINEDOWN courses hide play, chapter, download and share and get only
                            // the two-tab layout.
                            playBtn.setVisibility(View.GONE);
                            courseZhang.setVisibility(View.GONE);
                            courseDownload.setVisibility(View.GONE);
                            courseShare.setVisibility(View.GONE);
                            GlideUtil.loadImage(CourseDetailsActivity.this,
                                    Address.IMAGE_NET + entity.getCourse().getMobileLogo(), courseImg);
                            boolean isBuy = userId != -1 && !fav;
                            initFragments2();
                            EventBus.getDefault().postSticky(new CourseDetailEvent(entity, isBuy));
                        }
                        // Needed because initFragments or initFragments2 may have just added pages
                        // to the list the adapter already holds.
                        viewPagerAdapter.notifyDataSetChanged();
                    } else {

                        // A failed response swaps the detail panel for the default message panel
                        // showing the server's message.
                        detailsCourseShow.setVisibility(View.GONE);
                        defaultMessage.setVisibility(View.VISIBLE);
                        defaultMessageTv.setText(message);

                        Toast.makeText(CourseDetailsActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    //获取下载课程回传id
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDownLoadResultEvent(downtListEvent o) {
        // Integer.parseInt throws NumberFormatException if the message is not a number.
        parentId = Integer.parseInt(o.getMsg());
    }


    /**
     * 播放验证
     */
    public void verificationPlayVideo(final int duration, final boolean isRecord) {

        // Checks whether the current point may be played. With isRecord false it also dispatches
        // on file type; with isRecord true, as the timer uses it, it only reports the position.
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        params.put("flag", String.valueOf(1));
        params.put("duration", String.valueOf(duration));
        params.put("courseId", String.valueOf(courseId));
        params.put("kpointId", String.valueOf(kpointId));
        XLog.i(Address.VERIFICATION_PLAY + "?" + params + "---------------验证接口");
        OkHttpUtils.post().params(params).url(Address.VERIFICATION_PLAY).build().execute(new PublicEntityCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(PublicEntity entitys, int id) {
                if (entitys.isSuccess()) {
                    if (!isRecord) {
                        EntityPublic entities = entitys.getEntity();
                        // duration comes back in seconds and the player seeks in milliseconds; 75
                        // becomes 75000.
                        playPosition = entities.getDuration() * 1000;
                        String flag = entities.getFileType();
                        // Cleared before dispatch so an HD URL from the previous point is not
                        // offered for this one.
                        hDUrl = null;

                        // File type "PDF" or "1" opens the PDF viewer; an unrecognized type does
                        // nothing.
                        if (TextUtils.equals(flag, "PDF") || TextUtils.equals(flag, "1")) {
                            showPDF(entities);
                        } else if (TextUtils.equals(flag, "VIDEO")) {
                            videoType = "ke96";
                            playVideo(entities);
                        } else if (TextUtils.equals(flag, "AUDIO")) {
                            videoType = "ke96";
                            playAudio(entities);
                        } else if (TextUtils.equals(flag, "TXT")) {
                            playImageAndText(entities);
                        } else if (TextUtils.equals(flag, "GLEASONCOURSE")) {
                            videoType = "GLEASONCOURSE";
                            // Uses the point id from the response, not the kpointId field, to
                            // resolve the playable URL.
                            getCRMVIDEOUrl(courseId, entities.getKpointId());
                        }
                    } else {
                        Log.i("wtf", "position:" + duration);
                    }

                } else {
                    // Non-success shows the server message and nothing is played.
                    IToast.show(CourseDetailsActivity.this, entitys.getMessage());
                }
            }
        });

    }

    /**
     * Resolves a point's playable URL from GETREALURL and starts video directly, bypassing
     * NSKUtils; a success flag of false does nothing.
     */
    private void getCRMVIDEOUrl(int courseId, int id) {
        userId = (int) SharedPreferencesUtils.getParam(this, "userId", -1);
        hDUrl = null;
        OkHttpUtils.get().url(Address.GETREALURL).addParams("courseId", String.valueOf(courseId)).
                addParams("kpointId", String.valueOf(id))
                .addParams("userId", String.valueOf(userId))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        JSONObject entity = jsonObject.getJSONObject("entity");
                        // The local entity and videoUrl here shadow the activity fields of the
                        // same names; only localUrl is written.
                        String videoUrl = entity.getString("videourl");
                        localUrl = videoUrl;
                        XLog.i(localUrl + "---------localUrl");
                        videoView.resovlAudioLayout(false);
                        playBtn.setVisibility(View.GONE);
                        courseImg.setVisibility(View.GONE);
                        startVideo();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    IToast.show(CourseDetailsActivity.this, "播放地址无效");
                }

            }
        });
    }

    /**
     * 图文展示页面
     */
    private void playImageAndText(EntityPublic entity) {
        // Empty content opens nothing; otherwise the content and ids are passed to the
        // image-and-text screen as strings.
        String content = entity.getContent();
        if (!TextUtils.isEmpty(content)) {
            Intent intent = new Intent(CourseDetailsActivity.this, ImageAndTextActivity.class);
            intent.putExtra("content", content);
            intent.putExtra("courseId", String.valueOf(courseId));
            intent.putExtra("kpointId", String.valueOf(kpointId));
            startActivity(intent);
        }
    }

    /**
     * Switches the player to audio layout and asks NSKUtils to resolve the audio URL;
     * nskAudioResultUrl then starts playback.
     */
    private void playAudio(EntityPublic entity) {
        playBtn.setVisibility(View.GONE);
        courseImg.setVisibility(View.GONE);
        videoUrl = entity.getVideoUrl();
        videoView.resovlAudioLayout(true);
        NSKUtils.getInstance().setNskAudioResultUrlListener(this, videoUrl);
    }

    /**
     * The title is stored after the request is sent; since the request is asynchronous it is in
     * place before showPDF reads it.
     */
    public void verificationPlayVideo(String currentCourseName) {
        verificationPlayVideo(0, false);
        this.currentCourseName = currentCourseName;
    }


    /**
     * Opens the PDF viewer with the point's URL; an empty URL opens nothing.
     */
    private void showPDF(EntityPublic entity) {
        final String videoUrl = entity.getVideoUrl();
        if (!TextUtils.isEmpty(videoUrl)) {
            Intent intent = new Intent(CourseDetailsActivity.this, PDFActivity.class);
            intent.putExtra("name", currentCourseName);
            intent.putExtra("url", videoUrl);
            intent.putExtra("courseId", String.valueOf(courseId));
            intent.putExtra("kpointId", String.valueOf(kpointId));
            startActivity(intent);
        }
    }

    /**
     * 视频播放
     *
     * @param entity
     */
    public void playVideo(EntityPublic entity) {
        videoView.resovlAudioLayout(false);
        playBtn.setVisibility(View.GONE);
        courseImg.setVisibility(View.GONE);
        videoUrl = entity.getVideoUrl();
        // The HD listener is registered first, but setVideoData reads hDUrl only when the standard
        // result triggers startVideo, so an HD URL arriving after that is left out of the
        // definition list.
        NSKUtils.getInstance().setNskHDResultUrlListener(this, videoUrl);
        NSKUtils.getInstance().setNskStandardResultUrlListener(this, videoUrl);
    }

    @Override
    public void nskStandardResultUrl(String nskStandardResultUrl) {
        // The standard-definition result is what starts playback.
        localUrl = nskStandardResultUrl;
        XLog.i(localUrl + "---------localUrl");
        startVideo();
    }

    @Override
    public void nskHDResultUrl(String nskHDResultUrl) {
        // Only stored; it takes effect the next time setVideoData builds the definition list.
        hDUrl = nskHDResultUrl;
    }

    /**
     * Configures the player UI and data for the resolved localUrl, starts online playback and
     * starts the record timer.
     */
    public void startVideo() {

        resolveNormalVideoUI();

        initVideoBuilderMode();


        setVideoData();


        videoView.getStartButton().setVisibility(View.GONE);

        // Locking the player disables orientation following so the screen does not rotate while
        // locked.
        videoView.setLockClickListener((view, lock) -> {
            if (orientationUtils != null) {
                orientationUtils.setEnable(!lock);
            }
        });


        videoView.setAudioClickListener(new SampleControlVideo.AudioClickListener() {
            @Override
            public void onClick(View view, int type) {

            }

            @Override
            public void onPause() {
                isPause = true;
            }

            @Override
            public void onPlaying() {
                isPause = false;
            }

            @Override
            public void onComplete() {
                isPause = false;
            }

        });

        videoView.gotoPlay("onLine");

        // Called after gotoPlay with playPosition from the last verification response.
        videoView.setSeekOnStart(playPosition);

        // initTimer schedules only on its first call, so replaying points does not stack timers.
        initTimer();

    }

    /**
     * Audio counterpart of startVideo; it plays in "local" mode and starts no record timer.
     */
    public void startAudio() {
        resolveNormalAudioUI();

        initVideoBuilderMode();


        setVideoData();

        //音频不打开外部的旋转
        orientationUtils.setEnable(false);
        videoView.gotoPlay("local");
    }

    @Override
    public GSYBaseVideoPlayer getGSYVideoPlayer() {
        return videoView;
    }

    /**
     * Options are built from localUrl and videoTitle, so both must be set before this is used.
     */
    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        return new GSYVideoOptionBuilder()
                .setUrl(localUrl)
                .setCacheWithPlay(false)
                .setVideoTitle(videoTitle)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1);
    }


    /**
     * Builds the title list, course list and definition list from localUrl and hDUrl.
     */
    private void setVideoData() {
        SwitchVideoModel switchVideoModel = new SwitchVideoModel(videoTitle, localUrl);
        List<SwitchVideoModel> list = new ArrayList<>();
        list.add(switchVideoModel);
        videoView.setTypeList(list);

        courseDataList = new ArrayList<>();
        CourseListData data = new CourseListData();
        data.courseUrl = localUrl;
        data.courseName = videoTitle;
        courseDataList.add(data);
        videoView.setCourseList(courseDataList);

        // With both URLs the list holds standard then HD; with hDUrl null it holds only the
        // standard entry.
        courseDefinition = new ArrayList<>();
        if (localUrl != null) {
            SwitchVideoModel biaoQing = new SwitchVideoModel("标清", localUrl);
            courseDefinition.add(biaoQing);
        }
        if (hDUrl != null) {
            SwitchVideoModel gaoQing = new SwitchVideoModel("高清", hDUrl);
            courseDefinition.add(gaoQing);
        }
        // setTypeList is called first with the single-entry list and then with this definition
        // list.
        videoView.setTypeList(courseDefinition);
    }

    /**
     * Video UI: fullscreen icons set, speed and audio-switch buttons hidden.
     */
    private void resolveNormalVideoUI() {
        videoView.setEnlargeImageRes(R.drawable.iv_media_quanping);
        videoView.setShrinkImageRes(R.drawable.iv_media_esc);
        videoView.getBackButton().setBackgroundResource(R.drawable.video_detail_back);
        videoView.getSpeenBtn().setVisibility(View.GONE);
        videoView.getChangeAudioBtn().setVisibility(View.GONE);
    }

    /**
     * Audio UI additionally hides the fullscreen and start buttons.
     */
    private void resolveNormalAudioUI() {
        videoView.getFullscreenButton().setVisibility(View.GONE);
        videoView.getBackButton().setBackgroundResource(R.drawable.video_detail_back);
        videoView.getSpeenBtn().setVisibility(View.GONE);
        videoView.getChangeAudioBtn().setVisibility(View.GONE);
        videoView.getStartButton().setVisibility(View.GONE);
    }


    /**
     * Reports the start of viewing for the current point; the timer calls it once, on its first
     * run.
     */
    public void getCourseRecord() {
        try {
            userId = (int) SharedPreferencesUtils.getParam(this, "userId", -1);
            HashMap<String, String> params = new HashMap<>();
            // addSign receives an empty map; courseId, userId and kpointId are put into the map it
            // returns.
            Map signParams = SignUtil.getInstance().addSign(params);
            signParams.put("courseId", String.valueOf(courseId));
            signParams.put("userId", String.valueOf(userId));
            signParams.put("kpointId", String.valueOf(kpointId));
            OkHttpUtils.post().params(signParams).url(Address.ADD_COURSE_PLAYERTIMES).build().execute(new com.talrivel.entity2.PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.i("wtf", "getCourseRecord onError");
                }

                @Override
                public void onResponse(com.talrivel.entity2.PublicEntity response, int id) {
                    try {
                        if (response.isSuccess()) {
                            Log.i("wtf", "getCourseRecord");
                        } else {
                            Log.i("wtf", "getCourseRecord no success");
                        }
                    } catch (Exception e) {

                    }
                }
            });

        } catch (Exception e) {
            Log.i("wtf", "getCourseRecord Exception" + e.getMessage());
        }

    }

    /**
     * Reports the current play position for the point; the timer calls it on later runs while not
     * paused.
     */
    public void getUpdateCourseRecord() {
        try {
            userId = (int) SharedPreferencesUtils.getParam(this, "userId", -1);
            HashMap<String, String> params = new HashMap<>();
            Map signParams = SignUtil.getInstance().addSign(params);
            signParams.put("courseId", String.valueOf(courseId));
            signParams.put("userId", String.valueOf(userId));
            signParams.put("kpointId", String.valueOf(kpointId));
            // Position in whole seconds; 95400 ms is sent as 95.
            signParams.put("videoPlayDuration", String.valueOf(videoView.getCurrentPositionWhenPlaying() / 1000));
            OkHttpUtils.post().params(signParams).url(Address.COURSE_PLAYTIME_V2).build().execute(new com.talrivel.entity2.PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.i("wtf", "getUpdateCourseRecord onError");
                }

                @Override
                public void onResponse(com.talrivel.entity2.PublicEntity response, int id) {
                    try {
                        if (response.isSuccess()) {
                            Log.i("wtf", "getUpdateCourseRecord");
                        } else {
                            Log.i("wtf", "getUpdateCourseRecord no Response");
                        }
                    } catch (Exception e) {

                    }

                }
            });

        } catch (Exception e) {
            Log.i("wtf", "getUpdateCourseRecord Exception" + e.getMessage());
        }
    }


    /**
     * On success shows the message, sets fav false and switches the introduction fragment's icon
     * to the collected image.
     */
    private void AddCollect() {
        Map<String, String> params = new HashMap<>();
        params.put("courseId", String.valueOf(courseId));
        params.put("userId", String.valueOf(userId));

        OkHttpUtils.post().params(params).url(Address.ADD_COURSE_COLLECT)
                .build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                try {
                    if (response.isSuccess()) {
                        IToast.show(CourseDetailsActivity.this, response.getMessage());
                        fav = false;
                        if (courseIntroduceFragment != null) {
                            courseIntroduceFragment.setCollectionImage(R.mipmap.course_collect_pre);
                        }
                    } else {
                        IToast.show(CourseDetailsActivity.this, response.getMessage());
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * 取消收藏
     */
    private void cancelCollect() {
        // Reverse of AddCollect: on success fav becomes true and the icon returns to the
        // uncollected image.
        Map<String, String> params = new HashMap<>();
        params.put("courseId", String.valueOf(courseId));
        params.put("userId", String.valueOf(userId));

        XLog.i(Address.CANCEL_COLLECT + "?" + params + "--------------取消收藏");
        OkHttpUtils.post().params(params).url(Address.CANCEL_COLLECT)
                .build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                try {
                    if (response.isSuccess()) {
                        IToast.show(CourseDetailsActivity.this, response.getMessage());
                        fav = true;
                        if (courseIntroduceFragment != null) {
                            courseIntroduceFragment.setCollectionImage(R.mipmap.course_collect_nor);
                        }
                    } else {
                        IToast.show(CourseDetailsActivity.this, response.getMessage());
                    }
                } catch (Exception e) {

                }

            }
        });
    }

    public void closeActivity() {
        finish();
    }

    /**
     * Releases the event subscription, the check interval and the timer so none of them outlive
     * the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
        stopTimer();
    }

    /**
     * 支付成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PaySuccesEvent paySuccesEvent) {
        // A successful payment closes this screen.
        finish();
    }

    /**
     * Receives the check interval and free-watch limit, including the event that defaultPlay
     * posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetCheckTime(SetCheckTimeEvent event) {
        checkTime = event.getTime();
        freeTime = event.getFreeTime();

        // The previous interval is disposed first so changing points never leaves two check loops
        // running.
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
        if (checkTime > 0) {
            // With checkTime 5 the first check fires after 5 minutes and then every 5 minutes;
            // ticks arrive off the main thread, so UI work goes through runOnUiThread.
            subscribe = Observable.interval(checkTime, TimeUnit.MINUTES).
                    subscribe((Long tick) -> {
                        // Only interrupts while playing; a paused or stopped player skips that
                        // tick.
                        if (2 == videoView.getCurrentPlayer().getCurrentState()) {
                            runOnUiThread(() -> {
                                GSYVideoManager.onPause();
                                CheckDialog dialog = new CheckDialog();
                                dialog.show(getSupportFragmentManager(), "CheckDialog");
                                // Passing the check closes the dialog and resumes playback.
                                dialog.setOnCheckSuccessListener(() -> {
                                    dialog.cancel();
                                    GSYVideoManager.onResume();
                                });
                            });
                        }
                    });
        }
    }

    public void defaultPlay() {
        try {
            videoType = "ke96";
            // Tries the first child of the first chapter. Any exception here, such as a point
            // without children, falls back to treating the first top-level point as a
            // GLEASONCOURSE item; a course without points plays nothing. entity must have been
            // loaded by getCourseDetails before this runs.
            EntityPublic entityPublic = entity.getCourseKpoints().get(0);
            EntityPublic entity = entityPublic.getChildKpoints().get(0);
            kpointId = entity.getId();
            videoTitle = entity.getName();
            verificationPlayVideo(0, false);
            // Passes the point's check interval and free-watch duration to onSetCheckTime through
            // the event bus.
            EventBus.getDefault().post(new SetCheckTimeEvent(entity.getCaptchaTime(), entity.getFreeWatchDuration()));
        } catch (Exception e) {
            videoType = "GLEASONCOURSE";
            List<EntityPublic> entityPublicList = entity.getCourseKpoints();
            if (entityPublicList == null || entityPublicList.isEmpty()) {
                return;
            }
            courseId = entityPublicList.get(0).getCourseId();
            kpointId = entityPublicList.get(0).getId();
            getCRMVIDEOUrl(courseId, kpointId);
            EventBus.getDefault().post(new SetCheckTimeEvent(entityPublicList.get(0).getCaptchaTime(),
                    entityPublicList.get(0).getFreeWatchDuration()));
        }
    }



    /**
     * Single timer for play records; stopTimer cancels it and sets it to null, after which
     * initTimer cannot schedule again.
     */
    Timer timer = new Timer();
    private boolean isInit;

    /**
     * 初始化轮询
     */
    public void initTimer() {
        if (!isInit) {
            isInit = true;
            if (timer != null) {
                // First run at once, then every 60000 ms; runs happen on the Timer's thread and
                // only when a user is logged in.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (userId != -1) {
                            if (first) {
                                getCourseRecord();
                                first = false;
                            } else {
                                if (!isPause) {
                                    getUpdateCourseRecord();
                                }
                            }
                            // Also re-verifies each minute with the position in seconds; isRecord
                            // true makes the response only log.
                            verificationPlayVideo((videoView.getCurrentPositionWhenPlaying() / 1000), true);
                        }
                    }
                }, 0, 1 * 60 * 1000);
            }
        }
    }

    /**
     * Makes the first timer run call getCourseRecord and later runs getUpdateCourseRecord.
     */
    private boolean first = true;

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * The resolved audio URL becomes localUrl and playback starts through startAudio.
     */
    @Override
    public void nskAudioResultUrl(String audioUrl) {
        localUrl = audioUrl;
        startAudio();
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void clickForFullScreen() {

    }

    public void getCourse() {

    }

    /**
     * Same collect toggle as the collection button, exposed as a public method.
     */
    public void collection() {
        if (userId == -1) {
            IToast.show(CourseDetailsActivity.this, "请先登陆");
        } else {
            if (fav) {
                AddCollect();
            } else {
                cancelCollect();
            }
        }
    }

    /**
     * Same logic as the share button: does nothing before details load and reuses the first
     * dialog.
     */
    public void share() {
        if (courseEntity == null) {
            return;
        }
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this, R.style.custom_dialog);
            shareDialog.setCancelable(false);
            shareDialog.show();
            shareDialog.shareInfo(courseEntity, true, courseId, false, false);
        } else {
            shareDialog.show();
        }
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String errorMsg) {

    }

}
