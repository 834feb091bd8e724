package com.talrivel.base;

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
 * Fragment that loads its data only while visible. onCreateView inflates initContentView, binds the
 * views and calls initComponent; initData runs each time the fragment is visible with its views
 * created until the subclass sets mHasLoadedOnce; addListener follows the first initComponent.
 */
public abstract class BaseVisibleFragment extends Fragment
        implements AdapterView.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {

    /** Set by the subclass once its data is loaded, so that later visits do not load it again. */
    protected boolean mHasLoadedOnce;

    private boolean isPrepared;
    private Unbinder unbinder;

    protected abstract int initContentView();

    protected abstract void initComponent();

    protected abstract void initData();

    protected abstract void addListener();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(initContentView(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initComponent();
        isPrepared = true;
        loadIfVisible();
        addListener();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfVisible();
    }

    private void loadIfVisible() {
        if (isPrepared && getUserVisibleHint() && !mHasLoadedOnce) {
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        isPrepared = false;
        // The views are made anew next time, so the data is loaded into them again.
        mHasLoadedOnce = false;
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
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
