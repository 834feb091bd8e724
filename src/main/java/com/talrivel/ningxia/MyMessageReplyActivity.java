/*
 * Lets the user type a reply to a private message and posts it to the reply endpoint. The post
 * carries the ids, name and mobile read from the launching intent and the user id kept in
 * SharedPreferences. getMessage runs inside initContentView, so the intent values are in the
 * fields before the layout id is returned. The send button checks for non-empty text; setReply
 * then shows a progress dialog, posts the form and closes the screen when the server reports
 * success. progressDialog is shared by setReply, both callbacks, cancelDialog and onDestroy.
 */
package com.talrivel.ningxia;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.base.BaseActivity;
import com.talrivel.entity.PublicStringEntity;
import com.talrivel.entity.PublicStringEntityCallback;
import com.talrivel.utils.Address;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SharedPreferencesUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 我的私信，回复话题
 */
public class MyMessageReplyActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;

    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.myReject_sendBtn)
    TextView sendBtn;
    /**
     * Taken from the intent extras "id" and "teacherId". Each is 0 when its extra is absent and is
     * sent as decimal text.
     */
    private int id, teacherId;
    /**
     * Null when the launching intent omits them; they are put into the form as they are.
     */
    private String name, mobile;
    /**
     * Read in initComponent; -1 when no user id is stored.
     */
    private int userId;
    private ProgressDialog progressDialog;

    @Override
    protected int initContentView() {
        getMessage();
        return R.layout.act_my_message_reject;
    }

    @Override
    protected void initComponent() {
        // The stored value is cast to Integer, so it must have been saved as an int; -1 is used
        // when nothing is stored.
        userId = (Integer) SharedPreferencesUtils.getParam(this, "userId", -1);
        titleText.setText(R.string.reject_message);
        progressDialog = new ProgressDialog(this);
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void initData() {

    }

    public void getMessage() {
        Intent intent = getIntent();
        id = intent.getIntExtra("id", 0);
        teacherId = intent.getIntExtra("teacherId", 0);
        name = intent.getStringExtra("name");
        mobile = intent.getStringExtra("mobile");
    }


    @OnClick({R.id.back_layout, R.id.myReject_sendBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.myReject_sendBtn:
                // Empty text shows a prompt instead of sending. Text of only spaces is not empty
                // and is sent unchanged.
                String contentStr = content.getText().toString();
                if (!TextUtils.isEmpty(contentStr)) {
                    setReply(userId, teacherId, name, id, mobile, contentStr);
                } else {
                    IToast.show(this, "请输入回复信息");
                }
                break;
        }
    }

    public void setReply(int userId, int teacherId, String name, int id, String mobile, String content) {
        // cancelDialog() drops the dialog, so a later send needs a new one
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        showDialog(progressDialog);
        // Every field except content carries the teacherComment. prefix. Ints become decimal text,
        // so an id of 7 is sent as "7".
        Map<String, String> params = new HashMap<>();
        params.put("teacherComment.userId", userId + "");
        params.put("teacherComment.teacherId", teacherId + "");
        params.put("teacherComment.name", name);
        params.put("teacherComment.id", id + "");
        params.put("teacherComment.mobile", mobile);
        params.put("content", content);
        OkHttpUtils.post().url(Address.MY_MESSAGE_REJECT).params(params).build().execute(new PublicStringEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The dialog is dismissed before the error toast, and the screen stays open with
                // the typed text so the user can send again.
                cancelDialog();
                IToast.show(MyMessageReplyActivity.this, "网络异常，请稍后重试");
            }

            @Override
            public void onResponse(PublicStringEntity response, int id) {
                cancelDialog();
                // Nothing is shown when the response's text form is empty. Otherwise the server
                // message is toasted, and only a success closes the screen.
                if (!TextUtils.isEmpty(response.toString())) {
                    String message = response.getMessage();
                    if (response.isSuccess()) {
                        IToast.show(MyMessageReplyActivity.this, message);
                        finish();
                    } else {
                        IToast.show(MyMessageReplyActivity.this, message);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing when the screen goes away, for example while a
        // request is in flight.
        cancelDialog();
    }

    /**
     * Works on the dialog it is passed, not on the field; touches outside the dialog do not
     * dismiss it.
     */
    public void showDialog(ProgressDialog progressDialog){
        progressDialog.setMessage("请稍后...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public void cancelDialog(){
        // Only a showing dialog is dismissed and cleared; a dialog that was never shown keeps its
        // reference.
        if (progressDialog!=null&&progressDialog.isShowing()){
            progressDialog.dismiss();
            progressDialog=null;
        }
    }
}
