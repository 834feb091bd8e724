/*
 * Inflates the mission layout and fills its ViewPager with two TestFragment pages through
 * ViewPagerAdapter, using the child fragment manager so the pages are nested here. The bound
 * MagicIndicator is neither configured nor linked to the pager in this class.
 */
package com.talrivel.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.talrivel.adapter.ViewPagerAdapter;
import com.talrivel.base.BaseFragment;
import com.talrivel.ningxia.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TrainingMissionFragment extends BaseFragment {

    @BindView(R.id.mission_indicator)
    MagicIndicator missionIndicator;
    @BindView(R.id.mission_view_pager)
    ViewPager missionViewPager;

    @Override
    protected int initContentView() {
        return R.layout.fragment_training_mission_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        List<Fragment> fragmentList=new ArrayList<>();
        fragmentList.add(new TestFragment());
        fragmentList.add(new TestFragment());
        // The list is built fresh on each initComponent call, so each call makes two new page
        // instances.
        missionViewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(),fragmentList));
    }

    @Override
    protected void addListener() {

    }
}
