/*
 * Shows the introduction tab of a course detail screen and handles its buy, play, enrol, share,
 * collect and add-to-cart actions. Course data arrives as a sticky CourseDetailEvent, which
 * onDataEvent stores once the fragment registers in onAttach. onResume then reads the saved userId
 * and, when data is present, getCourseDetails fills one of three panels chosen by sellType, plus
 * the teacher and recommended lists. Clicks, and buy() called by the hosting
 * CourseDetailsActivity, branch on login state, sellType and the pay button's current label.
 * onDestroy clears every sticky event on the default bus and unregisters.
 */
package com.talrivel.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talrivel.adapter.IntroduceCourseListAdapter;
import com.talrivel.adapter.TeacherListAdapter;
import com.talrivel.base.BaseFragment;
import com.talrivel.course.CourseDetailsActivity;
import com.talrivel.entity.AddCartEntity;
import com.talrivel.entity.CourseDetailEvent;
import com.talrivel.entity.EntityCourse;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.TeacherEntity;
import com.talrivel.expert.activity.ExpertDetailsActivity;
import com.talrivel.ningxia.ActivityInputInfo;
import com.talrivel.ningxia.ConfirmOrderActivity;
import com.talrivel.ningxia.LoginActivity;
import com.talrivel.ningxia.OffLineCourseRegestActivity;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.utils.ToastUtil;
import com.talrivel.utils.XLog;
import com.talrivel.widget.NoScrollListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseIntroduceFragment extends BaseFragment {


    @BindView(R.id.introduce_title)
    TextView introduceTitle;
    @BindView(R.id.introduce_count)
    TextView introduceCount;
    @BindView(R.id.introduce_context)
    TextView introduceContext;
    @BindView(R.id.course_collection_image)
    ImageView courseCollectionImage;
    @BindView(R.id.introduce_course_rec)
    RecyclerView introduceCourseRec;

    @BindView(R.id.number_tv)
    TextView number_tv;


    /**
     * Recreated on each getCourseDetails call that has recommendations; it wraps courseList.
     */
    private IntroduceCourseListAdapter courseListAdapter;
    @BindView(R.id.default_message_tv)
    TextView defauleTv;
    @BindView(R.id.introduce_onLine)
    LinearLayout introduceOnLine;
    @BindView(R.id.introduce_name)
    TextView introduceName;
    @BindView(R.id.introduce_price)
    TextView introducePrice;
    @BindView(R.id.introduce_company)
    TextView introduceCompany;
    @BindView(R.id.introduce_line)
    LinearLayout introduceLine;
    @BindView(R.id.introduce_line_name)
    TextView lineName;
    @BindView(R.id.introduce_line_price)
    TextView linePrice;
    @BindView(R.id.introduce_startTime)
    TextView lineStartTime;
    @BindView(R.id.introduce_stopTime)
    TextView lineStopTime;
    @BindView(R.id.introduce_line_progress)
    ProgressBar lineProgress;
    @BindView(R.id.introduce_line_company)
    TextView lineCompany;
    @BindView(R.id.introduce_postLin)
    LinearLayout postLin;

    @BindView(R.id.introduce_post_price)
    TextView postPrice;
    @BindView(R.id.introduce_post_count)
    TextView postCount;
    @BindView(R.id.introduce_pay)
    TextView introducePay;

    @BindView(R.id.introduce_post_name)
    TextView postName;
    @BindView(R.id.introduce_post_company)
    TextView postCompany;

    @BindView(R.id.introduce_post_rating)
    RatingBar postRating;
    @BindView(R.id.introduce_teacher_rec)
    NoScrollListView introduceTeacherRec;
    /**
     * The adapter is built once over teacherList and reused on every refresh.
     */
    private TeacherListAdapter teacherListAdapter;
    private EntityPublic entityPublic;
    /**
     * Backing list of teacherListAdapter; it is cleared and refilled in place, never replaced, so
     * the adapter and onItemClick index the same data.
     */
    private List<TeacherEntity> teacherList;

    private List<EntityPublic> courseList;
    /**
     * Set from the event and only read in onResume to pick the collection icon.
     */
    private boolean isCollection;
    /**
     * Same object as the hosting activity; the cast in onAttach means this fragment can only
     * attach to a CourseDetailsActivity.
     */
    private CourseDetailsActivity courseDetailsActivity;
    /**
     * Current price from the course, used for display and passed on for offline registration in
     * buy().
     */
    private float price;
    /**
     * COURSE, LINEDOWN or PACKAGE selects the panel to show; any other value leaves the panels'
     * visibility untouched.
     */
    private String sellType;
    private String courseName;
    private int courseId;
    private boolean isplay;
    /**
     * -1 when no user id is saved, which the click paths treat as not logged in.
     */
    private int userId;
    @BindView(R.id.default_teacher)
    TextView defauleTeacher;
    @BindView(R.id.course_add_cart)
    TextView courseAddCart;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Registering this early lets the sticky event be delivered at once, so entityPublic is
        // already set when onResume runs.
        EventBus.getDefault().register(this);
        this.courseDetailsActivity = (CourseDetailsActivity) activity;
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_course_introduce;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        teacherList = new ArrayList<>();
        courseList = new ArrayList<>();
        // The adapter keeps this list instance, which later refills mutate.
        teacherListAdapter = new TeacherListAdapter(getActivity(), teacherList);
        introduceTeacherRec.setAdapter(teacherListAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume so a login done in another screen takes effect when the user comes
        // back.
        userId = (int) SharedPreferencesUtils.getParam(getActivity(), "userId", -1);
        // With no event received yet, nothing is drawn and only the collection icon below is set.
        if (entityPublic != null) {
            courseId = entityPublic.getCourse().getId();
            // Runs on each resume, re-applying the panels and replacing the recommendation
            // adapter.
            getCourseDetails();
        }
        //判断是否已经收藏，收藏修改收藏按钮样式
        if (isCollection) {
            courseCollectionImage.setImageResource(R.mipmap.course_collect_pre);
        } else {
            courseCollectionImage.setImageResource(R.mipmap.course_collect_nor);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDataEvent(CourseDetailEvent courseDetailEvent) {
        entityPublic = courseDetailEvent.getData();
        isCollection = courseDetailEvent.isCollection();
    }

    //获取课程信息
    private void getCourseDetails() {
        EntityCourse course = entityPublic.getCourse();
        if (entityPublic != null) {
            courseId = course.getId();
            courseName = course.getName();
            price = course.getCurrentprice();
            // The float is converted exactly, then rounded to two places for display: 19.9f is
            // held as 19.8999996185..., and setScale(2, ROUND_HALF_UP) gives 19.90.
            BigDecimal bpmoney = new BigDecimal(price);
            sellType = course.getSellType();
            // For a course the server marks ok, the pay button gets the watch label and the cart
            // button is hidden; the LINEDOWN branch below sets the pay label again.
            if (entityPublic.isok()) {
                introducePay.setText("立即观看");
                courseAddCart.setVisibility(View.GONE);
            }
            if ("COURSE".equals(sellType)) {
                //线上课程
                postLin.setVisibility(View.GONE);
                introduceLine.setVisibility(View.GONE);
                introduceOnLine.setVisibility(View.VISIBLE);
                introduceName.setText(course.getName());

                // A price of 0 or less shows the free label and hides the purchase count; the
                // count text is still set below, just not visible.
                if (price > 0) {
                    introducePrice.setTextColor(getResources().getColor(R.color.col_ff341d));
                    introducePrice.setText("￥" + bpmoney.setScale(2, BigDecimal.ROUND_HALF_UP));
                } else {
                    introducePrice.setTextColor(getResources().getColor(R.color.color_28));
                    introducePrice.setText("免费");
                    introduceCount.setVisibility(View.GONE);
                }
                introduceCount.setText("购买量:" + course.getBuycount());
                if (!TextUtils.isEmpty(course.getCompanyName())) {
                    introduceCompany.setText("所属机构：" + course.getCompanyName());

                } else {
                    introduceCompany.setText("没有查到所属机构");

                }
            } else if ("LINEDOWN".equals(sellType)) {
                //线下课程
                String endTime = course.getCourseStartTime();//报名结束时间

                // Splitting on whitespace keeps only the date part of a value such as yyyy-MM-dd
                // HH:mm:ss; a value with no space is shown whole.
                String[] end = endTime.split("\\s+");
                lineStopTime.setText(end[0]);
                // The deadline check uses liveEndTime, not the value displayed above; a result of
                // 2 means now is at or past that time.
                int com = compare_date(course.getLiveEndTime());
                //判断报名时间是否截止，截止更改状态和可点击
                if (com == 2) {

                    // The button is greyed, relabelled and disabled, so its click no longer
                    // reaches onViewClicked.
                    introducePay.setBackgroundColor(getResources().getColor(R.color.col_898989));
                    introducePay.setText("报名时间已截止");
                    introducePay.setEnabled(false);
                } else {
                    introducePay.setText("立即报名");
                }

                postLin.setVisibility(View.GONE);
                introduceLine.setVisibility(View.VISIBLE);
                introduceOnLine.setVisibility(View.GONE);
                lineName.setText(course.getName());
                linePrice.setText("￥" + bpmoney.setScale(2, BigDecimal.ROUND_HALF_UP));

                String startTime = course.getCourseEndTime();//课程开始时间
                String[] start = startTime.split("\\s+");
                lineStartTime.setText(start[0]);

                if (!TextUtils.isEmpty(course.getCompanyName())) {
                    lineCompany.setText("所属机构：" + course.getCompanyName());
                    lineCompany.setVisibility(View.VISIBLE);
                } else {
                    lineCompany.setVisibility(View.GONE);
                }
                // Enrolled count against capacity: num 12 and peopleNum 30 fill the bar to 12 of
                // 30 and show the text 12/30.
                lineProgress.setMax(course.getPeopleNum());
                lineProgress.setProgress(entityPublic.getNum());
                number_tv.setText(entityPublic.getNum() + "/" + course.getPeopleNum());
            } else if ("PACKAGE".equals(sellType)) {
                //套餐
                postLin.setVisibility(View.VISIBLE);
                introduceLine.setVisibility(View.GONE);
                introduceOnLine.setVisibility(View.GONE);
                postName.setText(course.getName());
                postPrice.setText("￥" + bpmoney.setScale(2, BigDecimal.ROUND_HALF_UP));
                postCount.setText("购买量:" + course.getBuycount());
                // The average grade drives the star rating directly.
                postRating.setRating(entityPublic.getGradeAvg());//评分

                if (!TextUtils.isEmpty(course.getCompanyName())) {
                    postCompany.setText("所属机构：" + course.getCompanyName());
                    postCompany.setVisibility(View.VISIBLE);
                } else {
                    postCompany.setVisibility(View.GONE);
                }
            }


            introduceTitle.setText(course.getTitle());
            // The course context is HTML; Html.fromHtml turns its basic tags into styled text.
            introduceContext.setText(Html.fromHtml(course.getContext()));
            // A null or empty teacher list shows the placeholder text instead of the list.
            if (entityPublic.getCourse().getTeacherList() != null) {
                if (entityPublic.getCourse().getTeacherList().size() != 0) {
                    //老师表
                    defauleTeacher.setVisibility(View.GONE);
                    introduceTeacherRec.setVisibility(View.VISIBLE);
                    if (teacherList != null) {
                        // Cleared and refilled in place so the adapter from initComponent sees the
                        // new teachers; notifyDataSetChanged then redraws them.
                        teacherList.clear();
                    }

                    teacherList.addAll(entityPublic.getCourse().getTeacherList());
                    teacherListAdapter.notifyDataSetChanged();
                } else {
                    XLog.i("没有返回讲师列表1");
                    defauleTeacher.setVisibility(View.VISIBLE);
                    introduceTeacherRec.setVisibility(View.GONE);
                }
            } else {
                XLog.i("没有返回讲师列表2");
                defauleTeacher.setVisibility(View.VISIBLE);
                introduceTeacherRec.setVisibility(View.GONE);
            }



            //推荐表
            if (entityPublic.getRecommendedCourse() != null) {
                if (entityPublic.getRecommendedCourse().size() != 0) {

                    defauleTv.setVisibility(View.GONE);

                    if (courseList != null) {
                        courseList.clear();
                    }
                    courseList.addAll(entityPublic.getRecommendedCourse());
                    introduceCourseRec.setLayoutManager(new LinearLayoutManager(getActivity()));
                    // With nested scrolling off, the list scrolls together with its parent instead
                    // of on its own.
                    introduceCourseRec.setNestedScrollingEnabled(false);
                    courseListAdapter = new IntroduceCourseListAdapter(getActivity(), R.layout.item_introduce_course_list, courseList);
                    introduceCourseRec.setAdapter(courseListAdapter);
                    // Tapping a recommended course opens a new detail screen for its id, then asks
                    // the current detail activity to close.
                    courseListAdapter.setOnItemClickListener((adapter, view, position) -> {
                        Bundle open = new Bundle();
                        open.putInt("courseId", courseList.get(position).getId());
                        openActivity(CourseDetailsActivity.class, open);
                        courseDetailsActivity.closeActivity();


                    });
                } else {
                    XLog.i("推荐列表1");
                    introduceCourseRec.setVisibility(View.GONE);
                    defauleTv.setVisibility(View.VISIBLE);
                }
            } else {
                XLog.i("推荐列表2");
                introduceCourseRec.setVisibility(View.GONE);
                defauleTv.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * endTime must use the "yyyy-MM-dd HH:mm:ss" pattern. The current time is formatted and parsed
     * back, so both sides compare at whole-second precision. The result is 1 while now is strictly
     * before endTime, otherwise 2. An endTime that is missing or cannot be parsed gives 1.
     */
    public static int compare_date(String endTime) {
        //获取当前系统时间
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String statr = sdf.format(date);
        Date now = null;
        Date endDate = null;
        try {
            now = sdf.parse(statr);
            endDate = sdf.parse(endTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (now == null || endDate == null) {
            return 1;
        }
        //大于
        if (now.before(endDate)) {
            XLog.i("结束时间大" + statr + endTime);
            return 1;
            //小于
        } else {
            XLog.i("结束时间大" + statr + endTime);
            return 2;
        }
    }

    @Override
    protected void addListener() {
        //讲师点击事件
        introduceTeacherRec.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes teacherList, the same list the adapter shows, so the tapped teacher's
        // id is the one passed to the expert screen.
        int teacherId = teacherList.get(position).getId();
        Bundle bundle = new Bundle();
        bundle.putInt("teacherId", teacherId);
        openActivity(ExpertDetailsActivity.class, bundle);
    }

    @OnClick({R.id.course_share, R.id.course_collection, R.id.introduce_pay, R.id.course_add_cart})
    public void onViewClicked(View view) {
        // One handler for the four bound ids, told apart by the clicked view's id.
        switch (view.getId()) {
            case R.id.course_add_cart:
                // Adding to the cart needs a saved user; otherwise only a toast is shown, with no
                // login screen.
                if (userId == -1) {
                    ToastUtil.show("请先登陆", Toast.LENGTH_SHORT);
                } else {
                    addCart(courseId);
                }

                break;
            case R.id.course_share:
                ((CourseDetailsActivity) getActivity()).share();
                break;
            case R.id.course_collection:
                ((CourseDetailsActivity) getActivity()).collection();
                break;
            case R.id.introduce_pay:
                // Read at click time so the branch follows whatever label getCourseDetails last
                // set.
                String payText = introducePay.getText().toString();
                if (!isplay) {
                    if (userId == -1) {
                        // Without a saved user the pay button only opens login.
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {
                        // Offline courses go to the info form with their id and name; this is
                        // checked before the watch label, so a LINEDOWN course never starts
                        // playback here.
                        if ("LINEDOWN".equals(sellType)) {
                            //线下课程
                            Bundle off = new Bundle();
                            off.putInt("courseId", courseId);
                            off.putString("courseName", courseName);
                            openActivity(ActivityInputInfo.class, off);
                        } else if (getResources().getString(R.string.liji_look).equals(payText)) {
                            courseDetailsActivity.isPlayImmediately = true;//立即观看被点击
                            courseDetailsActivity.defaultPlay();
                        } else {
                            //线上课程
                            Intent intent = new Intent(getActivity(), ConfirmOrderActivity.class);
                            intent.putExtra("publicEntity", entityPublic);
                            startActivity(intent);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Entry point for the hosting activity. Unlike onViewClicked, it checks the watch label before
     * login, and sends offline courses to the registration screen with id and price instead of the
     * info form. The null check skips everything while the view is not bound.
     */
    public void buy() {
        if (introducePay != null) {
            String payText = introducePay.getText().toString();
            if (getResources().getString(R.string.liji_look).equals(payText)) {
                courseDetailsActivity.isPlayImmediately = true;//立即观看被点击
                courseDetailsActivity.defaultPlay();
            } else {
                if (!isplay) {
                    if (userId == -1) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {
                        if ("LINEDOWN".equals(sellType)) {
                            //线下课程

                            Bundle off = new Bundle();
                            off.putInt("courseId", courseId);
                            off.putFloat("coursePrice", price);
                            openActivity(OffLineCourseRegestActivity.class, off);
                        } else {
                            //线上课程
                            Intent intent = new Intent(getActivity(), ConfirmOrderActivity.class);
                            intent.putExtra("publicEntity", entityPublic);
                            startActivity(intent);

                        }
                    }
                }

            }
        }
    }

    /**
     * Posts courseId and userId to the cart address; parseNetworkResponse reads the body into an
     * AddCartEntity with Gson, and onResponse then shows the server's message whether or not the
     * add succeeded.
     */
    private void addCart(int courseId) {
        Map<String, String> params = new HashMap<>();
        params.put("courseId", String.valueOf(courseId));
        // userId is read again from preferences instead of the field, so it reflects the value
        // saved at the moment of the click.
        params.put("userId", String.valueOf(SharedPreferencesUtils.getParam(getActivity(), "userId", -1)));
        OkHttpUtils.post().params(params).url(Address.ADD_CART).build().execute(new Callback<AddCartEntity>() {
            @Override
            public AddCartEntity parseNetworkResponse(Response response, int id) throws Exception {
                return new Gson().fromJson(response.body().string(), AddCartEntity.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(AddCartEntity response, int id) {
                try {
                    if (response.isSuccess()) {
                        ToastUtil.show(response.getMessage(), Toast.LENGTH_SHORT);
                    } else {
                        ToastUtil.show(response.getMessage(), Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Takes a drawable resource id; callable only while the view is bound, since
     * courseCollectionImage is a bound view.
     */
    public void setCollectionImage(int collectionImage) {
        courseCollectionImage.setImageResource(collectionImage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every sticky event on the default bus, not only CourseDetailEvent, so a later
        // instance of this fragment does not receive this course's data.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

}
