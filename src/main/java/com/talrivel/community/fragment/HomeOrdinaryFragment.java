/*
 * A fragment that inflates the shared hotspot layout and receives its RecyclerView through view
 * binding. Its lifecycle hooks are empty, so it loads no data and attaches no adapter, and the
 * RecyclerView shows nothing.
 */
package com.talrivel.community.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.talrivel.base.BaseFragment;
import com.talrivel.community.adapter.HotspotAdapter;
import com.talrivel.ningxia.R;

import java.util.ArrayList;
import java.util.List;

public class HomeOrdinaryFragment extends BaseFragment {
    @BindView(R.id.hotspot_rec)
    RecyclerView hotspotRec;

    private List<String> hotspotList = new ArrayList<>();
    private HotspotAdapter adapter;

    @Override
    protected int initContentView() {
        return R.layout.frg_community_hotspot;
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void initComponent() {


    }

    @Override
    protected void initData() {

    }
}
