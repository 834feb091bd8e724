/*
 * Shows one organization's details: it reads the organization object passed in the launching
 * intent, fills the header with its logo, name and HTML culture text, and requests its course
 * count from the server. initComponent must run before initData, because initData uses
 * companyVoListBean and companyId, which initComponent sets. Two fragments, for courses and for
 * culture text, sit in a ViewPager. A MagicIndicator tab strip is kept in step with the pager,
 * both built from the parallel lists mTitleList and fragmentList. getLogin runs the request and
 * shows the count in total_number, or a toast on failure.
 */
package com.talrivel.ningxia;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.adapter.ViewPagerAdapter;
import com.talrivel.base.BaseActivity;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.OrganizationEntity;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.fragment.OrganizationDetailsAboutFragment;
import com.talrivel.fragment.OrganizationDetailsCourseFragment;
import com.talrivel.utils.Address;
import com.talrivel.utils.GlideUtil;
import com.talrivel.utils.IToast;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import okhttp3.Call;

public class OrganizationDetailsActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout back_layout;
    @BindView(R.id.title_text)
    TextView title;
    @BindView(R.id.relative)
    RelativeLayout relative;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private ImageView organization_img;
    private TextView organization_name;
    private TextView organization_datails;
    private TextView total_number;
    /**
     * Deserialized from the intent extra "CompanyVoListBean"; every later step dereferences it
     * without a null check, so the launching screen must always supply it.
     */
    private OrganizationEntity.EntityBean.CompanyVoListBean companyVoListBean;
    /**
     * Position i in mTitleList labels the page at position i in fragmentList, so the two lists
     * must be added to in the same order.
     */
    private List<String> mTitleList;
    private List<Fragment> fragmentList;
    private ViewPagerAdapter mViewPagerAdapter;
    private OrganizationDetailsCourseFragment organizationDetailsCourseFragment;
    private OrganizationDetailsAboutFragment organizationDetailsAboutFragment;
    /**
     * Copied out of companyVoListBean so the same id feeds both the fragment arguments and the
     * course-count request.
     */
    private int companyId;

    @Override
    protected int initContentView() {
        return R.layout.activity_organization_details;
    }

    @Override
    protected void initComponent() {
        organization_img=(ImageView) findViewById(R.id.organization_img);
        organization_name=(TextView) findViewById(R.id.organization_name);
        organization_datails=(TextView) findViewById(R.id.organization_datails);
        total_number=(TextView) findViewById(R.id.total_number);
        companyVoListBean = (OrganizationEntity.EntityBean.CompanyVoListBean) getIntent().getSerializableExtra("CompanyVoListBean");
        title.setText("机构详情");
        mTitleList=new ArrayList<>();
        fragmentList=new ArrayList<>();
        mTitleList.add("全部课程");
        mTitleList.add("关于我们");
        organizationDetailsCourseFragment = new OrganizationDetailsCourseFragment();
        // The about fragment gets the culture text through its constructor and also receives the
        // shared companyId bundle below.
        organizationDetailsAboutFragment = new OrganizationDetailsAboutFragment(companyVoListBean.getCulture());
        fragmentList.add(organizationDetailsCourseFragment);
        fragmentList.add(organizationDetailsAboutFragment);
        companyId= companyVoListBean.getId();
        // One Bundle instance is handed to both fragments, so each of them receives the same
        // "companyId" value.
        Bundle bundle=new Bundle();
        bundle.putSerializable("companyId",companyId);
        organizationDetailsCourseFragment.setArguments(bundle);
        organizationDetailsAboutFragment.setArguments(bundle);
        // The adapter serves pages in fragmentList order; the indicator is set up afterwards so it
        // can bind to a pager that already has its adapter.
        mViewPagerAdapter=new ViewPagerAdapter(getSupportFragmentManager(),fragmentList);
        viewPager.setAdapter(mViewPagerAdapter);
        initMagicIndicator();
    }

    @Override
    protected void initData() {
        GlideUtil.loadImage(this, Address.IMAGE_NET+companyVoListBean.getLogo(),organization_img);
        // The culture field is HTML; Html.fromHtml parses it and concatenating with "" turns the
        // result into a plain String, dropping any styling spans. An empty or null value leaves
        // the layout's default text in place.
        if (!TextUtils.isEmpty(companyVoListBean.getCulture())){
        organization_datails.setText("" + Html.fromHtml(companyVoListBean.getCulture()));

        }
        organization_name.setText(companyVoListBean.getName());
        // The header shows data already in the intent; only the course count needs this network
        // call.
        getLogin(companyId);
    }

    @OnClick(R.id.back_layout)
    void back() {
        finish();
    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // A pivot of 0.25 keeps the selected title about a quarter of the way in from the left
        // when the strip scrolls. Adjust mode spreads the two titles evenly across the width.
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Returns 0 instead of throwing if the title list has not been built yet.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mTitleList.get(index));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.col_a9a9a9));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.col_da251d));
                simplePagerTitleView.setTextSize(15);
                // index is captured per title, so tapping the second title (index 1) moves the
                // pager to page 1.
                simplePagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                // The underline is 2dp tall and offset 2dp from the bottom; the two interpolators
                // make its leading edge accelerate and its trailing edge decelerate during page
                // swipes.
                indicator.setYOffset(UIUtil.dip2px(context, 2));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setColors(getResources().getColor(R.color.col_da251d));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator so tab highlight and
        // page stay in step.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    //获取数据
    public void getLogin(int companyId) {
        // The id is sent as a string query parameter, for example companyId=42.
        Map<String, String> map = new HashMap<>();
        map.put("companyId",companyId+"");
      // Every callback path below calls cancelLoading, so the indicator is dismissed whether the
      // request succeeds or fails.
      showLoading(this);
        OkHttpUtils.get()
                .params(map)
                .url(Address.COMPANY_QUERYBYID)
                .build().execute(new PublicEntityCallback() {

            @Override
            public void onResponse(PublicEntity entity, int id) {
                cancelLoading();
                // A response whose string form is empty is ignored, with neither count nor toast.
                if (!TextUtils.isEmpty(entity.toString())) {
                    EntityPublic usersInfo = entity.getEntity();
                    entity.getMessage();
                    // On success the count is appended to "" so an integer such as 12 becomes the
                    // text "12"; a response that is not successful produces a failure toast
                    // instead.
                    if (entity.isSuccess()) {
                        total_number.setText(usersInfo.getCourseNum()+"");
                    } else {
                        IToast.show(OrganizationDetailsActivity.this, "机构加载失败");
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoading();
                IToast.show(OrganizationDetailsActivity.this, "机构加载失败");
            }
        });
    }
    @Override
    protected void addListener() {

    }

}
