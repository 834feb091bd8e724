/*
 * Shows one training plan's details. It reads the user id from shared preferences and the plan id,
 * name and time from the launching intent, then builds three tab fragments in a ViewPager linked
 * to a MagicIndicator tab strip. getTrainDetailList posts the user and plan ids to the plan-record
 * endpoint. A successful reply fills the progress bar and finished/total counters, labels the plan
 * ended or ongoing by comparing planTime with now, and passes the same entity to every fragment
 * through setData. Refresh strings posted on the EventBus re-run that request; the activity
 * registers in initComponent and unregisters in onDestroy.
 */
package com.talrivel.neixun;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.adapter.TabCommonNavigatorAdapter;
import com.talrivel.entity2.EntityPublic;
import com.talrivel.entity2.PublicEntity;
import com.talrivel.entity2.PublicEntityCallback;
import com.talrivel.ningxia.R;
import com.talrivel.ningxia.SignInListActivity;
import com.talrivel.utils.Address;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.utils.SignUtil;
import com.talrivel.utils.XLog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrainDetailsActivity extends NXBaseActivity {

    @BindView(R.id.trian_title_text)
    TextView trianTitle;
    @BindView(R.id.trian_time_text)
    TextView trianTime;
    @BindView(R.id.train_progressbar_text)
    ProgressBar trainProgressbar;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;

    @BindView(R.id.trian_courese_finish)
    TextView trianCoureseFinish;
    @BindView(R.id.trian_courese_total)
    TextView trianCoureseTotal;
    @BindView(R.id.trian_quest_finish)
    TextView trianQuestFinish;
    @BindView(R.id.trian_quest_total)
    TextView trianQuestTotal;
    @BindView(R.id.trian_completing_finish)
    TextView trianCompletingFinish;
    @BindView(R.id.trian_completing_total)
    TextView trianCompletingTotal;
    @BindView(R.id.right_btn)
    ImageView rightImage;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.trian_time_courese)
    TextView trianTimeCourese;

    @BindView(R.id.show_progressbar_text)
    TextView showProgressbar;

    /**
     * Both ids start at the same defaults that getIntentMessage falls back to, so a missing
     * preference or extra is posted as "-1" or "0".
     */
    private int userId = -1;
    private int planId = 0;
    private CommonNavigator commonNavigator;
    private TrainMissionFragment trainMissionFragment;
    private TrainMaterialsFragment trainMaterialsFragment;
    private TrainProfileFragment trainProfileFragment;
    private List<Fragment> fragmentList;
    private NXViewPagerAdapter mViewPagerAdapter;
    /**
     * Tab titles (training tasks, training materials, training introduction) must stay in the same
     * order as fragmentList, because the tab strip and the pager adapter are built from separate
     * lists and matched only by position.
     */
    private String[] tabTitle = new String[]{"培训任务", "培训资料", "培训简介"};
    private Float planProgress;
    private String planname;
    private String plantime;

    /**
     * Fills the fields that getTrainDetailList later sends. Any exception is swallowed, for
     * example a ClassCastException from a non-Integer stored userId. Fields not yet assigned keep
     * their defaults, and planname and plantime stay null.
     */
    private void getIntentMessage() {
        try {
            userId = (Integer) SharedPreferencesUtils.getParam(this, "userId", -1);
            planId = getIntent().getIntExtra("planId", 0);
            planname = getIntent().getStringExtra("planName");
            plantime = getIntent().getStringExtra("planTime");
        } catch (Exception e) {

        }
    }

    @Override
    protected void initComponent() {
        try {
            // One try covers the whole setup, so the first exception stops every step after it.
            // The views set up before that point stay as they are.
            EventBus.getDefault().register(this);
            getIntentMessage();
            rightImage.setBackgroundResource(R.drawable.calendar);
            titleText.setText("培训详情");
            fragmentList = new ArrayList<>();
            trainMissionFragment = new TrainMissionFragment();
            trainMaterialsFragment = new TrainMaterialsFragment();
            trainProfileFragment = new TrainProfileFragment();
            fragmentList.add(trainMissionFragment);
            fragmentList.add(trainMaterialsFragment);
            fragmentList.add(trainProfileFragment);
            magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
            commonNavigator = new CommonNavigator(this);
            commonNavigator.setAdjustMode(true);
            // Pivot 0.25 makes the strip scroll so the selected tab sits a quarter of the way
            // across. With adjust mode on, the tabs share the width evenly.
            commonNavigator.setScrollPivotX(0.25F);
            commonNavigator.setAdapter(new TabCommonNavigatorAdapter(this, Arrays.asList(tabTitle), viewPager));
            magicIndicator.setNavigator(commonNavigator);
            LinearLayout titleContainer = commonNavigator.getTitleContainer();
            // SHOW_DIVIDER_MIDDLE draws the splitter only between tabs, never before the first or
            // after the last.
            titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            titleContainer.setDividerPadding(UIUtil.dip2px(this, 10));
            titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
            mViewPagerAdapter = new NXViewPagerAdapter(getSupportFragmentManager(), fragmentList);
            viewPager.setAdapter(mViewPagerAdapter);
            // A limit of 2 with three pages keeps every page attached once created, so setData on
            // a fragment that is not on screen still finds its views.
            viewPager.setOffscreenPageLimit(2);
            ViewPagerHelper.bind(magicIndicator, viewPager);
            trianTitle.setText(planname);
            // For a plantime shaped "yyyy-MM-dd HH:mm:ss", dateAndHour is the text up to the hour
            // and minutes holds the minutes. The label therefore shows "yyyy-MM-dd HH:mm" with the
            // seconds dropped.
            String dateAndHour = plantime.split(":")[0];
            // If plantime is null or has no colon, this line or the one above throws, and the
            // catch leaves trianTime unset.
            String minutes = plantime.split(":")[1].split(":")[0];
            trianTime.setText(dateAndHour + ":" + minutes);
        } catch (Exception e) {

        }
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_train_details;
    }

    @Override
    protected void initData() {
        getTrainDetailList();
    }

    @Override
    protected void addListener() {
        // The listener is always attached, but the icon only becomes visible when the response
        // reports plan type 1.
        rightImage.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra("PLAN_ID", planId);
            intent.setClass(TrainDetailsActivity.this, SignInListActivity.class);
            startActivity(intent);
        });
    }

    /**
     * Only the course, exam and questionnaire refresh strings reload the record. Any other String
     * posted on the bus is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEveMain(String string) {
        if (string.equals("课程刷新") || string.equals("考试刷新") || string.equals("问卷刷新")) {
            getTrainDetailList();
        }
    }

    @OnClick({R.id.back_layout})
    public void onclick(View view) {
        int id = view.getId();
        if (id == R.id.back_layout) {
            finish();
        }
    }

    /**
     * Implemented by each tab fragment so the activity can hand all of them the same response
     * entity.
     */
    public interface OnActivityDataChangeCallBack {
        void setData(EntityPublic entityPublic);
    }

    /**
     * The blocking dialog is shown before the request and cancelled on error, on response, or if
     * building the request throws. The isFinishing check skips the cancel once the activity is
     * closing.
     */
    private void getTrainDetailList() {
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("请稍后...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        try {
            Map<String, String> params = new HashMap<>();
            params.put("userId", String.valueOf(userId));
            params.put("planId", String.valueOf(planId));
            // The map is reassigned because addSign returns the map that is actually posted.
            params = SignUtil.getInstance().addSign(params);
            XLog.i(Address.USER_PLAN_RECORD + "?" + params + "------------");
            OkHttpUtils.post().params(params).url(Address.USER_PLAN_RECORD).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    if (!isFinishing() && dialog.isShowing()) {
                        dialog.cancel();
                    }
                }

                @Override
                public void onResponse(PublicEntity entity, int id) {
                    if (!isFinishing() && dialog.isShowing()) {
                        dialog.cancel();
                    }
                    try {
                        // On failure only the server message is toasted, and every view keeps its
                        // previous values.
                        if (entity.isSuccess()) {
                            // The plan type arrives as a string. A non-numeric value throws here,
                            // the outer catch swallows it, and nothing below runs.
                            int plantype = Integer.valueOf(entity.getEntity().getPlan().getType());
                            if (plantype == 1) {
                                rightImage.setVisibility(View.VISIBLE);
                            }
                            // The percentage is a fraction scaled to 0..100 and truncated: 0.456
                            // becomes 45.6 and shows as "45%" with the bar at 45.
                            double percent = entity.getEntity().getRecord().getProgressPercentage() * 100;
                            showProgressbar.setText(((int) percent) + "%");
                            trainProgressbar.setProgress(((int) percent));
                            // Each finished count carries a trailing slash, so the pair of labels
                            // reads as "3/10".
                            trianCoureseFinish.setText(entity.getEntity().getRecord().getCourseFinish() + "/");
                            trianCoureseTotal.setText(entity.getEntity().getRecord().getCourseTotal() + "");
                            trianQuestFinish.setText(entity.getEntity().getRecord().getTestingFinish() + "/");
                            trianQuestTotal.setText(entity.getEntity().getRecord().getTestingTotal() + "");
                            trianCompletingFinish.setText(entity.getEntity().getRecord().getExamFinish() + "/");
                            trianCompletingTotal.setText(entity.getEntity().getRecord().getExamTotal() + "");
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date nowDate = new Date(System.currentTimeMillis());
                            try {
                                Date planDate = sdf.parse(plantime);
                                // A plan time earlier than now marks the plan ended (已结束). Any
                                // other parsed time marks it in progress (进行中).
                                if (planDate.getTime() < nowDate.getTime()) {
                                    trianTimeCourese.setText("已结束");
                                } else if (nowDate.getTime() <= planDate.getTime()) {
                                    trianTimeCourese.setText("进行中");
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // All three fragments receive the same entity object, and each reads
                            // its own part of it.
                            trainMissionFragment.setData(entity.getEntity());
                            trainMaterialsFragment.setData(entity.getEntity());
                            trainProfileFragment.setData(entity.getEntity());
                        } else {
                            IToast.show(TrainDetailsActivity.this, entity.getMessage());
                        }
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {
            if (!isFinishing() && dialog.isShowing()) {
                dialog.cancel();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register in initComponent, so the bus stops delivering
        // refresh strings to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
