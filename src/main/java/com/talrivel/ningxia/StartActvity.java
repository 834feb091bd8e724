/*
 * Launch screen that records the install, writes local flags and then either asks for privacy
 * agreement or opens MainActivity. initData runs addInatallRecord, which posts device details and
 * ignores the reply, then Storage, then chooses a branch. check and showPrivacy share
 * currentVersionCode and the keys SP_PRIVACY and SP_VERSION_CODE. onAgree saves those values and
 * goes on to MainActivity, and onDisagree exits through the application's activity stack.
 */
package com.talrivel.ningxia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.talrivel.base.BaseActivity;
import com.talrivel.base.NingXiaApplication;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.protocol.AppUtil;
import com.talrivel.protocol.PrivacyDialog;
import com.talrivel.protocol.SPUtil;
import com.talrivel.utils.Address;
import com.talrivel.utils.PhoneUtils;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.utils.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class StartActvity extends BaseActivity {

    /**
     * The installed version code, read in check and saved by onAgree.
     */
    private long currentVersionCode;
    /**
     * The version code saved at the last agreement, or 0 if the user has never agreed.
     */
    private long versionCode;

    @Override
    protected int initContentView() {
        return R.layout.activity_start_actvity;
    }


    @Override
    protected void initComponent() {

    }

    @Override
    protected void initData() {

        addInatallRecord();

        Storage();

        // "isFrist" defaults to true and is set false only in onAgree, so check runs on every
        // launch until the user agrees, and again once the version code differs from the agreed one.
        if ((boolean) SharedPreferencesUtils.getParam(this, "isFrist", true)
                || AppUtil.getAppVersionCode(this) != (long) SPUtil.get(this, SP_VERSION_CODE, 0L)) {
            check();
        } else {
            // Posting puts the switch to MainActivity, and the finish call, in a later main-loop
            // message that runs after initData returns.
            new Handler().post(() -> {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            });
        }
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
        }
    };

    private void Message() {
        // The "dd" pattern gives only the day of the month, for example "07", so the same day in
        // any month compares as equal.
        SimpleDateFormat formatter = new SimpleDateFormat("dd");
        Date da = new Date();
        final String time = formatter.format(da);
        // When nothing is stored, today's value is the default, so the comparison below succeeds.
        String time_pf = getSharedPreferences("time", MODE_PRIVATE).getString("time", time);
        if (time.equals(time_pf)) {
            try {
                HashMap<String, String> map = new HashMap<>();
                Map<String, String> params = SignUtil.getInstance().addSign(map);
                params.put("userId", String.valueOf(userId));
                Log.e("ppppppppp1", String.valueOf(userId));
                Log.e("ppppppppp2", time_pf);
                OkHttpUtils.post().params(params).url(Address.STATISTICS_ACTIVE).build().execute(new PublicEntityCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("ppppppppp", "pppppppppp");
                    }

                    @Override
                    public void onResponse(PublicEntity entity, int i) {
                        Log.e("ppppppppp", entity.toString());
                    }
                });
            } catch (Exception e) {

            }
            // The stored day is rewritten only inside the matching branch, after the request has
            // been queued.
            SharedPreferences.Editor et = getSharedPreferences("time", MODE_PRIVATE).edit();
            et.putString("time", time);
            et.commit();
        }
    }

    /**
     * These keys are shared with SPUtil and read back on later launches by initData and check.
     */
    private String SP_PRIVACY = "sp_privacy";
    private String SP_VERSION_CODE = "sp_version_code";

    private boolean isCheckPrivacy = false;

    // 检查隐私协议、是否更新版本
    private void check() {
        currentVersionCode = AppUtil.getAppVersionCode(this);
        versionCode = (long) SPUtil.get(this, SP_VERSION_CODE, 0L);
        isCheckPrivacy = (boolean) SPUtil.get(this, SP_PRIVACY, false);
        // The dialog is shown when the user has not agreed yet or when the version has changed.
        // For example, a stored 0 against a current 12 shows it.
        if (!(isCheckPrivacy) || (versionCode != currentVersionCode)) {
            showPrivacy();
        }
    }

    private void showPrivacy() {
        PrivacyDialog dialog = PrivacyDialog.create();
        dialog.show(getSupportFragmentManager(), "PrivacyDialog");
        dialog.setOnAgreeListener(new PrivacyDialog.OnAgreeListener() {
            @Override
            public void onAgree() {
                Toast.makeText(StartActvity.this, getString(R.string.confirmed), Toast.LENGTH_SHORT).show();
                // Saves currentVersionCode, which check set before it called showPrivacy.
                SPUtil.put(StartActvity.this, SP_VERSION_CODE, currentVersionCode);
                SPUtil.put(StartActvity.this, SP_PRIVACY, true);
                // Clearing "isFrist" makes later launches with the same version code skip check
                // and go directly to MainActivity.
                SharedPreferencesUtils.setParam(StartActvity.this, "isFrist", false);
                openActivity(MainActivity.class);
                finish();
            }

            @Override
            public void onDisagree() {
                // Refusing exits the whole app instead of only closing this screen.
                NingXiaApplication.getInstance().getActivityStack().AppExit();
            }
        });
    }

    private void addInatallRecord() {
        PhoneUtils phoneUtils = new PhoneUtils(StartActvity.this);
        Map<String, String> params = new HashMap<>();
        // Device details come from PhoneUtils, and both callbacks ignore the result.
        params.put("websiteInstall.ip", phoneUtils.getHostIp());
        params.put("websiteInstall.brand", phoneUtils.getPhoneBrand());
        params.put("websiteInstall.modelNumber", phoneUtils.getPhoneModel());
        params.put("websiteInstall.size", phoneUtils.getPhoneSize());
        params.put("websiteLogin.type", "android");
        OkHttpUtils.post().params(params).url(Address.ADD_INSTALL_RECORD).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(PublicEntity entity, int i) {

            }
        });
    }

    private void Storage() {
        SharedPreferences.Editor sET = getSharedPreferences("inform", MODE_PRIVATE).edit();
        // Sets inform to true on every launch.
        sET.putBoolean("inform", true);
        sET.commit();
        SimpleDateFormat formatters = new SimpleDateFormat("dd");
        Date da = new Date();
        final String times = formatters.format(da);
        // Overwrites the stored "time" with today's day of the month on every launch.
        SharedPreferences.Editor et = getSharedPreferences("time", MODE_PRIVATE).edit();
        et.putString("time", times);
        et.commit();
    }

    @Override
    protected void addListener() {

    }
}
