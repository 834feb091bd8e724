/*
 * Shows whether QQ, Weibo and WeChat accounts are bound to the signed-in user and lets the user
 * unbind one. The set of bound appType strings is the shared state. It starts empty, is filled by
 * the list request in initData, and loses an entry when an unbind succeeds. showBindings repaints
 * all three status labels from it after each change. A tap on a row opens a confirmation dialog
 * only when that type is in the set, and confirming it posts the unbind request.
 */
package com.talrivel.ningxia;

import android.app.AlertDialog;
import android.view.View;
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
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;

/**
 * 第三方账号绑定：查看并解除 QQ、微博、微信绑定
 */
public class RemoveBindingActivity extends BaseActivity {

    /**
     * These strings are sent as the server's appType and are compared with the appType of each
     * entry in the binding list, so they must match the server's spelling exactly.
     */
    private static final String QQ = "QQ";
    private static final String SINA = "SINA";
    private static final String WEIXIN = "WEIXIN";

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.QQImage)
    ImageView QQImage;
    @BindView(R.id.QQText)
    TextView QQText;
    @BindView(R.id.QQBinding)
    TextView QQBinding;
    @BindView(R.id.QQBinding_linear)
    LinearLayout QQBindingLinear;
    @BindView(R.id.sinaImage)
    ImageView sinaImage;
    @BindView(R.id.sinaText)
    TextView sinaText;
    @BindView(R.id.sinaBinding)
    TextView sinaBinding;
    @BindView(R.id.sinaBinding_linear)
    LinearLayout sinaBindingLinear;
    @BindView(R.id.weixinImage)
    ImageView weixinImage;
    @BindView(R.id.weixinText)
    TextView weixinText;
    @BindView(R.id.weixinBinding)
    TextView weixinBinding;
    @BindView(R.id.weixinText_linear)
    LinearLayout weixinTextLinear;
    @BindView(R.id.qq_relat)
    RelativeLayout qqRelat;
    @BindView(R.id.sina_relat)
    RelativeLayout sinaRelat;
    @BindView(R.id.weixin_relat)
    RelativeLayout weixinRelat;
    /** 已绑定的 appType */
    private final Set<String> bound = new HashSet<>();

    @Override
    protected int initContentView() {
        return R.layout.activity_remove_binding;
    }

    @Override
    protected void initComponent() {
        titleText.setText("账号绑定");
        QQText.setText("QQ");
        sinaText.setText("新浪微博");
        weixinText.setText("微信");
        // At this point the set is still empty, so all three rows read 未绑定 until the list request
        // answers.
        showBindings();
    }

    @Override
    protected void initData() {
        getBindings();
    }

    @Override
    protected void addListener() {
    }

    private void showBindings() {
        // Each label is rebuilt from the set alone, so calling this after any change to the set is
        // enough to keep the screen in step.
        QQBinding.setText(bound.contains(QQ) ? "已绑定" : "未绑定");
        sinaBinding.setText(bound.contains(SINA) ? "已绑定" : "未绑定");
        weixinBinding.setText(bound.contains(WEIXIN) ? "已绑定" : "未绑定");
    }

    private void getBindings() {
        // Fetches the user's bindings. If "success" is false, the set and labels are left as they
        // were and nothing is shown. A body that cannot be parsed, or lacks "success" or "entity",
        // only prints a stack trace.
        OkHttpUtils.get().addParams("userId", String.valueOf(userId)).url(Address.USER_BINDING_LIST).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        IToast.show(RemoveBindingActivity.this, "加载失败请重试");
                    }

                    @Override
                    public void onResponse(String s, int id) {
                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.getBoolean("success")) {
                                // Clearing first makes the set mirror the latest list, so a
                                // binding removed elsewhere does not linger from an earlier load.
                                bound.clear();
                                JSONArray list = object.getJSONArray("entity");
                                for (int i = 0; i < list.length(); i++) {
                                    // optString gives "" for an entry without appType, which
                                    // matches none of the three constants and so changes no label.
                                    bound.add(list.getJSONObject(i).optString("appType"));
                                }
                                showBindings();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick(R.id.back_layout)
    public void onclick(View view) {
        finish();
    }

    @OnClick({R.id.qq_relat, R.id.sina_relat, R.id.weixin_relat})
    public void onViewClicked(View view) {
        // Each row maps to its appType. Any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.qq_relat:
                askRemove(QQ);
                break;
            case R.id.sina_relat:
                askRemove(SINA);
                break;
            case R.id.weixin_relat:
                askRemove(WEIXIN);
                break;
        }
    }

    private void askRemove(final String appType) {
        // An unbound row gets only a toast and no dialog, so the unbind request is sent only for
        // types the last list reported.
        if (!bound.contains(appType)) {
            // 绑定须先在对应平台登录
            IToast.show(this, "尚未绑定该账号");
            return;
        }
        // Only the positive button starts the removal. The negative button has no listener and
        // just closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage("确定要解除绑定吗？")
                .setPositiveButton("确定", (dialog, which) -> removeBinding(appType))
                .setNegativeButton("取消", null)
                .show();
    }

    private void removeBinding(final String appType) {
        // The loading indicator is cancelled in both callbacks, so it closes whether the request
        // fails or returns.
        showLoading(this);
        OkHttpUtils.post().addParams("userId", String.valueOf(userId)).addParams("appType", appType)
                .url(Address.REMOVE_BINDING).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoading();
                IToast.show(RemoveBindingActivity.this, "解除绑定失败");
            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                cancelLoading();
                if (response.isSuccess()) {
                    // The set is updated locally instead of re-fetching the list. On failure the
                    // set is untouched and the server's message is shown.
                    bound.remove(appType);
                    showBindings();
                    IToast.show(RemoveBindingActivity.this, "已解除绑定");
                } else {
                    IToast.show(RemoveBindingActivity.this, response.getMessage());
                }
            }
        });
    }
}
