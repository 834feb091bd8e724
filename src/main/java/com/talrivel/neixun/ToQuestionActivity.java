/*
 * Form screen for asking a question: on submit, the title and content are checked for emptiness
 * and then posted with the stored userId to Address.TO_QUESTION. On a successful reply the
 * server's message is shown, the screen closes and the string "刷新" is posted on the default
 * EventBus. On an unsuccessful reply only the message is shown and the input stays. The finish
 * view closes the screen without sending anything.
 */
package com.talrivel.neixun;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.talrivel.utils.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 我要提问
 */

public class ToQuestionActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_btn)
    ImageView rightImage;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.finish)
    ImageView finish;
    @BindView(R.id.ed_title)
    EditText edTitle;
    @BindView(R.id.ed_content)
    EditText edContent;
    @BindView(R.id.sub)
    TextView sub;
    /**
     * Read from shared preferences in initComponent; it is -1 when no userId is stored, and it is
     * sent as is.
     */
    private int userId;

    @Override
    protected int initContentView() {
        return R.layout.activity_to_question;
    }

    @Override
    protected void initComponent() {
        titleText.setText("提问");
        // The back layout is hidden, so the finish view is the on-screen way to close this form.
        backLayout.setVisibility(View.GONE);
        userId = (int) SharedPreferencesUtils.getParam(this, "userId", -1);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void addListener() {
    }

    @OnClick({R.id.finish, R.id.sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish:
                finish();
                break;
            case R.id.sub:
                // Only emptiness is checked, so a title or content made only of spaces is
                // accepted.
                if (TextUtils.isEmpty(edTitle.getText().toString())) {
                    IToast.show(this, "请输入提问标题");
                } else if (TextUtils.isEmpty(edContent.getText().toString())) {
                    IToast.show(this, "请输入提问内容");
                } else {
                    toQuestion();
                }
                break;
        }
    }

    private void toQuestion() {
        // A failure while building or sending the request is dropped without any feedback.
        try {
            HashMap<String, String> map = new HashMap<>();
            // addSign receives an empty map, and the form fields are put into the map it returns
            // only after that call.
            Map<String, String> params = SignUtil.getInstance().addSign(map);
            params.put("title", edTitle.getText().toString());
            params.put("userId", String.valueOf(userId));
            params.put("content", edContent.getText().toString());
            // Network errors are shown in a toast, and the form stays open with its input.
            OkHttpUtils.post().params(params).url(Address.TO_QUESTION).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    IToast.show(ToQuestionActivity.this, "网络异常，请稍后重试");
                }

                @Override
                public void onResponse(PublicEntity response, int id) {
                    // Exceptions while handling the reply, such as a null response, are dropped
                    // without a message.
                    try {
                        if (response.isSuccess()) {
                            IToast.show(ToQuestionActivity.this, response.getMessage());
                            ToQuestionActivity.this.finish();
                            EventBus.getDefault().post("刷新");
                        } else {
                            IToast.show(ToQuestionActivity.this, response.getMessage());
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }
    }
}
