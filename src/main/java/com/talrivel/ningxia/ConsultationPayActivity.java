/*
 * Fetches one consultation's details by the tconId from the launch intent, fills the screen with
 * them, and on submit forwards them to ConsultationConfirmOrderActivity. initComponent reads
 * tconId, and initData sets the title and starts the fetch. entityPublic is shared by the fetch
 * callback, setData and the submit click. While it is null, a submit click starts another fetch
 * instead of navigating.
 */
package com.talrivel.ningxia;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.base.BaseActivity;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.utils.Address;
import com.talrivel.utils.IToast;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ConsultationPayActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phoneNum)
    TextView phoneNum;
    @BindView(R.id.contact)
    TextView contact;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.expert)
    TextView expert;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.zixun_subject) //内容
            TextView zixunSubject;
    @BindView(R.id.submit)
    LinearLayout submit;
    @BindView(R.id.time)
    TextView time;//线上咨询时间
    @BindView(R.id.address_lin)
    LinearLayout address_lin;
    /**
     * Consultation id from the launch intent; it is 0 when the extra is absent and is sent to the
     * server as it is.
     */
    private int tconId;
    /**
     * Null until getExpert succeeds; setData and the submit click both read it.
     */
    private EntityPublic entityPublic;
    @Override
    protected int initContentView() {
        return R.layout.act_consultation_pay;
    }

    @Override
    protected void initComponent() {
        tconId = getIntent().getIntExtra("tconId", 0);
    }

    private void setData(){
        name.setText(entityPublic.getName());
        phoneNum.setText(entityPublic.getMobile());
       // Type 0 hides the address row and shows the text before the first space of consultTime
       // followed by endTime, so a consultTime of "day start" with endTime "end" displays as "day
       // end".
       if(entityPublic.getType()==0){
           contact.setText("视频咨询");
           address_lin.setVisibility(View.GONE);
           String data = entityPublic.getConsultTime();
           String[] ss = data.split(" ");
           time.setText(ss[0]+" "+entityPublic.getEndTime());
       }else{
           contact.setText("面对面咨询");
           address_lin.setVisibility(View.VISIBLE);
           String data = entityPublic.getConsultTime();
           String[] ss = data.split(" ");
           // For other types, the time shows consultTime's first token and the address row the
           // meeting place.
           time.setText(ss[0]);
           address.setText(entityPublic.getAddress());
       }
        expert.setText(entityPublic.getTeacherName());
        // The price is turned into text by string concatenation, so it shows without any
        // formatting.
        price.setText(entityPublic.getPrice()+"");
        zixunSubject.setText(entityPublic.getQuestion());
    }
    @Override
    protected void initData() {
        titleText.setText(R.string.confirmation_information);
        getExpert();
    }

    @Override
    protected void addListener() {

    }

    @OnClick({R.id.back_layout, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout://返回按钮
                finish();
                break;
            case R.id.submit://提交
                Intent intent =new Intent();
                intent.setClass(ConsultationPayActivity.this,ConsultationConfirmOrderActivity.class);
                // Without loaded details the click retries the fetch and stays on this screen, so
                // the user must tap again once it succeeds.
                if (entityPublic == null) {
                    getExpert();
                    break;
                }
                // The details travel in the intent together with tconId, so the next screen does
                // not fetch them again by itself.
                intent.putExtra("publicEntity",entityPublic);
                intent.putExtra("tconId",tconId);
                startActivity(intent);
                break;
        }
    }

    public void getExpert() {
        Map<String, String> map = new HashMap<>();
        map.put("tconId", tconId + "");
        // The tag groups this request for cancellation by tag. On error a toast is shown and
        // entityPublic is left as it was.
        OkHttpUtils.get().params(map).tag("获取确认信息").url(Address.TONOTARIZEMESSAGE).build().execute(new PublicEntityCallback() {
            @Override
            public void onResponse(PublicEntity publicEntity, int id) {
                // A response that is not a success leaves entityPublic and the screen unchanged
                // and shows no message.
                if (publicEntity.isSuccess()) {
                    entityPublic = publicEntity.getEntity();
                    setData();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                IToast.show(ConsultationPayActivity.this, "加载失败");
            }
        });
    }
}
