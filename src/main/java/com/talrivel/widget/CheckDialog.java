/*
 * Verification dialog that shows a random four-digit code as text and asks the user to type it
 * back. initComponent draws the first code, refresh replaces it, and confirm compares the trimmed
 * input with the current code, notifying OnCheckSuccessListener on a match or showing an error
 * toast otherwise. Outside taps and the back key cannot close it.
 */
package com.talrivel.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.ningxia.R;
import com.talrivel.utils.ToastUtil;

import java.util.Random;

/**
 * 验证弹窗
 */
public class CheckDialog extends BaseDialogFragment {
    @BindView(R.id.check_edit)
    EditText checkEdit;
    @BindView(R.id.check_image)
    TextView checkImage;
    /**
     * 验证码
     */
    private String codeString;

    private OnCheckSuccessListener onCheckSuccessListener;

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        codeString = getCode();
        checkImage.setText(codeString);
    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_check_layout;
    }

    @Override
    protected boolean setCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected boolean onKeyBack() {
        return false;
    }

    @OnClick({R.id.check_refresh, R.id.check_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.check_refresh:
                // Refreshing replaces codeString, so an answer typed for the old code no longer
                // matches.
                codeString = getCode();
                checkImage.setText(codeString);
                break;
            case R.id.check_confirm:
                String code = checkEdit.getText().toString().trim();
                // Empty or all-space input stops here with a prompt toast and never reaches
                // checkCode.
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.show("请输入验证码", Toast.LENGTH_SHORT);
                    return;
                }
                //校验验证码
                checkCode(code);
                break;
        }
    }

    /**
     * 获取四位随机数字
     */
    private String getCode() {
        Random random = new Random();
        // nextInt(10000) gives 0 to 9999, and shorter results are left-padded with zeros: 42 has
        // length 2, so two zeros are inserted to give 0042.
        StringBuilder stringCode = new StringBuilder(String.valueOf(random.nextInt(10000)));

        int lenght = stringCode.length();
        if (lenght < 4) {
            for (int i = 1; i <= 4 - lenght; i++) {
                stringCode.insert(0, "0");
            }
        }
        return stringCode.toString();
    }

    /**
     * 校验验证码
     *
     * @param code 待校验验证码
     */
    private void checkCode(String code) {
        // Only an exact match counts; on success nothing here dismisses the dialog or draws a new
        // code.
        if (TextUtils.equals(code, codeString)) {
            if (this.onCheckSuccessListener != null) {
                onCheckSuccessListener.onCheckSuccess();
            }
            return;
        }
        ToastUtil.show("验证码错误", Toast.LENGTH_SHORT);
    }

    public void setOnCheckSuccessListener(OnCheckSuccessListener onCheckSuccessListener) {
        this.onCheckSuccessListener = onCheckSuccessListener;
    }

    /**
     * 请求验证成功回调
     */
    public interface OnCheckSuccessListener {
        void onCheckSuccess();
    }
}
