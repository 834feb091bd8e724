/*
 * Collects a consultation request (name, phone and subject) for an expert and sends it as a GET
 * request. initComponent reads the consultation type, teacher id, price and price text from the
 * intent, and the user id from shared preferences. The submit click runs vertifyWithUploadOrder,
 * which picks the price by type, checks the fields in order and calls addConversationOrder. A
 * successful response opens WatitingExpertRepeatActivity.
 */
package com.talrivel.expert.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.base.BaseActivity;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SharedPreferencesUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.math.BigDecimal;

import okhttp3.Call;

public class UpLoadRegestInfoActivity extends BaseActivity {


    @BindView(R.id.name_edit)
    EditText nameEdit;
    @BindView(R.id.zixun_time_edit)
    EditText zixunTimeEdit;
    @BindView(R.id.phoneNum_edit)
    EditText phoneNumEdit;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.submit)
    LinearLayout submit;
    /**
     * Read from the "type" extra: 0 and 1 each pick a price below, and any other value, including
     * the default -1, leaves the price at 0.
     */
    private int type;
    private int teacherId;
    private float videopriceNum;//视频咨询价格
    private float facepriceNum;//面对面咨询价格
    private int userId;
    @BindView(R.id.zixun_subject)
    EditText zixunSubject;
    @BindView(R.id.price_info)
    TextView priceInfoTextView;

    @Override
    protected int initContentView() {
        return R.layout.activity_up_load_regest_info;
    }

    @Override
    protected void initComponent() {
        titleText.setText("咨询申请");
        Bundle extras = getIntent().getExtras();
        // The starting intent must carry extras; each key falls back to -1 when absent.
        type = extras.getInt("type",-1);
       teacherId = extras.getInt("teacherId",-1);
       userId = (Integer) SharedPreferencesUtils.getParam(this,"userId",-1);
        // Both price fields read the same "price" extra, so types 0 and 1 send the same amount.
        videopriceNum = extras.getFloat("price",-1);
        facepriceNum = extras.getFloat("price",-1);
        String priceInfo = extras.getString("priceInfo");
        priceInfoTextView.setText(priceInfo);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {

    }

    @OnClick({R.id.back_layout, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.submit:

                vertifyWithUploadOrder();
                break;
        }
    }

    private void vertifyWithUploadOrder() {
        String name = nameEdit.getText().toString().trim();
        String phoneNumber = phoneNumEdit.getText().toString().trim();
        // Price stays 0 unless type is 0 or 1.
        BigDecimal bigDecimal = new BigDecimal(0);
        if (type == 0){
            // Going through String.valueOf keeps the float's printed digits: 99.9f becomes "99.9"
            // and then BigDecimal 99.9, whereas new BigDecimal(float) would carry the binary
            // rounding error.
            bigDecimal = new BigDecimal(String.valueOf(videopriceNum));
        }else if (type == 1){
            bigDecimal = new BigDecimal(String.valueOf(facepriceNum));
        }

        String zixunSubjectStr = zixunSubject.getText().toString().trim();

        // Checks stop at the first empty field, in the order name, phone, subject; the phone is
        // only checked for being non-empty, not for its format.
        if (TextUtils.isEmpty(name)) {
            IToast.show(this, "请输入您的姓名");
        } else if (TextUtils.isEmpty(phoneNumber)) {
            IToast.show(this, "请输入您的联系方式(手机)");
        } else if (TextUtils.isEmpty(zixunSubjectStr)) {
            IToast.show(this, "请输入您要咨询的主题");
        } else if (type == 1 && TextUtils.isEmpty("北京市区")) {
            IToast.show(this, "请输入地址");
        } else {

            // The subject is sent both as the question and as showName; the consult time, the
            // video time id "0" and the address are fixed literals.
            addConversationOrder(teacherId, bigDecimal, name, phoneNumber, zixunSubjectStr,
                    "2017-10-30", String.valueOf(type),
                    "0", "北京市区", userId,zixunSubjectStr);
        }


    }

    /**
     * 网络请求
     *
     * @param teacherId
     * @param bigDecimal
     * @param name
     * @param phoneNumber
     * @param question
     * @param data
     * @param type
     * @param videoId
     * @param address
     */

    public void addConversationOrder(int teacherId, BigDecimal bigDecimal, String name, String phoneNumber, String question, String data, String type, String videoId, @Nullable String address,int userId,String showName) {
        // Sends everything as query parameters of a GET; the price goes as the BigDecimal's
        // string, for example "99.9".
        OkHttpUtils.get()
                .url(Address.ADDZIXUNORDER)
                .addParams("teacherConsult.teacherId", String.valueOf(teacherId))
                .addParams("teacherConsult.price",String.valueOf(bigDecimal))
                .addParams("teacherConsult.name",name)
                .addParams("teacherConsult.mobile",phoneNumber)
                .addParams("teacherConsult.question",question)
                .addParams("teacherConsult.consultTime",data)
                .addParams("teacherConsult.type",type)
                .addParams("teacherConsult.videoTimeId",videoId)
                .addParams("teacherConsult.address",address)
                .addParams("userId",String.valueOf(userId))
                .addParams("showName",showName)
                .build()
                .execute(new PublicEntityCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        IToast.show(UpLoadRegestInfoActivity.this, "提交失败，请检查网络后重试");
                    }

                    @Override
                    public void onResponse(PublicEntity publicEntity, int i) {
                        // A response whose success flag is false shows nothing to the user.
                        if (publicEntity.isSuccess()){
                            openActivity(WatitingExpertRepeatActivity.class);
                        }
                    }
                });



    }
}
