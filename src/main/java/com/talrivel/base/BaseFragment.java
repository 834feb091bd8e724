package com.talrivel.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments. onCreateView inflates initContentView, binds the views, then calls
 * initComponent, initData and addListener in that order. lazyLoad runs once, the first time the
 * fragment is visible to the user with its views created.
 */
public abstract class BaseFragment extends Fragment
        implements AdapterView.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {

    private View rootView;
    private Unbinder unbinder;
    private ProgressDialog loadingDialog;
    private boolean viewCreated;
    private boolean lazyLoaded;

    protected abstract int initContentView();

    protected abstract void initComponent();

    protected abstract void initData();

    protected abstract void addListener();

    /** Loads what the fragment shows only once it is first visible; true on that first load. */
    protected void lazyLoad(boolean isFirstLoad) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(initContentView(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initComponent();
        initData();
        addListener();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        loadIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfVisible();
    }

    private void loadIfVisible() {
        if (viewCreated && getUserVisibleHint() && !lazyLoaded) {
            lazyLoaded = true;
            lazyLoad(true);
        }
    }

    @Override
    public void onDestroyView() {
        viewCreated = false;
        cancelLoading();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    public View findViewById(int id) {
        return rootView.findViewById(id);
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

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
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
