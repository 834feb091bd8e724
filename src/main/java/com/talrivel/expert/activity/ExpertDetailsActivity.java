/*
 * Shows one expert's profile above a paged list of comments about them, and gates what a viewer
 * may do. initComponent gives the RecyclerView adapter a header of profile views and a footer with
 * a load-more button. initData reads teacherId from the intent and starts two requests that fill
 * the header and the list independently. The addable flag blocks consulting, commenting and
 * leaving messages on one's own profile, and users with no saved id are sent to login.
 * currentPage, addDataType and initFind are shared by load-more, the comment screen's result and
 * the comment callback, which replaces or appends rows.
 */
package com.talrivel.expert.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.talrivel.base.BaseActivity;
import com.talrivel.entity.CommentEntity;
import com.talrivel.entity.ExpertEntity;
import com.talrivel.entity.ExpertEntityCallBack;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.expert.adapter.ExpertDetailsCommentAdapter;
import com.talrivel.ningxia.LoginActivity;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.Constan;
import com.talrivel.utils.DividerItemDecoration;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SharedPreferencesUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ExpertDetailsActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.expert_details)
    RecyclerView expertDetails;
    @BindView(R.id.goto_send_pinlun)
    LinearLayout mCommentButton;

    /**
     * A launched activity that returns this result code triggers a reload of the first comment
     * page.
     */
    int resultCode = 1;
    ExpertDetailsCommentAdapter expertDetailsCommentAdapter;
    /**
     * Stays -1 until initData reads it from the intent, and remains -1 if the extra is missing.
     */
    private int teacherId = -1;
    /**
     * Comment pages are numbered from 1. The load-more button raises this value, and a failed
     * request steps it back.
     */
    private int currentPage = 1;//分页
    /**
     * NEWDATALOAD makes the next comment response replace the list, and ADDDATA makes it append.
     */
    private String addDataType = Constan.NEWDATALOAD;
    /**
     * True only until the first comment response, so the no-more toast is never shown for the
     * initial load.
     */
    private boolean initFind = true;

    private boolean addable = true;
    private int userId;
    TextView leaveMessageButton;
    TextView mConsult;

    TextView mCertificationNumber;
    TextView mAppointmentCount;
    private LinearLayout getMorePinlun;
    TextView videoPrice;
    TextView facePriceText;
    ImageView expertImg;
    TextView expertName;
    RatingBar courseRating;
    TextView career;
    private ExpertEntity.Entity.Teacher teacher;
    private float videopriceNum;
    private float facepriceNum;

    @Override
    protected int initContentView() {
        return R.layout.activity_expert_details;
    }

    @Override
    protected void initComponent() {
        titleText.setText(R.string.expert_details);
        // The parent is passed only for layout params. attachToRoot is false because the adapter
        // adds the header and footer itself.
        View headerView = LayoutInflater.from(this).inflate(R.layout.expert_details_header, (ViewGroup) expertDetails.getParent(), false);
        View footerView = LayoutInflater.from(this).inflate(R.layout.expert_pinlun_footer, (ViewGroup) expertDetails.getParent(), false);

        // Reads 0 when no user id is saved, and the click handlers treat 0 as not logged in.
        userId = (int) SharedPreferencesUtils.getParam(this, "userId", 0);
        // A logged-in user is held back until the details show whether this is their own profile.
        addable = userId == 0;

        expertDetailsCommentAdapter = new ExpertDetailsCommentAdapter(R.layout.expert_pinglun_item);
        expertDetails.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        expertName = headerView.findViewById(R.id.expert_name_details);
        courseRating = headerView.findViewById(R.id.course_rating);
        mAppointmentCount = headerView.findViewById(R.id.yuyue_count);
        mCertificationNumber = headerView.findViewById(R.id.renzheng_count);
        videoPrice = headerView.findViewById(R.id.video_price);
        facePriceText = headerView.findViewById(R.id.face_price_text);
        mConsult = headerView.findViewById(R.id.zixunbutton);
        leaveMessageButton = headerView.findViewById(R.id.liuyan_button);
        career = headerView.findViewById(R.id.career);
        expertImg = headerView.findViewById(R.id.expert_img);

        getMorePinlun = footerView.findViewById(R.id.getMorePinlun);

        expertDetailsCommentAdapter.addHeaderView(headerView);
        expertDetailsCommentAdapter.addFooterView(footerView);
        expertDetails.setAdapter(expertDetailsCommentAdapter);
        expertDetails.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        teacherId = getIntent().getIntExtra("teacherId", -1);
        // The two requests run independently and may answer in either order. Until the profile
        // arrives, a logged-in user stays blocked by addable.
        findCommentByTeacherId(teacherId, currentPage);
        getExpertDetails(teacherId);
    }

    //找到老师详情信息
    public void getExpertDetails(int teacherId) {
        OkHttpUtils.get()
                .tag("专家详情")
                .url(Address.EXPERTDETAILSTOPHALF)
                .addParams("teacherId", String.valueOf(teacherId))
                .build()
                .execute(new ExpertEntityCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("xiangyao", e.toString());
                    }

                    @Override
                    public void onResponse(ExpertEntity response, int id) {
                        if (response.isSuccess()) {
                            applayData(response);
                        }
                    }
                });
    }

    /**
     * Fills the header from the response's teacher and, for a logged-in user, decides addable.
     */
    private void applayData(ExpertEntity response) {
        teacher = response.getEntity().getTeacher();
        if (userId != 0) {
            // A logged-in user may act only on a profile that is not their own.
            addable = !(teacher.getUserId() == userId);
        }
        Log.i("xiangyao", userId + "---" + teacherId);

        videopriceNum = teacher.getVideoSubscribePrice();
        facepriceNum = teacher.getFaceSubscribePrice();
        Glide.with(this).load(Address.IMAGE_NET + teacher.getPicPath()).into(expertImg);
        expertName.setText(teacher.getName());
        courseRating.setRating(teacher.getAvgGrade());
        mAppointmentCount.setText(teacher.getCountSub() + "人预约过");
        mCertificationNumber.setText(teacher.getTeacherQualitilieCount() + "项认证");
        //线上问诊
        if (videopriceNum == 0) {
            videoPrice.setText("免费");
        } else {
            // new BigDecimal(float) carries the float's exact binary value. setScale rounds
            // half-up to two places, e.g. 99.9f shows as "￥99.90/小时".
            BigDecimal bigDecimal = new BigDecimal(videopriceNum);
            videoPrice.setText("￥".concat(String.valueOf( bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP))).concat("/小时"));
        }
        //线下问诊
        if (facepriceNum == 0) {
            facePriceText.setText("免费");
        } else {
            BigDecimal bigDecimal = new BigDecimal(facepriceNum);
            facePriceText.setText("￥".concat(String.valueOf(bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP))).concat("/天"));
        }
        // career is rendered as HTML markup, not plain text; a missing career leaves it empty.
        career.setText(teacher.getCareer() == null ? "" : Html.fromHtml(teacher.getCareer()));
    }

    /**
     * 获取指定老师的评论列表
     */
    public void findCommentByTeacherId(int teacherId, int currentPage) {
        // Both callbacks dismiss the loading indicator. Each page holds five comments.
        showLoading(this);
        OkHttpUtils.get().url(Address.EXPERTDETAILSCOMENT)
                .addParams("teacherId", String.valueOf(teacherId))
                .addParams("page.currentPage", String.valueOf(currentPage))
                .addParams("page.pageSize", String.valueOf(5))
                .build()
                .execute(new PublicEntityCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoading();
                        // The parameter shadows the field. When a later page fails, the field is
                        // stepped back so the next load-more retries that same page. A failed
                        // first page leaves the field at 1.
                        if (currentPage > 1) {
                            ExpertDetailsActivity.this.currentPage = currentPage - 1;
                        }
                    }

                    @Override
                    public void onResponse(PublicEntity response, int id) {
                        cancelLoading();
                        if (response.isSuccess()) {
                            try {
                                int totalPageSize = response.getEntity().getPage().getTotalPageSize();
                                List<CommentEntity> queryTeacherAssessList = response.getEntity().getQueryTeacherAssessList();
                                // A null list becomes empty, so setNewData clears the rows and
                                // addData adds none.
                                if (queryTeacherAssessList == null) {
                                    queryTeacherAssessList = new ArrayList<>();
                                }
                                // Going past the last page after the first load shows a toast that
                                // there is no more. For example, currentPage 3 with totalPageSize
                                // 2 triggers it.
                                if (currentPage > totalPageSize && !initFind) {
                                    IToast.show(ExpertDetailsActivity.this, "没有更多了");
                                }
                                initFind = false;//第一次刷新之后，数据加载就都算作加更多了

                                //数据加载
                                if (addDataType.equals(Constan.NEWDATALOAD)) {
                                    expertDetailsCommentAdapter.setNewData(queryTeacherAssessList);
                                } else if (addDataType.equals(Constan.ADDDATA)) {
                                    expertDetailsCommentAdapter.addData(queryTeacherAssessList);
                                }
                            } catch (Exception e) {
                                // Any exception in this block, such as from a missing entity or
                                // page, is logged and not rethrown.
                                Logger.e(e.getMessage());
                            }
                        }
                    }
                });
    }

    @Override
    protected void addListener() {
        // Each of the three action buttons checks addable before login. A blocked logged-in user
        // gets a toast, a user with no saved id goes to login, and only the remaining users reach
        // the action.
        mConsult.setOnClickListener(v -> {
            if (!addable) {
                IToast.show(this, "有什么话就在心里说吧");
                return;
            }
            if (userId == 0) {
                openActivity(LoginActivity.class);
                return;
            }
            showChooseDialog();
        });
        mCommentButton.setOnClickListener(v -> {
            if (!addable) {
                IToast.show(this, "有什么话就在心里说吧");
                return;
            }
            if (userId == 0) {
                openActivity(LoginActivity.class);
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("teacherId", teacherId);
            // Uses request code 1, and onActivityResult handles the returned result.
            openActivityForResult(SendPingLunActivity.class, bundle, 1);
        });
        leaveMessageButton.setOnClickListener(v -> {
            if (!addable) {
                IToast.show(this, "有什么话就在心里说吧");
                return;
            }
            if (userId == 0) {
                openActivity(LoginActivity.class);
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("teacherId", teacherId);
            openActivity(LeaveMessageActivity.class, bundle);
        });
        getMorePinlun.setOnClickListener(v -> {
            // Switches to appending and advances the page before requesting it. Repeated taps keep
            // advancing, even past the last page.
            addDataType = Constan.ADDDATA;
            ++currentPage;
            findCommentByTeacherId(teacherId, currentPage);
        });
        backLayout.setOnClickListener(v -> this.finish());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is compared, not requestCode. So any launched activity that returns
        // 1 resets to page 1 and replaces the list.
        if (resultCode == this.resultCode) {
            addDataType = Constan.NEWDATALOAD;
            currentPage = 1;
            findCommentByTeacherId(teacherId, currentPage);
        }
    }

    /**
     * The consultation type passed on: 1 for face-to-face, 0 for video. It starts at 1, changes
     * only when the radio selection changes, and keeps its value across dialog openings.
     */
    int type = 1;

    //选择视频还是面授
    public void showChooseDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.choosemethodofzixun)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        RadioGroup radioGroupID = (RadioGroup) holder.getView(R.id.radioGroupID);
                        radioGroupID.setOnCheckedChangeListener((group, checkedId) -> {
                            switch (checkedId) {
                                case R.id.facetoface:
                                    type = 1;
                                    break;
                                case R.id.video_method:
                                    type = 0;
                                    break;
                            }
                        });
                        // Passes the chosen type and teacherId to
                        // ExpertRequestConversationActivity, which builds its page URL from them,
                        // and then closes the dialog.
                        holder.setOnClickListener(R.id.next_step, v -> {
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", type);
                            bundle.putInt("teacherId", teacherId);//老师id
                            openActivity(ExpertRequestConversationActivity.class, bundle);
                            dialog.dismiss();
                        });
                    }
                })
                .setDimAmount(0.3f)
                .setMargin(10)
                .setOutCancel(true)
                .show(getSupportFragmentManager());
    }
}
