/*
 * Shows one training course chosen by the courseId intent extra. getCourseDetails fetches it with
 * a GET, fills the title, time range, place, enrolment count, price, rich-text description and
 * banner image, and keeps the name and picture for sharing. It then compares four server times,
 * turned into seconds, with the device clock to colour a five-step progress bar and to disable the
 * buy button while liveBegin is still ahead or once liveEnd has passed. Share does nothing until a
 * course has loaded; buy sends users with no stored userId to LoginActivity and others to
 * ActivityInputInfo with the course id and name.
 */
package com.talrivel.ningxia;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.talrivel.base.BaseActivity;
import com.talrivel.entity.TrainDetailEntity;
import com.talrivel.utils.Address;
import com.talrivel.utils.DensityUtil;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.utils.ToastUtil;
import com.talrivel.utils.XLog;
import com.talrivel.widget.ShareDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zzhoujay.richtext.RichText;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class TrainDetailActivity extends BaseActivity {


    /**
     * Set only after a successful load; while empty the share button does nothing.
     */
    private String shareTitle;
    private String shareContent;
    private String sharePicture;
    @BindView(R.id.train_detail_title_tv)
    TextView trainDetailTitleTv;
    @BindView(R.id.train_detail_step_0)
    TextView trainDetailStep0;
    @BindView(R.id.train_detail_step_1)
    TextView trainDetailStep1;
    @BindView(R.id.train_detail_step_0_view)
    View trainDetailStep0View;
    @BindView(R.id.train_detail_step_1_view)
    View trainDetailStep1View;
    @BindView(R.id.train_detail_step_2)
    TextView trainDetailStep2;
    @BindView(R.id.train_detail_step_2_view)
    View trainDetailStep2View;
    @BindView(R.id.train_detail_step_3)
    TextView trainDetailStep3;
    @BindView(R.id.train_detail_step_3_view)
    View trainDetailStep3View;
    @BindView(R.id.train_detail_step_4)
    TextView trainDetailStep4;
    @BindView(R.id.train_detail_time)
    TextView trainDetailTime;
    @BindView(R.id.train_detail_place)
    TextView trainDetailPlace;
    @BindView(R.id.train_detail_student)
    TextView trainDetailStudent;
    @BindView(R.id.train_detail_price)
    TextView trainDetailPrice;
    @BindView(R.id.train_detail_context)
    TextView trainDetailContext;
    @BindView(R.id.train_detail_buy)
    TextView trainDetailBuy;
    @BindView(R.id.train_detail_image)
    ImageView trainDetailImage;
    private int courseId;

    @Override
    protected int initContentView() {
        return R.layout.activity_train_detail_layout;
    }

    @Override
    protected void initComponent() {
        // Falls back to 0 when the extra is missing, and that 0 is then sent as the courseId.
        courseId = getIntent().getIntExtra("courseId", 0);
        // The cast holds only while the image sits in a FrameLayout; another parent type would
        // throw ClassCastException.
        FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) trainDetailImage.getLayoutParams();
        // 图片高度设为横幅高度
        linearParams.height = DensityUtil.setBannerHeight(this);
        trainDetailImage.setLayoutParams(linearParams);
    }

    @Override
    protected void initData() {
        getCourseDetails(courseId);
    }

    @Override
    protected void addListener() {

    }

    @OnClick({R.id.train_detail_back_image, R.id.train_detail_share, R.id.train_detail_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.train_detail_back_image:
                finish();
                break;
            case R.id.train_detail_share:
                // shareTitle is filled only in onResponse, so this stops sharing before the
                // details arrive.
                if (TextUtils.isEmpty(shareTitle)) {
                    return;
                }
                ShareDialog shareDialog = new ShareDialog();
                // The share text is empty and the link is Address.COURSE_SHARE with the course id
                // appended, so id 42 gives COURSE_SHARE followed by "42".
                shareDialog.setOnShareClickListener(resultCode -> shareDialog.shareWith(resultCode,
                        shareTitle, "", Address.COURSE_SHARE + courseId, sharePicture, 0L));
                shareDialog.show(getSupportFragmentManager(), "ShareDialog");
                break;
            case R.id.train_detail_buy:
                // A missing userId defaults to -1, which is taken as not logged in; the cast
                // expects the stored value to be an Integer.
                int userId = (int) SharedPreferencesUtils.getParam(this, "userId", -1);
                Intent intent = new Intent();
                if (userId == -1) {
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(this, ActivityInputInfo.class);
                    intent.putExtra("courseId", courseId);
                    // The course name comes from shareTitle, which onResponse fills.
                    intent.putExtra("courseName", shareTitle);
                    startActivity(intent);
                }
                break;
        }
    }

    public void getCourseDetails(int courseId) {
        Map<String, String> map = new HashMap<>();
        map.put("courseId", String.valueOf(courseId));
        map.put("userId", String.valueOf(userId));
        XLog.i(Address.COURSE_DETAILS + "?" + map + "----------------培训班详情");
        // The loading indicator is dismissed on both the error path and the response path.
        showLoading(this);
        OkHttpUtils.get().params(map).url(Address.COURSE_DETAILS).build().execute(new com.zhy.http.okhttp.callback.Callback<TrainDetailEntity>() {
            @Override
            public TrainDetailEntity parseNetworkResponse(Response response, int id) throws Exception {
                // The body is read and turned into a TrainDetailEntity by Gson here, before
                // onResponse sees it.
                return new Gson().fromJson(response.body().string(), TrainDetailEntity.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request only dismisses the loader; the views keep their layout defaults
                // and shareTitle stays empty, so sharing stays off.
                cancelLoading();
            }

            @Override
            public void onResponse(TrainDetailEntity response, int id) {
                cancelLoading();
                // The screen may have been left while the details were on their way.
                if (isDestroyed()) {
                    return;
                }
                if (response.isSuccess()) {
                    TrainDetailEntity.EntityBean.CourseBean course = response.getEntity().getCourse();
                    // The banner and the share picture both use IMAGE_NET joined to the course's
                    // mobile logo path.
                    Glide.with(TrainDetailActivity.this).load(Address.IMAGE_NET + course.getMobileLogo()).into(trainDetailImage);
                    trainDetailTitleTv.setText(course.getName());
                    trainDetailTime.setText(String.format("%s - %s",
                            course.getCourseStartTime(), course.getCourseEndTime()));
                    trainDetailPlace.setText(course.getAddress());
                    trainDetailStudent.setText(String.format("%s人已报名", course.getEnrollNum()));
                    trainDetailPrice.setText(String.format("¥%s", course.getCurrentprice()));
                    RichText.from(course.getContext()).
                            into(trainDetailContext);

                    shareTitle = course.getName();
                    shareContent = course.getContext();
                    sharePicture = Address.IMAGE_NET + course.getMobileLogo();

                    // All four times are in seconds, like timeStamp(), so they compare directly; a
                    // time that fails to parse becomes 0 and so counts as already past.
                    long courseStart = date2TimeStamp(course.getCourseStartTime());
                    long courseEnd = date2TimeStamp(course.getCourseEndTime());
                    long liveBegin = date2TimeStamp(course.getLiveBeginTime());
                    long liveEnd = date2TimeStamp(course.getLiveEndTime());
                    // The checks below are independent and several can fire. With now 5000,
                    // liveBegin 4000, liveEnd 6000 and courseStart 7000, only the second passes:
                    // steps 0 and 1 turn red and buy stays enabled. With liveBegin 6000 and
                    // liveEnd 8000, only this first check fires, marking step 0 and disabling buy.
                    if (liveBegin > timeStamp()) {
                        trainDetailStep0.setBackgroundResource(R.drawable.train_progress_bg);
                        trainDetailStep0View.setBackgroundColor(getResources().getColor(R.color.red));

                        trainDetailBuy.setBackgroundColor(getResources().getColor(R.color.text_orangeFF8));
                        trainDetailBuy.setText("等待报名");
                        trainDetailBuy.setEnabled(false);
                    }
                    if (liveBegin < timeStamp()) {
                        trainDetailStep0.setBackgroundResource(R.drawable.train_progress_bg);
                        trainDetailStep0View.setBackgroundColor(getResources().getColor(R.color.red));
                        trainDetailStep1.setBackgroundResource(R.drawable.train_progress_bg);
                        trainDetailStep1View.setBackgroundColor(getResources().getColor(R.color.red));
                    }
                    // Runs after the earlier checks, so once liveEnd has passed, its gray style
                    // and text replace whatever the button had before.
                    if (liveEnd < timeStamp()) {
                        trainDetailStep2.setBackgroundResource(R.drawable.train_progress_bg);
                        trainDetailStep2View.setBackgroundColor(getResources().getColor(R.color.red));

                        trainDetailBuy.setBackgroundColor(getResources().getColor(R.color.text_gray999));
                        trainDetailBuy.setText("报名结束");
                        trainDetailBuy.setEnabled(false);
                    }
                    if (courseStart < timeStamp()) {
                        trainDetailStep3.setBackgroundResource(R.drawable.train_progress_bg);
                        trainDetailStep3View.setBackgroundColor(getResources().getColor(R.color.red));
                    }
                    // Step 4 has no connector view, so only its background changes.
                    if (courseEnd < timeStamp()) {
                        trainDetailStep4.setBackgroundResource(R.drawable.train_progress_bg);
                    }
                } else {
                    // On a failed result the server's own message is shown.
                    ToastUtil.show(response.getMessage(), Toast.LENGTH_SHORT);
                }

            }
        });
    }

    /**
     * 通过时间获取对应的时间戳
     *
     * @param date_str 输入的时间
     * @return 时间戳
     */
    private long date2TimeStamp(String date_str) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Parsed in the device's default time zone and divided by 1000 to get seconds; null or
            // badly formatted input is caught below and yields 0.
            return sdf.parse(date_str).getTime() / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取当前时间的时间戳
     * 手机自己获取
     *
     * @return 时间戳
     */
    public long timeStamp() {
        // Seconds, matching date2TimeStamp, so the comparisons never mix units.
        return System.currentTimeMillis() / 1000;
    }
}
