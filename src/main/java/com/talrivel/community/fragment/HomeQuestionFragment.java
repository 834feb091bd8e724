/*
 * Inflates the same hotspot layout as the other community tabs and gets its RecyclerView bound by
 * ButterKnife. Every lifecycle hook is empty, so no request is made, no adapter is attached and
 * the list stays blank.
 */
package com.talrivel.community.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.talrivel.base.BaseFragment;
import com.talrivel.community.adapter.HotspotAdapter;
import com.talrivel.ningxia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: (问答 Fragment)
 */
public class HomeQuestionFragment extends BaseFragment {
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
