/*
 * Collects a message to an expert (comment text, name and an optional phone number), checks it in
 * two passes and posts it to the message endpoint. initComponent reads the teacher id from the
 * intent and the user id from shared preferences, then wires a Saripaar validator. The send button
 * triggers validate. On success the trimmed field values go to vertifyData, which calls
 * leaveMessage, and that closes the screen once the server reports success. Validation failures
 * and network errors surface only as toasts.
 */
package com.talrivel.expert.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Optional;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.mobsandgeeks.saripaar.annotation.PhoneNum;
import com.mobsandgeeks.saripaar.annotation.UserName;
import com.talrivel.base.BaseActivity;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.utils.ValidateUtil;
import com.talrivel.widget.SeriousEdit;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/*
     留言界面
 */
public class LeaveMessageActivity extends BaseActivity {


    /**
     * Order sets this field's place among the annotated fields, and sequence sets the order of
     * rules within it, so an empty name reports the NotEmpty message before the UserName rule is
     * tried.
     */
    @Order(value = 2)
    @NotEmpty(message = "请输入姓名", sequence = 1)
    @UserName(message = "用户名不能含有特殊字符", sequence = 2)
    @BindView(R.id.name_edit)
    SeriousEdit nameEdit;
    @NotEmpty(message = "请输入评论的内容", sequence = 1)
    @Order(value = 1)
    @BindView(R.id.pinglun_edittext)
    SeriousEdit pinglunEdittext;
    /**
     * Optional lets an empty phone pass; a non-empty one must still satisfy PhoneNum.
     */
    @Optional
    @NotEmpty(message = "请留下您的联系方式", sequence = 1)
    @PhoneNum(message = "请输入正确的手机号码", sequence = 2)
    @Order(value = 3)
    @BindView(R.id.phone_num)
    SeriousEdit phoneNumEdit;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.send_button)
    LinearLayout sendButton;
    private Validator validator;
    /**
     * Stays -1 when the intent has no extras or no "teacherId" key, and is then sent as the
     * teacher id.
     */
    private int teacherId = -1;
    private int userId = -1;

    @Override
    protected int initContentView() {
        return R.layout.activity_leave_message;
    }

    @Override
    protected void initComponent() {
        Bundle extras = getIntent().getExtras();
        if (extras != null){
            teacherId = extras.getInt("teacherId",-1);
        }
        // The cast needs the stored value to be an Integer; -1 is passed as the default and is
        // sent as the user id when nothing better comes back.
        userId = (Integer) SharedPreferencesUtils.getParam(this, "userId", -1);
        titleText.setText(R.string.leave_message);
        validator = new Validator(this);
        /*
            Validator 和 ValidationListener  第三方插件用来验证评论
         */
        validator.setValidationListener(new Validator.ValidationListener() {
            @Override
            public void onValidationSucceeded() {
                String pinglunContent = pinglunEdittext.getText().toString().trim();
                String name = nameEdit.getText().toString().trim();
                String phoneNum = phoneNumEdit.getText().toString().trim();
                vertifyData(pinglunContent, name, phoneNum);
            }


            @Override
            public void onValidationFailed(List<ValidationError> errors) {
                // Shows only the first failing field's first failed rule, so the user sees one
                // problem per tap.
                IToast.show(LeaveMessageActivity.this, errors.get(0).getFailedRules().get(0).getMessage(LeaveMessageActivity.this));
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {
        backLayout.setOnClickListener((view) -> finish());

    }


    @OnClick({R.id.back_layout, R.id.send_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                break;
            case R.id.send_button:
                // Runs the annotated rules; the listener set in initComponent decides what
                // follows.
                validator.validate();
                break;
        }
    }

    /**
     * 验证 评论内容 姓名 联系方式
     *
     * @param pinglunContent
     * @param name
     * @param phoneNum
     */
    private void vertifyData(String pinglunContent, String name, String phoneNum) {
        // Works on trimmed values, so text made only of spaces counts as empty here and ends with
        // a toast instead of a request.
        if (TextUtils.isEmpty(pinglunContent)) {
            IToast.show(this, "请输入你想要跟专家说的话");
        } else if (TextUtils.isEmpty(name)) {
            IToast.show(this, "请输入您的姓名");
        } else if (!TextUtils.isEmpty(phoneNum)) {
            if (!ValidateUtil.isMobile(phoneNum)) {
                IToast.show(this, "当前项为选填项，如果您需要电话联系，请验证后在输入");
            } else {
                leaveMessage(teacherId, pinglunContent, name, phoneNum);
            }
        } else {
            leaveMessage(teacherId, pinglunContent, name, phoneNum);
        }

    }

    /**
     * 请求网络的 留言接口
     *
     * @param id
     * @param pinglunContent
     * @param name
     * @param phoneNum
     */
    public void leaveMessage(int id, String pinglunContent, String name, String phoneNum) {
        // Posts form parameters; when no phone was given, mobile is sent as an empty string.
        OkHttpUtils.post()
                .url(Address.LEAVEMESSAGE)
                .addParams("teacherComment.teacherId", String.valueOf(id))
                .addParams("teacherComment.userId", String.valueOf(userId))
                .addParams("teacherComment.name", name)
                .addParams("teacherComment.content", pinglunContent)
                .addParams("teacherComment.mobile", String.valueOf(phoneNum))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        IToast.show(LeaveMessageActivity.this, "留言失败，请稍后重试");

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // An empty body, or "success" being false, ends with no message; a body
                        // without a boolean "success" makes getBoolean throw, and the exception is
                        // only printed.
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getBoolean("success")) {
                                    IToast.show(LeaveMessageActivity.this, "留言成功");
                                    // The screen closes only on success, so after an error the
                                    // typed text is still there for another try.
                                    finish();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });

    }
}
