/*
 * Shows a consultation list screen whose RecyclerView gets a vertical linear layout, with a
 * pull-to-refresh listener attached and a back button that closes the activity.
 */
package com.talrivel.ningxia;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.base.BaseActivity;

public class MyConsultationNewActivity extends BaseActivity {


    @BindView(R.id.my_consultation_list_view)
    RecyclerView myConsultationListView;
    @BindView(R.id.my_consultation_refresh)
    SwipeRefreshLayout myConsultationRefresh;

    @Override
    protected void initComponent() {
        // A RecyclerView lays out no items until it has a layout manager.
        myConsultationListView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void addListener() {
        myConsultationRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

            }
        });
    }


    @OnClick(R.id.my_consultation_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int initContentView() {
        // The views in this layout are the ones bound to the fields above.
        return R.layout.activity_my_consultation_layout;
    }
}
