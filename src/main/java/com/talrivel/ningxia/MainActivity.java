/*
 * Runs the bottom-navigation screen. Five tab buttons switch fragments through a
 * FragmentControllerNew attached to the fragment_layout container, and a position number chooses
 * which tab is highlighted and which fragment is shown. Every selection path first calls
 * setResources to reset all five tabs to the normal icon and grey text, then highlights one tab.
 * initComponent creates the controller and shows position 0. initData does the startup work: push
 * setup, an update check, caching the user profile in shared preferences, and a
 * notification-permission prompt that appears only once. A static field holds the current instance
 * from initComponent until onDestroy.
 */
package com.talrivel.ningxia;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;

import cn.jpush.android.api.JPushInterface;

import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.talrivel.base.BaseActivity;
import com.talrivel.base.NingXiaApplication;
import com.talrivel.community.ConmunityMainActivity;
import com.talrivel.course96k.service.MyDownLoadService;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.entity.PublicListEntity;
import com.talrivel.entity.PublicListEntityCallback;
import com.talrivel.fragment.CourseHomeFragment;
import com.talrivel.fragment.FragmentControllerNew;
import com.talrivel.fragment.HomeFragment;
import com.talrivel.service.UpdateService;
import com.talrivel.utils.Address;
import com.talrivel.utils.Constan;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.widget.UpdateDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import io.reactivex.functions.Consumer;

import java.util.List;

import okhttp3.Call;

import org.zackratos.ultimatebar.UltimateBar;

/**
 * 主页面，通过底部导航切换展示各个Fragment界面
 */
@SuppressWarnings(value = {"all"})
public class MainActivity extends BaseActivity implements HomeFragment.OnSelectPageListener, CourseHomeFragment.OnSelectPageListener,
        View.OnClickListener {
    // Returns the instance stored by initComponent. If none is stored, it creates a plain
    // MainActivity object with new and keeps that one instead.
    public static MainActivity getIntence() {
        if (mainActivity == null) {
            mainActivity = new MainActivity();
        }
        return mainActivity;
    }

    // 导航控制器
    private FragmentControllerNew controller;


    public static final String MESSAGE_RECEIVED_ACTION = "com.example" + ".jpushdemo.MESSAGE_RECEIVED_ACTION";

    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    public static boolean isForeground = false;

    // The three lists are bound in the same order: home, course, live, record, download. Index i
    // in each list is therefore the same tab, and setResources and onSelectPage depend on that
    // pairing.
    @BindViews(value = {R.id.home_button, R.id.course_button, R.id.live_button, R.id.record_button, R.id.download_button})
    List<LinearLayout> buttonList;
    @BindViews(value = {R.id.home_img, R.id.course_img, R.id.live_img, R.id.record_img, R.id.download_img})
    List<ImageView> imageViews;
    @BindViews(value = {R.id.home_text, R.id.course_text, R.id.live_text, R.id.record_text, R.id.download_text})
    List<TextView> textViews;
    @BindView(R.id.user_signature)
    TextView userSignature;


    @BindView(R.id.my_account_text)
    TextView myAccountText;

    /**
     * 当前选中的页面
     */
    private int currentSelectPostion;

    // Set to this in initComponent. onDestroy clears it only while it still points at this
    // activity, so an older instance that is destroyed later does not wipe a newer instance's
    // reference.
    private static MainActivity mainActivity;


    // REQUESCODE tags the community-screen launch. onActivityResult checks only the result code,
    // so any child returning RESULTCODE (22) sends the screen back to the home tab.
    private int REQUESCODE = 11;
    private int RESULTCODE = 22;
    private boolean isSaler;//是否是销售


    /**
     * 记录双击返回退出的时间
     */
    private long firstTime;
    // Read from preferences with -1 as the default when nothing is stored. getUserMessage sends
    // this value as the userId parameter, so with no stored user it sends "-1".
    private int userId;


    @Override
    protected int initContentView() {
        return R.layout.activity_main;
    }

    // Maps a page position to a tab and a fragment, and the numbers differ. Position 4 highlights
    // tab 4 and shows fragment 3, and position 5 highlights tab 3 and shows fragment 4. Position 3
    // highlights the home tab and opens the community screen. Any other value leaves every tab
    // unhighlighted.
    @Override
    public void onSelectPage(int currentSelectPostion) {
        this.currentSelectPostion = currentSelectPostion;
        // Resets all tabs first, so only the tab chosen below stays highlighted.
        setResources();
        switch (currentSelectPostion) {
            case 0:
                //首页
                imageViews.get(0).setBackgroundResource(R.drawable.home_press);
                textViews.get(0).setTextColor(getResources().getColor(R.color.red));
                controller.showFragment(0);
                break;
            case 1:
                //课程
                imageViews.get(1).setBackgroundResource(R.drawable.course_press);
                textViews.get(1).setTextColor(getResources().getColor(R.color.red));
                controller.showFragment(1);
                break;
            case 2:
                //直播
                imageViews.get(2).setBackgroundResource(R.drawable.expert_press);
                textViews.get(2).setTextColor(getResources().getColor(R.color.red));
                controller.showFragment(2);
                break;
            case 3:
                // 社区：高亮首页标签，打开社区页面
                imageViews.get(0).setBackgroundResource(R.drawable.home_press);
                textViews.get(0).setTextColor(getResources().getColor(R.color.red));
                // Position 3 never calls showFragment, so the fragment container keeps whatever it
                // showed before. If the community screen finishes with RESULTCODE,
                // onActivityResult switches back to fragment 0.
                startActivityForResult(new Intent(this, ConmunityMainActivity.class), REQUESCODE);
                break;
            case 4:
                //我的
                imageViews.get(4).setBackgroundResource(R.drawable.my_press);
                textViews.get(4).setTextColor(getResources().getColor(R.color.red));
                controller.showFragment(3);
                break;
            case 5:
                imageViews.get(3).setBackgroundResource(R.drawable.book_press);
                textViews.get(3).setTextColor(getResources().getColor(R.color.red));
                controller.showFragment(4);
                break;
        }

    }

    // Lets other code select a page by position number. onSelectPage stores the position and
    // resets the tabs itself, so the same mapping applies; for example, 5 highlights tab 3 and
    // shows fragment 4.
    public void switchPage(int currentSelectPostion) {
        setResources();
        this.currentSelectPostion = currentSelectPostion;
        onSelectPage(this.currentSelectPostion);

    }

    @Override
    protected void initComponent() {
        // Tints the bar black through UltimateBar's drawer variant.
        new UltimateBar(this).setColorBarForDrawer(ContextCompat.getColor(this, R.color.black));
        // The controller must exist before onSelectPage(0) below, because that call reaches
        // controller.showFragment.
        this.controller = FragmentControllerNew.getInstance(this, R.id.fragment_layout);
        mainActivity = this;
        // Starts on the home tab: tab 0 is highlighted and fragment 0 is shown.
        onSelectPage(0);
    }

    @Override
    protected void initData() {
        // Starts the push SDK with the application context rather than the activity.
        JPushInterface.init(getApplicationContext());
        detectionVersionsUpDate();
        // userId must be read before getUserMessage, which sends it in the request.
        userId = (int) SharedPreferencesUtils.getParam(MainActivity.this, "userId", -1);
        getUserMessage();
        isSaler = (boolean) SharedPreferencesUtils.getParam(MainActivity.this, "isSaler", false);

        SharedPreferences informPrefs = getSharedPreferences("inform", Context.MODE_PRIVATE);
        // The flag defaults to true, so the first launch prompts. NotifyAuthorit writes false,
        // which keeps later launches from prompting until the app's data is cleared.
        Boolean isOpen = informPrefs.getBoolean("inform", true);
        //尚未提示过通知授权
        if (isOpen.equals(true)) {
            NotifyAuthorit();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so a user id stored while another screen was in front is picked
        // up. The profile itself is not fetched again here.
        userId = (int) SharedPreferencesUtils.getParam(MainActivity.this, "userId", -1);
    }

    @Override
    protected void addListener() {
        // Every tab button goes to onClick, which chooses what to do by view id.
        for (int i = 0; i < buttonList.size(); i++) {
            buttonList.get(i).setOnClickListener(this);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two back presses within 2000 ms exit the app. The first press shows a toast, records
            // its time and consumes the event. A press 1500 ms later stops the download service,
            // ends the activity stack and signs the analytics profile out. On the very first press
            // firstTime is 0, so the difference is the whole clock value and is always over 2000.
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {
                IToast.show(this, "再按一次退出程序");
                firstTime = secondTime;
                return true;
            } else {
                stopService(new Intent(MainActivity.this, MyDownLoadService.class));
                NingXiaApplication.getInstance().getActivityStack().AppExit();
                MobclickAgent.onProfileSignOff();
                // Returning false leaves the key event unconsumed by this activity.
                return false;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy; it pairs with the FragmentControllerNew.getInstance call
        // in initComponent.
        FragmentControllerNew.onDestroy();
        if (mainActivity == this) {
            mainActivity = null;
        }
    }

    @Override
    public void onSelecCorsetPage(int position) {
    }

    @Override
    public void onClick(View view) {
        // Buttons map to positions as follows: home 0, course 1, live 2, record 5, download 4.
        // Home is handled inline with the same effect as onSelectPage(0). The other buttons go
        // through onSelectPage, so record highlights tab 3 and shows fragment 4, and download
        // highlights tab 4 and shows fragment 3.
        setResources();
        switch (view.getId()) {
            case R.id.home_button:
                currentSelectPostion = 0;
                imageViews.get(0).setBackgroundResource(R.drawable.home_press);
                textViews.get(0).setTextColor(getResources().getColor(R.color.red));
                controller.showFragment(0);
                break;
            case R.id.course_button:
                currentSelectPostion = 1;
                onSelectPage(currentSelectPostion);
                controller.showFragment(1);
                break;
            case R.id.live_button:
                currentSelectPostion = 2;
                onSelectPage(currentSelectPostion);
                controller.showFragment(2);
                break;
            case R.id.record_button:
                currentSelectPostion = 5;
                onSelectPage(currentSelectPostion);
                break;
            case R.id.download_button:
                currentSelectPostion = 4;
                onSelectPage(currentSelectPostion);
                controller.showFragment(3);
                break;
        }

    }

    // Puts every tab back to its normal icon and color_7f text. The switch handles indices 0 to 4,
    // which matches the five views in each bound list, and index i in imageViews and textViews
    // must be the same tab.
    private void setResources() {
        for (int i = 0; i < imageViews.size(); i++) {
            ImageView imageView = imageViews.get(i);
            TextView textView = textViews.get(i);
            switch (i) {
                case 0:
                    //首页
                    imageView.setBackgroundResource(R.drawable.home_nor);
                    textView.setTextColor(getResources().getColor(R.color.color_7f));
                    break;
                case 1:
                    //课程
                    imageView.setBackgroundResource(R.drawable.course_nor);
                    textView.setTextColor(getResources().getColor(R.color.color_7f));
                    break;
                case 2:
                    //直播
                    imageView.setBackgroundResource(R.drawable.expert_nor);
                    textView.setTextColor(getResources().getColor(R.color.color_7f));
                    break;
                case 3:
                    imageView.setBackgroundResource(R.drawable.book_nor);
                    textView.setTextColor(getResources().getColor(R.color.color_7f));
                    break;
                case 4:
                    imageView.setBackgroundResource(R.drawable.my_nor);
                    textView.setTextColor(getResources().getColor(R.color.color_7f));
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked. Any child activity that finishes with result code 22 resets
        // the tabs and shows fragment 0.
        if (resultCode == RESULTCODE) {
            setResources();
            currentSelectPostion = 0;
            imageViews.get(0).setBackgroundResource(R.drawable.home_press);
            textViews.get(0).setTextColor(getResources().getColor(R.color.red));
            controller.showFragment(0);
        }
    }

    /**
     * 本地版本号
     */
    private String versionName;


    /**
     * 版本更新
     */
    private void detectionVersionsUpDate() {
        try {
            // Reads the installed versionName so it can be compared with the server's value. If
            // the lookup throws, versionName stays null.
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request runs asynchronously. Everything below happens in the callback, after this
        // method has returned.
        OkHttpUtils.get().url(Address.VERSIONUPDATE).build().execute(new PublicListEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                IToast.show(MainActivity.this, "加载失败请重试");
            }

            @Override

            public void onResponse(PublicListEntity response, int id) {
                Logger.d("MainActivity Update Version:" + response.toString());

                // Stops on an empty response string or a failed success flag.
                if (TextUtils.isEmpty(response.toString()))
                    return;
                if (!response.isSuccess())
                    return;

                List<EntityPublic> listEntityPublic1 = response.getEntity();
                // Only entries whose kType is "android" are considered. Entries matching the local
                // version or lacking a download URL are skipped, and every other android entry
                // opens its own UpdateDialog.
                for (int i = 0; i < listEntityPublic1.size(); i++) {
                    if (listEntityPublic1.get(i).getkType().equals("android")) {
                        String downloadUrl = listEntityPublic1.get(i).getDownloadUrl(); //下载文件的URL
                        String serverVersion = listEntityPublic1.get(i).getVersionNo(); //服务器通过这个值跟本地进行比较
                        // This is exact string equality, so "1.2" against "1.2.0" counts as
                        // different and still prompts.
                        if (versionName.equals(serverVersion))
                            continue;
                        if (TextUtils.isEmpty(downloadUrl))
                            continue;
                        final UpdateDialog updateDialog = new UpdateDialog();
                        updateDialog.setUpdateInfo(listEntityPublic1.get(i).getDepict());
                        updateDialog.show(getSupportFragmentManager(),"UpdateDialog");
                        updateDialog.setOnActionListener(new UpdateDialog.OnActionListener() {
                            @Override
                            public void onConfirm() {
                                // The download needs both storage permissions. If they are
                                // granted, the dialog closes and UpdateService starts with the URL
                                // in the "downloadUrl" extra. If they are refused, a toast
                                // explains why and the dialog is not cancelled here.
                                RxPermissions rxPermissions = new RxPermissions(MainActivity.this);
                                rxPermissions.request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                                        .subscribe(new Consumer<Boolean>() {
                                            @Override
                                            public void accept(Boolean aBoolean) throws Exception {
                                                if (aBoolean) {
                                                    updateDialog.cancel();
                                                    Log.d("MainActivity", "更新文件路径: " + downloadUrl);
                                                    Intent intent = new Intent(MainActivity.this, UpdateService.class);
                                                    intent.putExtra("downloadUrl", downloadUrl);
                                                    startService(intent);
                                                } else {
                                                    Toast.makeText(MainActivity.this, "更新应用需要您授权读写设备存储", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                }
            }
        });
    }

    // Fetches the profile for userId and caches its fields in shared preferences. The loading
    // indicator shown here is cancelled on both the error and the response paths.
    private void getUserMessage() {
        showLoading(this);
        OkHttpUtils.get().addParams("userId", String.valueOf(userId)).url(Address.MY_MESSAGE).build()
                .execute(new PublicEntityCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoading();
                    }

                    @Override
                    public void onResponse(PublicEntity response, int id) {
                        cancelLoading();
                        // Any exception while reading the response, such as a missing entity, is
                        // caught and ignored, and the stored values stay as they were.
                        try {
                            if (response.isSuccess()) {
                                cancelLoading();
                                EntityPublic userDto = response.getEntity().getUserExpandDto();
                                Object lastLoginTime = userDto.getLastLoginTime();
                                String nickName = userDto.getNickName();
                                String mobile = userDto.getMobile();
                                String email = userDto.getEmail();
                                String loginNum = String.valueOf(userDto.getLoginNum());
                                String UUID = userDto.getUuid();
                                String CreateDate = userDto.getCreatedate();

                                SharedPreferencesUtils.setParam(MainActivity.this, "userName", nickName);
                                SharedPreferencesUtils.setParam(MainActivity.this, "mobile", mobile);
                                SharedPreferencesUtils.setParam(MainActivity.this, "email", email);
                                // A null last-login time is stored as 0.
                                SharedPreferencesUtils.setParam(MainActivity.this, "lastLoginTime", lastLoginTime == null ?
                                        0 : lastLoginTime);
                                SharedPreferencesUtils.setParam(MainActivity.this, "loginCount", loginNum);
                                SharedPreferencesUtils.setParam(MainActivity.this, "openid", UUID);
                                SharedPreferencesUtils.setParam(MainActivity.this, "createDate", CreateDate);
                                //登陆之后，把用户的值 保存在用户里面
                                if (!TextUtils.isEmpty(mobile)) {
                                    SharedPreferencesUtils.setParam(MainActivity.this, Constan.USER_KEY, mobile);
                                } else {
                                    SharedPreferencesUtils.setParam(MainActivity.this, Constan.USER_KEY, email);
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }


    /**
     * 通知授权
     */
    public void NotifyAuthorit() {
        // The flag is written as false before the check, so this runs once whether or not
        // notifications are already on. commit writes the change synchronously.
        SharedPreferences informPrefs = getSharedPreferences("inform", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = informPrefs.edit();
        edit.putBoolean("inform", false);
        edit.commit();
        boolean isOpen = NotificationManagerCompat.from(this).areNotificationsEnabled();
        //未开启通知
        if (!isOpen) {
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("请在“通知”中打开" +
                            "通知权限")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            Intent intent = new Intent();
                            // Chooses the settings intent by API level. Oreo and later use the
                            // app-notification screen with EXTRA_APP_PACKAGE. Lollipop up to Oreo
                            // use the same action with "app_package" and "app_uid" extras. KitKat
                            // opens the app details page. From API 15 the details action string is
                            // used with a package URI and NEW_TASK.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                                intent.putExtra(Settings.EXTRA_APP_PACKAGE, NingXiaApplication.mContext.getPackageName());
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                                intent.putExtra("app_package", NingXiaApplication.mContext.getPackageName());
                                intent.putExtra("app_uid", NingXiaApplication.mContext.getApplicationInfo().uid);
                            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                intent.setData(Uri.parse("package:" + NingXiaApplication.mContext.getPackageName()));
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", NingXiaApplication.mContext.getPackageName(), null));
                            }
                            startActivity(intent);
                        }
                    }).create();//创建对话框
            alertDialog.show();
            // Button colours are set after show, because getButton returns a button only once the
            // dialog has been created.
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        }
    }
}
