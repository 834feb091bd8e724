package com.talrivel.neixun;

import android.view.View;
import android.widget.TextView;

import com.talrivel.base.BaseActivity;
import com.talrivel.entity2.PublicEntity;
import com.talrivel.entity2.PublicEntityCallback;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.SignUtil;
import com.talrivel.widget.CheckInDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.HttpUrl;

/**
 * 扫码签到: the "url" extra is the check-in address read from a training's QR code, with the
 * user appended ("&u=userId"). Calling it checks the user in; the server's answer is shown on the
 * screen and in the check-in popup. Only an address on the training server is called.
 */
public class SignActivity extends BaseActivity {

    private TextView signResult;

    @Override
    protected int initContentView() {
        return R.layout.activity_sign;
    }

    @Override
    protected void initComponent() {
        ((TextView) findViewById(R.id.title_text)).setText("签到");
        signResult = findViewById(R.id.sign_result);
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("url");
        if (url == null || HttpUrl.parse(url) == null || !url.startsWith(Address.BASE_URL)) {
            // the scanned text is no address at all, or not one of the training server's
            showResult("无效的签到二维码");
            return;
        }
        showLoading(this);
        OkHttpUtils.get()
                .url(url)
                .params(SignUtil.getInstance().addSign(new HashMap<String, String>()))
                .build()
                .execute(new PublicEntityCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoading();
                        showResult("签到失败，请重新扫码");
                    }

                    @Override
                    public void onResponse(PublicEntity response, int id) {
                        cancelLoading();
                        if (response.isSuccess()) {
                            showResult(response.getMessage() == null ? "签到成功" : response.getMessage());
                        } else {
                            showResult(response.getMessage());
                        }
                    }
                });
    }

    private void showResult(String message) {
        signResult.setText(message);
        if (isFinishing()) {
            return;
        }
        CheckInDialog dialog = new CheckInDialog();
        dialog.setTitle(message);
        getSupportFragmentManager().beginTransaction().add(dialog, "checkIn").commitAllowingStateLoss();
    }

    @Override
    protected void addListener() {
        findViewById(R.id.back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
