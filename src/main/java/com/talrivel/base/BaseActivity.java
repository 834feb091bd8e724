package com.talrivel.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.talrivel.utils.SharedPreferencesUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens. onCreate sets the layout from initContentView, binds the views, then
 * calls initComponent, initData and addListener in that order. Each screen is kept on the
 * application's ActivityStack while it lives.
 */
public abstract class BaseActivity extends AppCompatActivity
        implements AdapterView.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {

    /** The logged-in user's id from the "userId" preference, -1 when nobody is logged in. */
    protected int userId = -1;

    private Unbinder unbinder;
    private ProgressDialog loadingDialog;

    protected abstract int initContentView();

    protected abstract void initComponent();

    protected abstract void initData();

    protected abstract void addListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NingXiaApplication.getInstance().getActivityStack().addActivity(this);
        setContentView(initContentView());
        unbinder = ButterKnife.bind(this);
        readUserId();
        initComponent();
        initData();
        addListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A login or logout made in another screen counts when the user comes back.
        readUserId();
    }

    @Override
    protected void onDestroy() {
        cancelLoading();
        if (unbinder != null) {
            unbinder.unbind();
        }
        NingXiaApplication.getInstance().getActivityStack().removeActivity(this);
        super.onDestroy();
    }

    private void readUserId() {
        userId = (int) SharedPreferencesUtils.getParam(this, "userId", -1);
    }

    public void showLoading(Context context) {
        showLoading(context, true);
    }

    /** Shows a "please wait" dialog until cancelLoading; an earlier one is closed first. */
    public void showLoading(Context context, boolean cancelable) {
        cancelLoading();
        loadingDialog = new ProgressDialog(context);
        loadingDialog.setMessage("请稍后...");
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    public void cancelLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    /** Asks whether to leave this screen and closes it on confirm. */
    public void showQuitDiaLog() {
        new AlertDialog.Builder(this)
                .setMessage("确定要退出吗？")
                .setPositiveButton("确定", (dialog, which) -> finish())
                .setNegativeButton("取消", null)
                .show();
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        startActivity(intentFor(cls, bundle));
    }

    public void openActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        startActivityForResult(intentFor(cls, bundle), requestCode);
    }

    public void openActivityAndCloseThis(Class<?> cls, Bundle bundle) {
        openActivity(cls, bundle);
        finish();
    }

    private Intent intentFor(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    /** Row tap of a list that uses this screen as its listener; subclasses handle it. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /** Pull-to-refresh of a SwipeToLoadLayout that uses this screen as its listener. */
    @Override
    public void onRefresh() {
    }

    /** Load-more of a SwipeToLoadLayout that uses this screen as its listener. */
    @Override
    public void onLoadMore() {
    }
}
