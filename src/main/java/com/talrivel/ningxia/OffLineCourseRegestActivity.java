/*
 * Collects a registration for an offline course and submits it to the server as an order. Saripaar
 * rules on the bound name and phone fields run when the submit view is tapped. On success the five
 * trimmed inputs go out as a GET request, together with the course id, price and user id read in
 * initData. A successful reply opens OfflineCourseCreateActivity with the returned entity and
 * closes this screen.
 */
package com.talrivel.ningxia;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.PhoneNum;
import com.talrivel.base.BaseActivity;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.utils.Address;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.widget.SeriousEdit;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class OffLineCourseRegestActivity extends BaseActivity {


    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    /**
     * Sequence numbers order the rules within a field, so an empty phone reports the not-empty
     * message before the number format is checked.
     */
    @NotEmpty(message = "请输入用户名", sequence = 1)
    @BindView(R.id.name_edit)
    SeriousEdit nameEdit;

    @PhoneNum(message = "请输入正确的手机号", sequence = 2)
    @NotEmpty(message = "手机号不能为空", sequence = 1)
    @BindView(R.id.phone_edit)
    SeriousEdit phoneEdit;

    /**
     * Job, employer and remarks carry no rules and may be sent empty.
     */
    @BindView(R.id.zhiwu_edit)
    SeriousEdit zhiwuEdit;
    @BindView(R.id.danwei_edit)
    SeriousEdit danweiEdit;
    @BindView(R.id.beizhu_edit)
    SeriousEdit beizhuEdit;
    @BindView(R.id.submit)
    LinearLayout submit;

    private Validator validator;

    /**
     * Filled in initData, where -1 is the default given for each lookup when the intent or
     * preferences lack a value.
     */
    private int courseId, userId;
    private float price;

    @Override
    protected void initComponent() {
        // The validator reads this activity's annotated fields and must exist before addListener
        // registers its listener on it.
        validator = new Validator(this);
        titleText.setText("报名信息");
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // getParam's result is cast to int, with -1 as the default passed in.
        userId = (int) SharedPreferencesUtils.getParam(this, "userId", -1);
        courseId = bundle.getInt("courseId", -1);
        price = bundle.getFloat("coursePrice", -1);
    }

    @Override
    protected void addListener() {
        validator.setValidationListener(new Validator.ValidationListener() {
            @Override
            public void onValidationSucceeded() {
                // All five fields are read again here and trimmed before sending.
                String name = nameEdit.getText().toString().trim();
                String phone = phoneEdit.getText().toString().trim();
                String zhiwu = zhiwuEdit.getText().toString().trim();
                String danwei = danweiEdit.getText().toString().trim();
                String beizhu = beizhuEdit.getText().toString().trim();
                addOffLineOrder(courseId, name, phone, zhiwu, danwei, beizhu, price, userId);
            }

            @Override
            public void onValidationFailed(List<ValidationError> errors) {
                // Only the first rule of the first failing field is shown, so each tap on submit
                // gives one message.
                IToast.show(OffLineCourseRegestActivity.this,
                        errors.get(0).getFailedRules().get(0).getMessage(OffLineCourseRegestActivity.this));
            }
        });
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_off_line_course_regest;
    }

    @OnClick({R.id.back_layout, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.submit:
                // validate() reports back through the listener set in addListener; the order is
                // only sent from onValidationSucceeded.
                validator.validate();
                break;
        }
    }


    private void addOffLineOrder(int courseId, String name, String phone, String zhiwu,
                                 String danwei, String beizhu, float price, int userId) {
        // Every value goes as a query parameter in string form; price uses String.valueOf(float),
        // so 99 becomes "99.0" and the -1 default becomes "-1.0".
        OkHttpUtils.get()
                .url(Address.ADDOFFLINECOURSE)
                .addParams("courseId", String.valueOf(courseId))
                .addParams("name", name)
                .addParams("mobile", phone)
                .addParams("position", zhiwu)
                .addParams("unit", danwei)
                .addParams("description", beizhu)
                .addParams("price", String.valueOf(price))
                .addParams("userId", String.valueOf(userId))
                .build()
                .execute(new PublicEntityCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("xiangyao", e.toString());
                        IToast.show(OffLineCourseRegestActivity.this, "报名提交失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(PublicEntity response, int id) {
                        // On success the response entity is passed on as the serializable
                        // orderInfo, and finish() closes this form so back does not return to it.
                        if (response.isSuccess()) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("orderInfo", response.getEntity());
                            openActivity(OfflineCourseCreateActivity.class, bundle);
                            finish();
                        } else {
                            IToast.show(OffLineCourseRegestActivity.this, response.getMessage());
                        }
                    }
                });
    }
}
