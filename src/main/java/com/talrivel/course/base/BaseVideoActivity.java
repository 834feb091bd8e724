package com.talrivel.course.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.talrivel.base.NingXiaApplication;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the screens with a video player at the top. onCreate sets the layout from getLayoutId,
 * binds the views, then calls initData and setAdapter. initVideoBuilderMode applies the
 * subclass's option builder to its player and makes the full-screen button turn the screen
 * (orientationUtils). The player is paused, resumed and released with the screen, and Back
 * first leaves full screen.
 */
public abstract class BaseVideoActivity extends AppCompatActivity implements VideoAllCallBack {

    /** Turns the screen with the player; made by initVideoBuilderMode. */
    protected OrientationUtils orientationUtils;

    private Unbinder unbinder;
    private ProgressDialog loadingDialog;

    public abstract int getLayoutId();

    protected abstract void initData();

    /** Sets the screen's list adapters once initData has run. */
    public abstract void setAdapter();

    /** Loads the screen again when it is opened anew while already open. */
    protected abstract void reloadActivity();

    /** The view whose content shows the load state, or null. */
    protected abstract View injectTarget();

    public abstract void showDataSuccess(Object data);

    public abstract void showDataError(String errorMsg);

    /** Called when the permissions asked by the screen are granted. */
    public abstract void applyResult();

    public abstract GSYBaseVideoPlayer getGSYVideoPlayer();

    public abstract GSYVideoOptionBuilder getGSYVideoOptionBuilder();

    /** Called after the player went to full screen from its button. */
    public abstract void clickForFullScreen();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NingXiaApplication.getInstance().getActivityStack().addActivity(this);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initData();
        setAdapter();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        reloadActivity();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        applyResult();
    }

    /** Applies getGSYVideoOptionBuilder to getGSYVideoPlayer, with this screen as its listener. */
    public void initVideoBuilderMode() {
        final GSYBaseVideoPlayer player = getGSYVideoPlayer();
        if (orientationUtils == null) {
            orientationUtils = new OrientationUtils(this, player);
            orientationUtils.setEnable(false);
        }
        if (player.getFullscreenButton() != null) {
            player.getFullscreenButton().setOnClickListener(v -> {
                if (player.isIfCurrentIsFullscreen()) {
                    onBackPressed();
                } else {
                    orientationUtils.resolveByClick();
                    player.startWindowFullscreen(BaseVideoActivity.this, true, true);
                    clickForFullScreen();
                }
            });
        }
        getGSYVideoOptionBuilder().setVideoAllCallBack(this).build(player);
    }

    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYBaseVideoPlayer.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onDestroy() {
        cancelLoading();
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        NingXiaApplication.getInstance().getActivityStack().removeActivity(this);
        super.onDestroy();
    }

    public void showLoading(Context context) {
        cancelLoading();
        loadingDialog = new ProgressDialog(context);
        loadingDialog.setMessage("请稍后...");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    public void cancelLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    @Override
    public void onStartPrepared(String url, Object... objects) {
    }

    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onClickStop(String url, Object... objects) {
    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {
    }

    @Override
    public void onClickResume(String url, Object... objects) {
    }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
    }

    /** Back from full screen (button or Back key): the screen turns upright again. */
    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
    }
}
