/*
 * Shows a bottom sheet with two share targets and performs a webpage share through ShareSDK to
 * WeChat friends or WeChat Moments. The buttons do not share by themselves: they report WECHAT or
 * WECHAT_MOMENTS to OnShareClickListener and close the dialog. shareWith takes one of those same
 * values together with the content to share. When ShareSDK reports a completed share and a user id
 * above zero is stored, addShareIntegral posts the book and user ids to the server; errors and
 * cancels are ignored.
 */
package com.talrivel.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.SharedPreferencesUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ShareDialog extends BaseDialogFragment {

    private OnShareClickListener listener;
    /**
     * Written by shareWith and read later by the share callbacks, so it holds the id stored at the
     * most recent shareWith call.
     */
    private int userId;

    /**
     * Platform codes passed to OnShareClickListener and accepted by shareWith. Any other value
     * makes shareWith build the params but share nothing.
     */
    private final static int WECHAT = 1;
    private final static int WECHAT_MOMENTS = 2;

    public ShareDialog() {
    }

    @Override
    protected void initComponent(View rootView, Bundle savedInstanceState) {
        // Reports the choice first and then closes, so the listener runs while the dialog is still
        // open.
        rootView.findViewById(R.id.share_wechat_tv).setOnClickListener((v) -> {
            if (listener != null)
                listener.onShareClick(WECHAT);
            cancel();
        });

        rootView.findViewById(R.id.share_moments_tv).setOnClickListener((v) -> {
            if (listener != null)
                listener.onShareClick(WECHAT_MOMENTS);
            cancel();
        });
    }

    public void shareWith(int platform, String shareTitle, String shareContent, String shareLink, String sharePicture, long bookId) {

        // Read from shared preferences with -1 as the default. The value is cast to int, so it
        // must have been stored as an integer.
        userId = (int) SharedPreferencesUtils.getParam(getActivity(), "userId", -1);
        // WeChat friend shares use the link with a ".json" suffix
        String url = shareLink + ".json";

        Log.i("wtf", "shareTitle：" + shareTitle);
        Log.i("wtf", "shareContent：" + shareContent);
        Log.i("wtf", "shareLink：" + url);
        Log.i("wtf", "sharePicture：" + sharePicture);
        Log.i("wtf", "bookId：" + bookId);

        Platform.ShareParams sp = new Platform.ShareParams();
        // Every share is sent as a webpage share, which is why both branches set a url.
        sp.setShareType(Platform.SHARE_WEBPAGE);

        Platform wechat;
        switch (platform) {
            case WECHAT:
                sp.setTitle(shareTitle);
                sp.setText(shareContent);
                sp.setUrl(url);
                // An empty or null picture falls back to a fixed logo image, so the share always
                // carries one.
                if (TextUtils.isEmpty(sharePicture)) {
                    sp.setImageUrl("http://images.example/assets/imgs/logo.png");
                } else {
                    sp.setImageUrl(sharePicture);
                }
                wechat = ShareSDK.getPlatform(Wechat.NAME);
                wechat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        // Points are requested only when ShareSDK reports completion and a
                        // positive user id is stored; the -1 default skips this.
                        if (userId > 0)
                            addShareIntegral(bookId, userId);
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                    }
                });
                wechat.share(sp);
                break;
            case WECHAT_MOMENTS:
                sp.setTitle(shareTitle);
                sp.setText(shareContent);
                // Moments gets the link exactly as given, without the suffix used for friends.
                sp.setUrl(shareLink);
                if (TextUtils.isEmpty(sharePicture)) {
                    sp.setImageUrl("http://images.example/assets/imgs/logo.png");
                } else {
                    sp.setImageUrl(sharePicture);
                }
                Platform weChatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
                weChatMoments.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        if (userId > 0)
                            addShareIntegral(bookId, userId);
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                    }
                });
                weChatMoments.share(sp);
                break;
        }
    }

    public void setOnShareClickListener(OnShareClickListener listener) {
        this.listener = listener;
    }

    /**
     * Posts libraryId and userId as form fields. Both the reply and any error are thrown away, so
     * a failed award is neither retried nor shown.
     */
    private void addShareIntegral(long bookId, int userId) {

        Map<String, String> map = new HashMap<>();
        map.put("libraryId", String.valueOf(bookId));
        map.put("userId", String.valueOf(userId));

        OkHttpUtils.post().params(map)
                .url(Address.ADD_SHARE_BOOK_INTEGRAL)
                .build()
                .execute(new PublicEntityCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(PublicEntity response, int id) {
                    }
                });
    }

    /**
     * Touching outside closes the sheet, and the style and animation hooks use the bottom
     * variants.
     */
    @Override
    protected boolean setCanceledOnTouchOutside() {
        return true;
    }

    @Override
    protected int setStyle() {
        return R.style.BottomDialogTheme;
    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_share_layout;
    }

    @Override
    protected int setAnimation() {
        return ANIMATION_BOTTOM;
    }

    /**
     * platform is WECHAT (1) or WECHAT_MOMENTS (2).
     */
    public interface OnShareClickListener {
        void onShareClick(int platform);
    }
}
