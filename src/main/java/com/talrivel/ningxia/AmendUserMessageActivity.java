/*
 * Edits the user's nickname and gender. The field starts from the nickname kept in preferences
 * with no gender marked, then a profile request fills in the server's nickname and gender. Tapping
 * the man or woman area marks that gender, and save posts userId, nickname and gender; on success
 * the new nickname is written to preferences under userName and the screen closes.
 */
package com.talrivel.ningxia;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.base.BaseActivity;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.utils.Address;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SharedPreferencesUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 修改个人资料：昵称与性别（1 男，2 女）
 */
public class AmendUserMessageActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.manLayout)
    LinearLayout manLayout;
    @BindView(R.id.womanLayout)
    LinearLayout womanLayout;
    @BindView(R.id.sexLinearLayout)
    LinearLayout sexLinearLayout;
    @BindView(R.id.messageLayout)
    RelativeLayout messageLayout;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.save_message)
    TextView save_message;
    @BindView(R.id.manImage)
    ImageView manImage;
    @BindView(R.id.womanImage)
    ImageView womanImage;
    @BindView(R.id.chenage_EditText)
    EditText changeEditText;
    /**
     * Holds the value last passed to selectGender; 0 marks neither option and is sent as is if
     * neither the profile nor the user supplies one.
     */
    private int gender;

    @Override
    protected int initContentView() {
        return R.layout.activity_amend_user_message;
    }

    @Override
    protected void initComponent() {
        title_text.setText("修改资料");
        // The cached nickname shows at once, before the profile request answers.
        changeEditText.setText((String) SharedPreferencesUtils.getParam(this, "userName", ""));
        selectGender(0);
    }

    @Override
    protected void initData() {
        OkHttpUtils.get().addParams("userId", String.valueOf(userId)).url(Address.MY_MESSAGE).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        IToast.show(AmendUserMessageActivity.this, "获取资料失败");
                        // Save stays off after this until selectGender runs, which a tap on either
                        // gender area does.
                        save_message.setEnabled(false);
                    }

                    @Override
                    public void onResponse(String s, int id) {
                        try {
                            JSONObject object = new JSONObject(s);
                            // If success is false nothing changes and no message is shown.
                            if (object.getBoolean("success")) {
                                // A missing entity or userExpandDto key throws JSONException,
                                // which the catch only prints, leaving the fields as they were.
                                JSONObject user = object.getJSONObject("entity").getJSONObject("userExpandDto");
                                // Checked with isNull because optString returns the text "null"
                                // for a JSON null value.
                                changeEditText.setText(user.isNull("nickName") ? "" : user.optString("nickName"));
                                // optInt gives 0 when gender is absent, which leaves both options
                                // unmarked.
                                selectGender(user.optInt("gender"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void addListener() {
    }

    /**
     * Stores the gender, enables save and marks the matching image: for 1 the man image gets
     * pay_selected and the woman image pay_not_selected, for 2 the reverse, for any other value
     * both are unselected.
     */
    private void selectGender(int gender) {
        this.gender = gender;
        save_message.setEnabled(true);
        manImage.setImageResource(gender == 1 ? R.drawable.pay_selected : R.drawable.pay_not_selected);
        womanImage.setImageResource(gender == 2 ? R.drawable.pay_selected : R.drawable.pay_not_selected);
    }

    @OnClick({R.id.back_layout, R.id.manLayout, R.id.womanLayout, R.id.save_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.manLayout:
                selectGender(1);
                break;
            case R.id.womanLayout:
                selectGender(2);
                break;
            case R.id.save_message:
                // The nickname is trimmed, so input of only spaces counts as empty and is refused
                // with a prompt.
                String nickName = changeEditText.getText().toString().trim();
                if (TextUtils.isEmpty(nickName)) {
                    IToast.show(this, "请输入昵称");
                } else {
                    save(nickName);
                }
                break;
        }
    }

    /**
     * Gender is read from the field at call time; only the trimmed nickname is sent and stored.
     */
    private void save(final String nickName) {
        showLoading(this);
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(userId));
        map.put("nickName", nickName);
        map.put("gender", String.valueOf(gender));
        OkHttpUtils.post().params(map).url(Address.UPDATE_USER_MESSAGE).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoading();
                IToast.show(AmendUserMessageActivity.this, "保存失败");
            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                cancelLoading();
                if (response.isSuccess()) {
                    // The saved value becomes the starting text the next time this screen opens.
                    SharedPreferencesUtils.setParam(AmendUserMessageActivity.this, "userName", nickName);
                    IToast.show(AmendUserMessageActivity.this, "保存成功");
                    finish();
                } else {
                    // On a rejected save the server's message is shown and the screen stays open
                    // for another try.
                    IToast.show(AmendUserMessageActivity.this, response.getMessage());
                }
            }
        });
    }
}
