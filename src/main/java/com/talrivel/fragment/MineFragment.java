package com.talrivel.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.talrivel.base.BaseFragment;
import com.talrivel.course.download.DownLoadNewActivity;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.neixun.SignActivity;
import com.talrivel.ningxia.AmendUserMessageActivity;
import com.talrivel.ningxia.ApplyForInvoicingActivity;
import com.talrivel.ningxia.ConsultationForMeActivity;
import com.talrivel.ningxia.CourseOfMeActivity;
import com.talrivel.ningxia.LeavMeassageOfMEActivity;
import com.talrivel.ningxia.LoginActivity;
import com.talrivel.ningxia.MineApplyOrderActivity;
import com.talrivel.ningxia.MyBookRoomActivity;
import com.talrivel.ningxia.MyCollectionNewActivity;
import com.talrivel.ningxia.MyConsultationActivity;
import com.talrivel.ningxia.MyAddressActivity;
import com.talrivel.ningxia.MyCertificateActivity;
import com.talrivel.ningxia.MyCourseNewActivity;
import com.talrivel.ningxia.MyHistoryActivity;
import com.talrivel.ningxia.MyMessageActivity;
import com.talrivel.ningxia.MyNewOrderActivity;
import com.talrivel.ningxia.NeiXunActivity;
import com.talrivel.ningxia.NewMessageListActivity;
import com.talrivel.ningxia.OpinionFeedbackActivity;
import com.talrivel.ningxia.R;
import com.talrivel.ningxia.RemoveBindingActivity;
import com.talrivel.ningxia.ShoppingCartActivity;
import com.talrivel.ningxia.StudyStatisticsActivity;
import com.talrivel.ningxia.SystemSettingActivity;
import com.talrivel.utils.Address;
import com.talrivel.utils.Constan;
import com.talrivel.utils.GlideUtil;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.zxing.app.CaptureActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MineFragment extends BaseFragment {

    public static final int REQUEST_CODE = 111;

    private static MineFragment mineFragment;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.sao_code)
    ImageView saoCode;

    @BindView(R.id.myCollect_rl)
    RelativeLayout myCollect_rl;
    @BindView(R.id.my_course)
    TextView myCourse;
    @BindView(R.id.my_history)
    TextView myHistoty;
    @BindView(R.id.my_role)
    TextView myRole;
    @BindView(R.id.advisory_teacher_layout)
    RelativeLayout advisoryTeacherRec;

    @BindView(R.id.advisory_teacher_view)
    View advisoryTeacherView;


    @BindView(R.id.advisory_teacher_layout_tv)
    TextView advisoryTeachertv;

    @BindView(R.id.advisory_layout_tv)
    TextView advisoryTv;

    private int userType;
    private int userId;
    private static final int REQUEST_QRCODE = 1;
    @BindView(R.id.my_collect_image)
    ImageView myCollectImage;
    @BindView(R.id.my_collect_layout)
    RelativeLayout myCollectLayout;
    @BindView(R.id.history_image)
    ImageView historyImage;
    @BindView(R.id.personal_information_order_image)
    ImageView personalInformationOrderImage;
    @BindView(R.id.my_order_image)
    ImageView myOrderImage;
    @BindView(R.id.my_order_layout)
    RelativeLayout myOrderLayout;
    @BindView(R.id.apply_history_order_layout)
    RelativeLayout applyHistoryOrderLayout;
    @BindView(R.id.red_point)
    ImageView redPoint;
    @BindView(R.id.history_message_layout)
    RelativeLayout historyMessageLayout;

    @BindView(R.id.myLeaveMessageRecord)
    RelativeLayout myLeaveMessageRecord;

    @Override
    public void onResume() {
        super.onResume();
        userId = (int) (SharedPreferencesUtils.getParam(getActivity(),"userId",-1));
        if (userId == -1) {
            userName.setText(R.string.no_login);
            myRole.setVisibility(View.GONE);
            redPoint.setVisibility(View.GONE);
            Glide.with(this).load(R.drawable.defined_user_head).bitmapTransform(new CropCircleTransformation(getActivity())).into(ivLogo);
        } else {
            getUserMessage();
            //检查未读消息
            checkUnReadMessage(userId);
        }
    }

    public static MineFragment getInstance() {
        if (mineFragment == null) {
            mineFragment = new MineFragment();
        }
        return mineFragment;
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initComponent() {
    }

    @Override
    protected void initData() {
        mineFragment = this;
    }

    @Override
    protected void addListener() {
        findViewById(R.id.my_course_all).setOnClickListener(this::onViewClicked);
        findViewById(R.id.my_certificate).setOnClickListener(this::onViewClicked);
        findViewById(R.id.my_shopping_cart).setOnClickListener(this::onViewClicked);
        findViewById(R.id.my_invoice).setOnClickListener(this::onViewClicked);
        findViewById(R.id.my_address).setOnClickListener(this::onViewClicked);
        findViewById(R.id.study_statistics).setOnClickListener(this::onViewClicked);
        findViewById(R.id.remove_binding).setOnClickListener(this::onViewClicked);
    }

    @OnClick({R.id.sao_code, R.id.mybookroom, R.id.my_course, R.id.my_history, R.id.my_download_layout, R.id.myCollect_rl,
            R.id.feedback_layout, R.id.setting_layout, R.id.system_notice_layout,
            R.id.advisory_layout, R.id.advisory_teacher_layout, R.id.my_collect_layout, R.id.my_order_layout,
            R.id.apply_history_order_layout,
            R.id.myLeaveMessageRecord,
            R.id.history_message_layout,
            R.id.iv_logo
    })
    public void onViewClicked(View view) {
        if (userId == -1){
            openActivity(LoginActivity.class);
            return;
        }

        Intent intent = new Intent();
        switch (view.getId()) {
            //个人资料
            case R.id.iv_logo:
                openActivity(AmendUserMessageActivity.class);
                break;
            //签到
            case R.id.sao_code:
                intent.setClass(getActivity(), CaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            //收藏
            case R.id.myCollect_rl:
                openActivity(MyCollectionNewActivity.class);
                break;
            //我的书库
            case R.id.mybookroom:
                openActivity(MyBookRoomActivity.class);
                break;
            //我的课程
            case R.id.my_course:
                openActivity(CourseOfMeActivity.class);
                break;
            case R.id.my_course_all:
                openActivity(MyCourseNewActivity.class);
                break;
            case R.id.my_certificate:
                openActivity(MyCertificateActivity.class);
                break;
            case R.id.study_statistics:
                openActivity(StudyStatisticsActivity.class);
                break;
            case R.id.remove_binding:
                openActivity(RemoveBindingActivity.class);
                break;
            //我的下载
            case R.id.my_download_layout:
                openActivity(DownLoadNewActivity.class);
                break;
            //我的历史
            case R.id.my_history:
                openActivity(MyHistoryActivity.class);
                break;
            //意见反馈
            case R.id.feedback_layout:
                openActivity(OpinionFeedbackActivity.class);
                break;
            //设置
            case R.id.setting_layout:
                openActivity(SystemSettingActivity.class);
                break;
            //系统消息
            case R.id.system_notice_layout:
                openActivity(NewMessageListActivity.class);
                break;
            //我的咨询
            case R.id.advisory_layout:
                intent.setClass(getActivity(), MyConsultationActivity.class);
                startActivity(intent);
                break;
            //他人咨询
            case R.id.advisory_teacher_layout:
                intent.setClass(getActivity(), ConsultationForMeActivity.class);
                startActivity(intent);
                break;
            //我参与的培训
            case R.id.my_collect_layout:
                intent.setClass(getActivity(), NeiXunActivity.class);
                startActivity(intent);
                break;
            //我的订单
            case R.id.my_order_layout:
                openActivity(MyNewOrderActivity.class);
                break;

            //申请订单
            case R.id.apply_history_order_layout:
                openActivity(MineApplyOrderActivity.class);
                break;
            case R.id.my_shopping_cart:
                openActivity(ShoppingCartActivity.class);
                break;
            case R.id.my_invoice:
                openActivity(ApplyForInvoicingActivity.class);
                break;
            case R.id.my_address:
                openActivity(MyAddressActivity.class);
                break;
            //我的留言
            case R.id.myLeaveMessageRecord:
                intent.setClass(getActivity(), MyMessageActivity.class);
                startActivity(intent);
                break;

            //历史留言
            case R.id.history_message_layout:
                intent.setClass(getActivity(), LeavMeassageOfMEActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                Intent intent = new Intent(getActivity(), SignActivity.class);
                String scanResult = data.getStringExtra("SCAN_RESULT");
                intent.putExtra("url", scanResult + "&u=" + userId);
                Log.i("wtf", "url:" + scanResult + "&u=" + userId);
                startActivity(intent);
            }
        }
    }

    //获取用户信息
    private void getUserMessage() {
        showLoading(getActivity());
        OkHttpUtils
                .get()
                .addParams("userId", String.valueOf(userId))
                .url(Address.MY_MESSAGE)
                .build()
                .execute(new PublicEntityCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoading();
                    }

                    @Override
                    public void onResponse(PublicEntity response, int id) {
                        try {
                            if (response.isSuccess()) {
                                cancelLoading();
                                EntityPublic userMessageDTO = response.getEntity().getUserExpandDto();
                                if (userMessageDTO.getAvatar() == null) {
                                    ivLogo.setBackgroundResource(R.drawable.defined_user_head);
                                } else {
                                    GlideUtil.loadCircleHeadImage(getActivity(), Address.IMAGE_NET + userMessageDTO.getAvatar(), ivLogo);
                                }
                                String showname = userMessageDTO.getShowname();//昵称
                                String companyName = userMessageDTO.getCompanyName();//企业名称
                                String mEmail = userMessageDTO.getEmail();//邮箱
                                String mobile = userMessageDTO.getMobile();//手机
                                if (!TextUtils.isEmpty(showname)) {
                                    userName.setText(showname);
                                } else if (!TextUtils.isEmpty(mEmail)) {
                                    userName.setText(mEmail);
                                } else {
                                    userName.setText(mobile);
                                }
                                if (!TextUtils.isEmpty(mobile)) {
                                    SharedPreferencesUtils.setParam(getActivity(), Constan.USER_KEY, mobile);
                                } else {
                                    SharedPreferencesUtils.setParam(getActivity(), Constan.USER_KEY, mEmail);
                                }

                                myRole.setVisibility(View.VISIBLE);
                                userType = userMessageDTO.getUserType();
                                int companyId = userMessageDTO.getCompanyId();
                                //企业角色
                                if (!"null".equals(String.valueOf(companyId)) && companyId > 0) {

                                    myCollectLayout.setVisibility(View.VISIBLE);
                                    myRole.setText(companyName);

                                } else {

                                    myCollectLayout.setVisibility(View.GONE);
                                    //学员角色
                                    if (userType == 1) {
                                        myRole.setText("(学员)");
                                        //专家角色
                                    } else if (userType == 2) {
                                        myRole.setText("(专家)");
                                    }
                                }

                                //专家
                                if (userType == 2) {
                                    //历史留言
                                    historyMessageLayout.setVisibility(View.VISIBLE);
                                    advisoryTeacherRec.setVisibility(View.VISIBLE);
                                    advisoryTeacherView.setVisibility(View.VISIBLE);
                                } else {
                                    historyMessageLayout.setVisibility(View.GONE);
                                    advisoryTeacherRec.setVisibility(View.GONE);
                                    advisoryTeacherView.setVisibility(View.GONE);
                                }
                            } else {
                                IToast.show(getActivity(), response.getMessage());
                            }

                        } catch (Exception e) {
                        }
                    }
                });
    }


    public void checkUnReadMessage(int userId) {
        OkHttpUtils.get().url(Address.CHECKUNREAADMESSAGE)
                .addParams("userId", String.valueOf(userId))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String s, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        int count = Integer.parseInt(jsonObject.getString("entity"));
                        if (count > 0) {
                            redPoint.setVisibility(View.VISIBLE);
                        } else {
                            redPoint.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (userId > 0) {
                checkUnReadMessage(userId);
            } else {
                redPoint.setVisibility(View.GONE);
            }
        }
    }


}
