/*
 * Screen where the user types a code, which is returned to the caller as a scan result. It fills
 * the BaseActivity hooks for layout, view lookup, data and listeners, and the data hook is empty.
 * The back row finishes without setting any result.
 */
package com.talrivel.zxing.app;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.talrivel.base.BaseActivity;
import com.talrivel.ningxia.R;
import com.talrivel.utils.IToast;

/**
 * 扫码签到。没有摄像头可用，由用户输入二维码内容；结果像扫码一样以 RESULT_OK 和
 * "SCAN_RESULT" 交回调用方。
 */
public class CaptureActivity extends BaseActivity {

    private EditText codeEdit;

    @Override
    protected int initContentView() {
        return R.layout.activity_capture;
    }

    @Override
    protected void initComponent() {
        ((TextView) findViewById(R.id.title_text)).setText("扫一扫");
        codeEdit = findViewById(R.id.capture_code_edit);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void addListener() {
        findViewById(R.id.back_layout).setOnClickListener(v -> finish());
        findViewById(R.id.capture_confirm).setOnClickListener(v -> {
            // The input is trimmed, so spaces alone count as empty and the screen stays open with
            // a prompt.
            String code = codeEdit.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                IToast.show(this, "请输入二维码内容");
                return;
            }
            // Finishing right after setResult hands the trimmed code to the caller under the key
            // "SCAN_RESULT".
            setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
            finish();
        });
    }
}
