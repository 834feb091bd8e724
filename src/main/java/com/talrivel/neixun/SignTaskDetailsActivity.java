/*
 * Shows the details of one internal training plan and lets the user sign up for it. initComponent
 * first reads the user id, plan id and sign-up status, then builds a three-tab pager whose tab
 * titles and fragments share the same index order. initData posts the user and plan ids to the
 * plan-record address. A successful reply fills the header views, is kept in SignUpEntity and is
 * handed to each of the three fragments through setData. Tapping the sign-up text checks the
 * plan's activity window against the clock before posting the sign-up request, and a successful
 * reply flips status and restyles the button.
 */
package com.talrivel.neixun;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.entity2.EntityPublic;
import com.talrivel.entity2.PublicEntity;
import com.talrivel.entity2.PublicEntityCallback;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.utils.SignUtil;
import com.talrivel.utils.XLog;
import com.zhy.http.okhttp.OkHttpUtils;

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

/**
 * 类释义：内部培训详情
 */
public class SignTaskDetailsActivity extends NXBaseActivity {
    @BindView(R.id.back_layout) LinearLayout backLayout;
    @BindView(R.id.title_text) TextView titleText;
    @BindView(R.id.trian_title) TextView trianTitle;
    @BindView(R.id.magic_indicator) MagicIndicator magicIndicator;
    @BindView(R.id.view_pager) ViewPager viewPager;
    @BindView(R.id.right_layout) LinearLayout rightLayout;
    @BindView(R.id.right_btn) ImageView rightBtn;
    @BindView(R.id.course_all) TextView courseAll;
    @BindView(R.id.exam_all) TextView examAll;
    @BindView(R.id.juan_all) TextView juanAll;
    @BindView(R.id.course_over) TextView courseOver;
    @BindView(R.id.exam_over) TextView examOver;
    @BindView(R.id.juan_over) TextView juanOver;
    @BindView(R.id.time) TextView time;
    @BindView(R.id.sign_task) TextView signTask;
    @BindView(R.id.email_text) TextView emailText;
    private NXViewPagerAdapter mViewPagerAdapter;
    private List<Fragment> fragmentList;
    /**
     * Titles are matched to fragmentList by position, so reordering one without the other puts the
     * wrong page under a tab.
     */
    private String[] tabTitle = {"培训任务", "培训资料", "培训简介"};
    private CommonNavigator commonNavigator;
    /**
     * userId falls back to -1 when no user id is stored in preferences, and planId to 0 when the
     * intent carries none; both are sent as strings in every request.
     */
    private int userId = -1, planId = 0;
    private SignTaskMissFragment trainMissionFragment;
    private SignTrainMaterialsFragment trainMaterialsFragment;
    private TrainProfileFragment trainProfileFragment;
    private ProgressDialog dialog = null;
    /**
     * Set only by a successful detail reply; the sign-up click reads its plan times, so a tap
     * before that reply throws inside the click's try block and does nothing.
     */
    private EntityPublic SignUpEntity;
    private String planname, plantime;
    private int status;//0未报名，其他为已报名

    @Override
    protected int initContentView() {
        return R.layout.activity_sign_task_details;
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void initComponent() {
        // Runs before the pages are built so the ids are in place for initData's request and the
        // sign-up button already matches the status.
        getIntentMessage();
        titleText.setText("培训详情");
        fragmentList = new ArrayList<>();
        trainMissionFragment = new SignTaskMissFragment();
        trainMaterialsFragment = new SignTrainMaterialsFragment();
        trainProfileFragment = new TrainProfileFragment();
        fragmentList.add(trainMissionFragment);
        fragmentList.add(trainMaterialsFragment);
        fragmentList.add(trainProfileFragment);
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        commonNavigator = new CommonNavigator(this);
        //自适应
        commonNavigator.setAdjustMode(true);
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdapter(new SignTabCommonNavigatorAdapter(this, Arrays.asList(tabTitle), viewPager));
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // Dividers appear only between tabs, inset by 10 dp converted to pixels for this screen's
        // density.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 10));
        mViewPagerAdapter = new NXViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(mViewPagerAdapter);
        // A limit of 2 keeps both neighbours of any page alive, so with three pages none of them
        // is torn down when the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
        // Binding forwards the pager's scroll and selection events to the indicator so the
        // highlighted tab follows swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);


    }

    private void getIntentMessage() {
        try {
            // The preference value comes back as an Object and is cast to Integer; any exception
            // in this block, including a failed cast, is swallowed and leaves the remaining fields
            // at their defaults.
            userId = (Integer) SharedPreferencesUtils.getParam(this, "userId", -1);
            planId = getIntent().getIntExtra("planId", 0);
            planname = getIntent().getStringExtra("planName");
            // status 0 means not signed up; checkStatus treats every other value as signed up.
            status = getIntent().getIntExtra("status", 0);
            checkStatus();
        } catch (Exception e) {

        }
    }

    private void checkStatus() {
        // Only status 0 leaves the text clickable in red; any other status turns it green and
        // makes it non-clickable.
        if (status == 0) {
            signTask.setClickable(true);
            signTask.setText("报名");
            signTask.setTextColor(Color.parseColor("#DA251D"));
        } else {
            signTask.setTextColor(Color.parseColor("#55ce69"));
            signTask.setClickable(false);
            signTask.setText("已报名");
        }
    }

    @Override
    protected void initData() {
        getTrainDetailList();
    }

    @OnClick({R.id.back_layout, R.id.sign_task})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.sign_task:
                try {
                    // Both plan times must match yyyy-MM-dd HH:mm:ss; a time in any other form
                    // throws a parse exception and the catch leaves the tap without effect.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
                    Date endDate = simpleDateFormat.parse(SignUpEntity.getPlan().getActivityEndTime());
                    Date starDate = simpleDateFormat.parse(SignUpEntity.getPlan().getActivityBeginTime());
                    // Both ends of the window are inclusive, so a tap exactly at the begin or end
                    // time passes both checks and signs up. For example, with the end time one
                    // second before now, the first branch shows that sign-up has ended.
                    if (endDate.getTime()<curDate.getTime()){
                        IToast.show(this,"报名已经结束");
                    }else if (starDate.getTime()>curDate.getTime()){
                        IToast.show(this,"报名未开始");
                    }else {
                        SignUpTask();
                    }

                } catch (Exception e) {

                }

                break;
        }
    }

    /**
     * 方法释义：获取内训详情
     **/
    private void getTrainDetailList() {
        try {
            // showLoading replaces the dialog field, so only the most recently created dialog can
            // be dismissed by cancelLoading.
            showLoading(this);
            Map<String, String> params = new HashMap<String, String>();
            params.put("userId", String.valueOf(userId));
            params.put("planId", String.valueOf(planId));
            // The signed map returned here, not params, is what gets posted and logged.
            Map<String, String> map = SignUtil.getInstance().addSign(params);
            // Logs the address followed by the map's toString form, which is for reading only and
            // is not a valid query string.
            XLog.i(Address.USER_PLAN_RECORD + "?" + map + "------------报名详情");
            OkHttpUtils.post()//
                    .params(map)
                    .url(Address.USER_PLAN_RECORD)//
                    .build()//
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            cancelLoading();
                        }

                        @Override
                        public void onResponse(PublicEntity publicEntity, int id) {
                            try {
                                // The loading dialog is dismissed in both response branches and
                                // in onError.
                                if (publicEntity.isSuccess()) {
                                    cancelLoading();
                                    // Kept so the sign-up click can check the plan's activity
                                    // window later.
                                    SignUpEntity = publicEntity.getEntity();
                                    trianTitle.setText(publicEntity.getEntity().getPlan().getName());
                                    // The period text is the begin and end times as received,
                                    // joined by " - ".
                                    time.setText(publicEntity.getEntity().getPlan().getActivityBeginTime()
                                            + " - " + publicEntity.getEntity().getPlan().getActivityEndTime());
                                    // Appending an empty string turns each total into text, so
                                    // setText never gets a bare number, which the int overload
                                    // would read as a resource id.
                                    courseAll.setText(publicEntity.getEntity().getRecord().getCourseTotal() + "");
                                    examAll.setText(publicEntity.getEntity().getRecord().getExamTotal() + "");
                                    juanAll.setText(publicEntity.getEntity().getRecord().getTestingTotal() + "");
                                    // All three pages receive the same entity; each fragment
                                    // stores it and applies it later through its own Handler
                                    // message.
                                    trainMissionFragment.setData(publicEntity.getEntity());
                                    trainMaterialsFragment.setData(publicEntity.getEntity());
                                    trainProfileFragment.setData(publicEntity.getEntity());
                                } else {
                                    cancelLoading();
                                    IToast.show(SignTaskDetailsActivity.this, publicEntity.getMessage());
                                }
                            } catch (Exception e) {

                            }
                        }
                    });

        } catch (Exception e) {

        }
    }

    /**
     * 方法释义：报名
     **/
    private void SignUpTask() {
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("userId", String.valueOf(userId));
            params.put("planId", String.valueOf(planId));
            Map<String, String> map = SignUtil.getInstance().addSign(params);
            XLog.i(Address.SIGN_UP_TASK + "?" + map + "------------报名");
            OkHttpUtils.post()//
                    .params(map)
                    .url(Address.SIGN_UP_TASK)//
                    .build()//
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            cancelLoading();
                        }

                        @Override
                        public void onResponse(PublicEntity publicEntity, int id) {
                            try {
                                // Success and failure both toast the server's message; only
                                // success marks the plan signed up and restyles the button through
                                // checkStatus.
                                if (publicEntity.isSuccess()) {
                                    IToast.show(SignTaskDetailsActivity.this, publicEntity.getMessage());
                                    status = 1;
                                    checkStatus();
                                } else {
                                    IToast.show(SignTaskDetailsActivity.this, publicEntity.getMessage());
                                }
                            } catch (Exception e) {

                            }
                        }
                    });

        } catch (Exception e) {

        }
    }


    @Override
    public void showLoading(Context context) {
        dialog = new ProgressDialog(context);
        dialog.setMessage("请稍后...");
        // Touching outside the dialog does not close it; it stays until cancelLoading dismisses
        // it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void cancelLoading() {
        // Clearing the field after dismissing means a repeated call finds null and does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
