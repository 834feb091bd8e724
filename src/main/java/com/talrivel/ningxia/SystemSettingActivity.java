/*
 * Settings screen covering Wi-Fi-only downloads, cache size and clearing, the installed version
 * with a new-version dot, About, the account-deletion guide and logout. initComponent reads the
 * saved Wi-Fi flag, measures both cache directories and reads the installed versionName. initData
 * compares that versionName with the server's version list. All taps go through one handler, which
 * writes preferences, deletes cache contents or opens other screens.
 */
package com.talrivel.ningxia;

import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.base.BaseActivity;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.PublicListEntity;
import com.talrivel.entity.PublicListEntityCallback;
import com.talrivel.utils.Address;
import com.talrivel.utils.Constan;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SharedPreferencesUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.Locale;

import okhttp3.Call;

/**
 * 设置：仅 Wi-Fi 下载、清除缓存、版本、关于、注销账号指南、退出登录
 */
public class SystemSettingActivity extends BaseActivity {

    /** 登录时保存的用户信息，退出登录时全部清除 */
    private static final String[] USER_KEYS = {"userId", "companyId", "memTime", "lastLoginTime", "isSaler",
            "userName", "mobile", "email", "loginCount", "openid", "createDate", Constan.USER_KEY};

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.system_wifi_text)
    TextView systemWifiText;
    @BindView(R.id.system_wifi_img)
    CheckBox systemWifiImg;
    @BindView(R.id.system_eliminate_text1)
    TextView systemEliminateText1;
    @BindView(R.id.system_eliminate_text2)
    TextView systemEliminateText;
    @BindView(R.id.system_eliminate)
    LinearLayout systemEliminate;
    @BindView(R.id.system_Testing_text)
    TextView systemTestingText;
    @BindView(R.id.version_point)
    ImageView versionPoint;
    @BindView(R.id.system_Testing)
    RelativeLayout systemTesting;
    @BindView(R.id.system_about_text)
    TextView systemAboutText;
    @BindView(R.id.system_about_img)
    ImageView systemAboutImg;
    @BindView(R.id.system_about)
    LinearLayout systemAbout;
    @BindView(R.id.system_exit)
    TextView systemExit;
    /**
     * Stays "" if the package lookup fails. It is then shown as "V" and differs from any non-empty
     * server version, which turns the dot on.
     */
    private String versionName = "";

    @Override
    protected int initContentView() {
        return R.layout.activity_system_setting;
    }

    @Override
    protected void initComponent() {
        titleText.setText("设置");
        // Defaults to true when nothing is saved. The cast assumes the stored "wifi" value is a
        // Boolean, which is how the click handler writes it.
        systemWifiImg.setChecked((boolean) SharedPreferencesUtils.getParam(this, "wifi", true));
        systemEliminateText.setText(formatSize(cacheSize()));
        try {
            // The PackageManager flag does not change versionName. A failed lookup is only
            // printed.
            versionName = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        systemTestingText.setText("当前版本 V" + versionName);
        versionPoint.setVisibility(View.GONE);
        // 未登录时没有可退出的账号
        systemExit.setVisibility(userId == -1 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initData() {
        // 与首页相同：服务器上有不同的安卓版本即提示有新版本
        OkHttpUtils.get().url(Address.VERSIONUPDATE).build().execute(new PublicListEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(PublicListEntity response, int id) {
                // A failed or empty response also leaves the dot hidden.
                if (!response.isSuccess() || response.getEntity() == null) {
                    return;
                }
                for (EntityPublic entity : response.getEntity()) {
                    // Any android entry whose version string differs from the installed one and
                    // has a download URL lights the dot. For example, installed "1.2.0" against a
                    // server "1.3.0" shows it, and so would a server "1.1.0".
                    if ("android".equals(entity.getkType()) && !versionName.equals(entity.getVersionNo())
                            && !TextUtils.isEmpty(entity.getDownloadUrl())) {
                        versionPoint.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    protected void addListener() {
    }

    @OnClick({R.id.back_layout, R.id.system_wifi_img, R.id.system_eliminate, R.id.system_about, R.id.system_exit,
            R.id.system_logout_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.system_wifi_img:
                // By the time the click arrives the checkbox has already toggled, so the saved
                // value is its new state.
                SharedPreferencesUtils.setParam(this, "wifi", systemWifiImg.isChecked());
                break;
            case R.id.system_eliminate:
                // Only the contents are removed and the cache directories themselves remain. The
                // size is measured again afterwards, so the label shows what could not be deleted.
                deleteContents(getCacheDir());
                deleteContents(getExternalCacheDir());
                systemEliminateText.setText(formatSize(cacheSize()));
                IToast.show(this, "缓存已清除");
                break;
            case R.id.system_about:
                openActivity(AboutActivity.class);
                break;
            case R.id.system_logout_account:
                openActivity(LogoutAccountActivity.class);
                break;
            case R.id.system_exit:
                // Every login key, including Constan.USER_KEY, is overwritten so that nothing from
                // the signed-in user is left in preferences.
                for (String key : USER_KEYS) {
                    SharedPreferencesUtils.setParam(this, key, null);
                }
                IToast.show(this, "已退出登录");
                // 回到“我的”页，它在 onResume 中按未登录显示
                finish();
                break;
        }
    }

    private long cacheSize() {
        // The external cache directory can be null when shared storage is unavailable. size treats
        // that as 0.
        return size(getCacheDir()) + size(getExternalCacheDir());
    }

    /**
     * Recursively sums file lengths. A null or missing path counts as 0, and a directory whose
     * listFiles returns null, such as an unreadable one, adds nothing.
     */
    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long sum = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                sum += size(child);
            }
        }
        return sum;
    }

    private static void deleteContents(File dir) {
        // A null directory or a failed listing ends the call quietly, which covers an absent
        // external cache.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied before delete is called, because File.delete fails on a
            // non-empty directory. Failed deletes are ignored.
            deleteContents(child);
            child.delete();
        }
    }

    private static String formatSize(long bytes) {
        // Anything below 1 MiB is shown in KB. For example, 512000 bytes gives "500.0KB", 3145728
        // bytes gives "3.0MB", and 1048575 bytes rounds to "1024.0KB".
        if (bytes < 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.1fKB", bytes / 1024f);
        }
        return String.format(Locale.getDefault(), "%.1fMB", bytes / 1024f / 1024f);
    }
}
