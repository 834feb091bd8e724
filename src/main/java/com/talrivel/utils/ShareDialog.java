/*
 * Builds its bottom sheet in code: a grey heading row, two share rows and a cancel row, stacked in
 * a white vertical layout. shareInfo must run before a share row is tapped, because without a
 * course a tap only closes the dialog. The toast helper posts each message to the activity's UI
 * thread, so the listener's callbacks can show a result from whatever thread they run on.
 */
package com.talrivel.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talrivel.entity.EntityCourse;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Bottom dialog that shares a course page (Address.COURSE_SHARE + course id) to WeChat friends or
 * Moments through ShareSDK. shareInfo sets the course; a choice closes the dialog and shares.
 */
public class ShareDialog extends Dialog {

    private final Activity activity;
    private EntityCourse course;
    private int courseId;

    public ShareDialog(Activity activity, int theme) {
        super(activity, theme);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        // The heading row gets no click listener, so tapping it does nothing.
        layout.addView(item("分享到", false));
        TextView wechat = item("微信好友", true);
        wechat.setOnClickListener(v -> share(Wechat.NAME));
        layout.addView(wechat);
        TextView moments = item("微信朋友圈", true);
        moments.setOnClickListener(v -> share(WechatMoments.NAME));
        layout.addView(moments);
        TextView cancel = item("取消", true);
        cancel.setOnClickListener(v -> dismiss());
        layout.addView(cancel);
        setContentView(layout);
        // The window is pinned to the bottom and stretched to full width, with a height that wraps
        // the rows. getWindow can return null, hence the check.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Builds one row: 14 dp of padding on every side, converted to pixels by DensityUtil, and
     * centred 16 sp text. clickable only picks the text colour, dark for choices and lighter for
     * the heading; it attaches no listener.
     */
    private TextView item(String text, boolean clickable) {
        TextView view = new TextView(activity);
        int padding = DensityUtil.dip2px(activity, 14);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(16);
        view.setTextColor(clickable ? Color.parseColor("#333333") : Color.parseColor("#999999"));
        view.setText(text);
        return view;
    }

    /**
     * The course to share. isCourse, isLive and isBook are the kind flags callers pass; the page
     * shared is the course's in every case.
     */
    public void shareInfo(EntityCourse course, boolean isCourse, int courseId, boolean isLive, boolean isBook) {
        // Both values are kept until the next shareInfo call. The course supplies the title, text
        // and logo, while courseId alone builds the link.
        this.course = course;
        this.courseId = courseId;
    }

    private void share(String platformName) {
        // The dialog closes first, so a tap closes it even when no course was set and nothing is
        // shared.
        dismiss();
        if (course == null) {
            return;
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(course.getName());
        sp.setText(course.getName());
        // The id is appended as is, with no separator added, e.g. courseId 42 links to
        // Address.COURSE_SHARE followed by "42".
        sp.setUrl(Address.COURSE_SHARE + courseId);
        // The image is set only when the course has a mobile logo. The logo is a path that gets
        // Address.IMAGE_NET in front of it.
        if (!TextUtils.isEmpty(course.getMobileLogo())) {
            sp.setImageUrl(Address.IMAGE_NET + course.getMobileLogo());
        }
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                toast("分享成功");
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                toast("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int action) {
                toast("取消分享");
            }
        });
        // The share runs asynchronously. Its outcome arrives only through the listener above, as
        // one toast each for success, failure or cancel.
        platform.share(sp);
    }

    private void toast(final String message) {
        activity.runOnUiThread(() -> Toast.makeText(activity, message, Toast.LENGTH_SHORT).show());
    }
}
