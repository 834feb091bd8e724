/*
 * Builds the home screen: a banner slider, a recommended and a hot course grid, horizontal expert
 * and partner-organization lists, and one news item, each loaded by its own OkHttp GET request.
 * initData starts all five requests. onRefresh repeats four of them, leaving the banner to
 * initData alone, and runs on pull-down and on every onResume. The four list callbacks clear their
 * list, refill it from the response, and then show either the grid with a new adapter or a
 * placeholder text when nothing came back. Clicks open detail or list activities, or switch the
 * host's page through OnSelectPageListener. A static field keeps the latest instance that ran
 * initData for getInstance.
 */
package com.talrivel.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.sliderlibrary.SliderLayout;
import com.example.sliderlibrary.SliderTypes.BaseSliderView;
import com.example.sliderlibrary.SliderTypes.TextSliderView;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.talrivel.adapter.HomeCooperationRecAdapre;
import com.talrivel.adapter.HomeExpertRecAdapter;
import com.talrivel.adapter.HomeGridAdapter;
import com.talrivel.base.BaseFragment;
import com.talrivel.course.CourseDetailsActivity;
import com.talrivel.entity.EntityCourse;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.OrganizationEntity;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.entity.PublicListEntity;
import com.talrivel.entity.PublicListEntityCallback;
import com.talrivel.entity.PublicListTypeEntity;
import com.talrivel.entity.PublicListTypeEntityCallback;
import com.talrivel.expert.activity.ExpertDetailsActivity;
import com.talrivel.ningxia.CourseTypeActivity;
import com.talrivel.ningxia.IndustryInformationDetailsActivity;
import com.talrivel.ningxia.InformationActivity;
import com.talrivel.ningxia.InsdustryActivity;
import com.talrivel.ningxia.NewCourseActivity;
import com.talrivel.ningxia.OrganizationDetailsActivity;
import com.talrivel.ningxia.R;
import com.talrivel.ningxia.NewSearchActivity;
import com.talrivel.utils.Address;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.utils.XLog;
import com.talrivel.widget.NoScrollGridView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @类名: HomeFragment
 * @包名: com.talrivel.fragment
 * @描述: 首页Fragment
 */
public class HomeFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Views are bound by ButterKnife by id from R.layout.fragment_home.
     */
    @BindView(R.id.home_banner_layout)
    SliderLayout homeBannerLayout;
    @BindView(R.id.recommend_grid_view)
    NoScrollGridView recommendGridView;
    @BindView(R.id.small_recommend_more)
    ImageView smallRecommendMore;
    @BindView(R.id.hot_grid_view)
    NoScrollGridView hotGridView;
    @BindView(R.id.hot_recommend_more)
    ImageView hotRecommendMore;
    @BindView(R.id.home_cooperation_gridview)
    RecyclerView cooperationGridview;
    @BindView(R.id.home_cooperation_more)
    ImageView cooperationMore;
    @BindView(R.id.home_expert_gridview)
    RecyclerView expertGridview;
    @BindView(R.id.home_expert_more)
    ImageView expertMore;
    /**
     * Each default* TextView is the placeholder shown in place of its section's list when that
     * list is empty.
     */
    @BindView(R.id.default_expert)
    TextView defaultExpert;
    @BindView(R.id.default_cooperation)
    TextView defaultCooperation;
    @BindView(R.id.default_recommend)
    TextView defaultRecommend;
    @BindView(R.id.default_hot)
    TextView defaultHot;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.info_img)
    ImageView infoImg;
    @BindView(R.id.info_content)
    TextView infoContent;
    @BindView(R.id.more_info)
    LinearLayout moreInfo;
    /**
     * These three lists stay null until initComponent runs, and onPause and onResume call
     * bannerList.isEmpty() without a null check.
     */
    private List<EntityPublic> bannerList;
    private List<EntityPublic> recommendList;
    private List<EntityPublic> hotList;
    private HomeGridAdapter recommendAdapter, hotApater;
    private List<OrganizationEntity.EntityBean.CompanyVoListBean> entityPublicList = new ArrayList<>();
    //教育专家
    private List<EntityPublic> expertList = new ArrayList<>();
    /**
     * Backs the cooperation adapter; its click handler reads items from it by position.
     */
    private List<OrganizationEntity.EntityBean.CompanyVoListBean> cooperationList = new ArrayList<>();
    private HomeExpertRecAdapter expertRecAdapter;
    private HomeCooperationRecAdapre cooperationRecAdapre;

    /**
     * Set in initData and cleared in onDestroy.
     */
    private static HomeFragment homeFragment = null;

    @Override
    protected int initContentView() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initComponent() {
        // Created here rather than at declaration, so the response callbacks and the lifecycle
        // methods depend on initComponent having run.
        bannerList = new ArrayList<>();
        recommendList = new ArrayList<>();
        hotList = new ArrayList<>();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Auto-cycling is paused only once banners exist; onResume restarts it under the same
        // check.
        if (!bannerList.isEmpty()) {
            homeBannerLayout.stopAutoCycle();
        }

    }

    /**
     * Returns the last fragment that ran initData and is not yet destroyed, or a new, unbound one
     * otherwise.
     */
    public static HomeFragment getInstance() {
        if (homeFragment == null) {
            // The new instance is stored, so later calls return it until another instance runs
            // initData.
            homeFragment = new HomeFragment();
        }
        return homeFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the stored instance clears the field, so destroying an older fragment does not drop
        // the reference to a newer one.
        if (homeFragment == this) {
            homeFragment = null;
        }
    }


    @Override
    protected void initData() {
        // Makes this the instance that getInstance returns. Of the five requests below, only the
        // banner is never repeated by onRefresh.
        homeFragment = this;
        //上滑加载禁止
        swipeToLoadLayout.setLoadMoreEnabled(false);
        //图片轮播
        getBanner();
        //首页推荐
        getRecommendCourse();
        //教育专家
        getExpert();
        //合作机构
        getCooperation();
        //首页资讯
        getHomeInfo();
    }
    /**
     * Null until the first successful news response; it is read by the toInfoDetails click.
     */
    EntityCourse entityCourse;
    private void getHomeInfo() {
        // The response is parsed into a PublicEntity by PublicEntityCallback; onError does
        // nothing.
        OkHttpUtils.get().url(Address.GETHOMEINFO).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(PublicEntity entity, int id) {
                // On failure, a request error or a detached fragment, the previous image, title
                // and entityCourse are kept.
                if (entity.isSuccess() && getActivity() != null){
                    EntityPublic info = entity.getEntity();
                    String title = info.getTitle();
                    String picture = info.getPicture();
                    Glide.with(getActivity())
                            .load(Address.IMAGE_NET + picture)
                            .into(infoImg);
                    infoContent.setText(title);
                    // getEntityCourse fills this same field and returns it, so the assignment
                    // keeps the reference it already holds.
                    entityCourse=getEntityCourse(info);
                }
            }
        });
    }

    private EntityCourse getEntityCourse(EntityPublic ep) {
        // Created once with a class-level double-checked lock; every later response updates that
        // same object in place.
        if (entityCourse == null) {
            synchronized (HomeFragment.class) {
                if (entityCourse == null) {
                    entityCourse = new EntityCourse();
                }
            }
        }
        // Only id, title, picture and description are copied; the other EntityCourse fields keep
        // whatever the constructor set.
        entityCourse.setId(ep.getId());
        entityCourse.setTitle(ep.getTitle());
        entityCourse.setPicture(ep.getPicture());
        entityCourse.setDescription(ep.getDescription());
        return entityCourse;
    }

    /**
     * 描述: 获取Banner
     */
    private void getBanner() {
        OkHttpUtils.get().url(Address.BANNER).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(PublicEntity entity, int id) {
                try {
                    if (entity.isSuccess()) {
                        // Entries are appended without clearing, and initBannerLayout adds one
                        // slider for every entry now in the list.
                        bannerList.addAll(entity.getEntity().getIndexCenterBanner());//添加首页中心Banner
                        initBannerLayout();
                    } else {
                        // A non-success response shows the server's message as a toast.
                        IToast.show(getActivity(), entity.getMessage());
                    }
                } catch (Exception e) {
                    // Any exception, such as a null entity, is only logged and leaves the slider
                    // as it was.
                    XLog.i(e.getMessage());
                }
            }
        });
    }


    /**
     * 描述: 初始化Banner
     */
    private void initBannerLayout() {
        TextSliderView textSliderView;
        for (int i = 0; i < bannerList.size(); i++) {
            textSliderView = new TextSliderView(getActivity());
            textSliderView.image(Address.IMAGE_NET + bannerList.get(i).getImagesUrl())
                    .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                    .setOnSliderClickListener(slider -> {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), CourseDetailsActivity.class);
                        intent.putExtra("courseId", bannerList.get(homeBannerLayout.getCurrentPosition()).getCourseId());
                        startActivity(intent);
                    });
            homeBannerLayout.addSlider(textSliderView);
        }
        //设置轮播图样式
        homeBannerLayout.setPresetTransformer(SliderLayout.Transformer.ZoomOutSlide);
        //设置位置
        homeBannerLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        //设置轮播间隔时间
        homeBannerLayout.setDuration(3000);
    }

    /**
     * 描述: 获取推荐课程
     */
    private void getRecommendCourse() {
        // The stored userId is sent as text, with -1 passed to getParam as the fallback.
        OkHttpUtils.get().url(Address.RECOMMEND_COURSE)
                .addParams("userId", String.valueOf(SharedPreferencesUtils.getParam(getActivity(), "userId", -1)))
                .build().execute(new StringCallback() {
            @Override
            public void onAfter(int id) {
                // Stops the pull-to-refresh indicator once this request is done.
                swipeToLoadLayout.setRefreshing(false);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                XLog.i(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    // getBoolean and getJSONObject throw JSONException when "success" or "entity"
                    // is missing, which the catch below only logs.
                    if (object.getBoolean("success")) {
                        // Only reached when success is true.
                        cancelLoading();
                        JSONObject jsonObject = object.getJSONObject("entity");
                        //小编推荐
                        if (recommendList != null) {
                            recommendList.clear();
                        }
                        // A missing key "1" leaves the list empty, so the section shows its
                        // placeholder.
                        {
                            // If key "1" is missing or not an array, the section is treated as
                            // empty.
                            JSONArray jsonArray = jsonObject.optJSONArray("1");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jo = jsonArray.getJSONObject(i);
                                    // Each array item is turned back into a string and parsed by
                                    // Gson into an EntityPublic.
                                    EntityPublic ep = new Gson().fromJson(jo.toString(), EntityPublic.class);
                                    recommendList.add(ep);
                                }
                            }
                            // A new adapter is created on every successful response instead of
                            // reusing the old one.
                            if (recommendList.size() != 0) {
                                defaultRecommend.setVisibility(View.GONE);
                                recommendGridView.setVisibility(View.VISIBLE);
                                recommendAdapter = new HomeGridAdapter(getActivity(), recommendList);
                                recommendGridView.setAdapter(recommendAdapter);
                            } else {
                                defaultRecommend.setVisibility(View.VISIBLE);
                                recommendGridView.setVisibility(View.GONE);
                            }
                        }
                        //热门推荐
                        if (hotList != null) {
                            hotList.clear();
                        }
                        {
                            // Key "2" fills the hot grid under the same rules as key "1": a
                            // missing or empty array leaves hotList empty, so defaultHot is shown.
                            JSONArray recommendJsonArray = jsonObject.optJSONArray("2");
                            if (recommendJsonArray != null && recommendJsonArray.length() > 0) {
                                for (int i = 0; i < recommendJsonArray.length(); i++) {
                                    JSONObject jo = recommendJsonArray.getJSONObject(i);
                                    EntityPublic ep = new Gson().fromJson(jo.toString(), EntityPublic.class);
                                    hotList.add(ep);
                                }
                            }
                            if (hotList.size() != 0) {
                                hotGridView.setVisibility(View.VISIBLE);
                                defaultHot.setVisibility(View.GONE);
                                hotApater = new HomeGridAdapter(getActivity(), hotList);
                                hotGridView.setAdapter(hotApater);
                            } else {
                                hotGridView.setVisibility(View.GONE);
                                defaultHot.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } catch (Exception e) {
                    // An exception partway through can leave the recommend list filled while the
                    // hot section still shows its old content.
                    XLog.i(e.getMessage());
                }
            }
        });
    }

    public void getExpert() {
        OkHttpUtils.get().url(Address.HOME_EXPERT).build().execute(new PublicListEntityCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(PublicListEntity entity, int id) {

                try {
                    // A null entity makes toString throw, and the empty catch below swallows it.
                    if (!TextUtils.isEmpty(entity.toString())) {
                        if (entity.isSuccess()) {
                            List<EntityPublic> list = entity.getEntity();

                            if (expertList != null) {
                                expertList.clear();
                            }
                            for (int i = 0; i < list.size(); i++) {
                                expertList.add(list.get(i));
                            }
                            if (expertList.size() != 0) {
                                expertGridview.setVisibility(View.VISIBLE);
                                defaultExpert.setVisibility(View.GONE);
                                // The horizontal layout manager and the adapter are both rebuilt
                                // on each successful response.
                                expertGridview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                                expertRecAdapter = new HomeExpertRecAdapter(R.layout.item_home_expert, expertList);
                                expertGridview.setAdapter(expertRecAdapter);
                                // Item clicks go to onItemClick(BaseQuickAdapter, View, int),
                                // which opens the expert with the same position.
                                expertRecAdapter.setOnItemClickListener(HomeFragment.this);
                            } else {
                                expertGridview.setVisibility(View.GONE);
                                defaultExpert.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                } catch (Exception e) {
                }

            }
        });
    }

    public void getCooperation() {
        // Parsed into a PublicListTypeEntity whose entity is a list of CompanyVoListBean.
        OkHttpUtils.get().url(Address.HOME_COOPERATION).build().execute(new PublicListTypeEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(PublicListTypeEntity response, int id) {
                try {
                    if (!TextUtils.isEmpty(response.toString())) {
                        if (response.isSuccess()) {
                            // The refresh and load-more indicators are stopped here on success,
                            // and in the catch below on an error.
                            swipeToLoadLayout.setRefreshing(false);
                            swipeToLoadLayout.setLoadingMore(false);

                            List<OrganizationEntity.EntityBean.CompanyVoListBean> list = response.getEntity();

                            if (cooperationList != null) {
                                cooperationList.clear();
                            }
                            for (int i = 0; i < list.size(); i++) {
                                cooperationList.add(list.get(i));
                            }
                            if (cooperationList.size() != 0) {
                                cooperationGridview.setVisibility(View.VISIBLE);
                                defaultCooperation.setVisibility(View.GONE);
                                cooperationGridview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                                cooperationRecAdapre = new HomeCooperationRecAdapre(R.layout.item_home_cooperation, cooperationList);
                                cooperationGridview.setAdapter(cooperationRecAdapre);
                                // A click passes the tapped bean as a Serializable extra under
                                // "CompanyVoListBean".
                                cooperationRecAdapre.setOnItemClickListener((adapter, view, position) -> {

                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("CompanyVoListBean", cooperationList.get(position));
                                    openActivity(OrganizationDetailsActivity.class, bundle);

                                });
                            } else {
                                cooperationGridview.setVisibility(View.GONE);
                                defaultCooperation.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } catch (Exception e) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                    XLog.i(e.getMessage());
                }
            }
        });
    }


    @Override
    protected void addListener() {
        // Pull-down calls onRefresh below. home_expert_more and home_cooperation_more are also
        // listed in @OnClick, but onClick has no case for them, so only the RxView subscriptions
        // below act on those two views.
        swipeToLoadLayout.setOnRefreshListener(this);
        //上滑加载禁止
        swipeToLoadLayout.setLoadMoreEnabled(false);

        // Both grids report to onItemClick(AdapterView, ...), which tells them apart by the
        // parent's id.
        recommendGridView.setOnItemClickListener(this);
        hotGridView.setOnItemClickListener(this);
        //教育专家更多
        RxView.clicks(findViewById(R.id.home_expert_more)).subscribe(v -> onSelectPageListener.onSelectPage(2));
        //合作机构
        RxView.clicks(findViewById(R.id.home_cooperation_more)).subscribe(v -> openActivity(InsdustryActivity.class));
        //社区
        RxView.clicks(findViewById(R.id.title_community)).subscribe(v -> onSelectPageListener.onSelectPage(3));

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        switch (parent.getId()) {
            //课程推荐
            case R.id.recommend_grid_view:
                intent.setClass(getActivity(), CourseDetailsActivity.class);
                // The position indexes the same list that was handed to that grid's adapter.
                intent.putExtra("courseId", recommendList.get(position).getCourseId());
                startActivity(intent);
                break;
            case R.id.hot_grid_view:
                intent.setClass(getActivity(), CourseDetailsActivity.class);
                intent.putExtra("courseId", hotList.get(position).getCourseId());
                startActivity(intent);
                break;
            case R.id.home_cooperation_gridview:
                // The organization id travels under the key "courseId" together with the whole
                // bean.
                int companyId = cooperationList.get(position).getId();


                Bundle bundle = new Bundle();
                bundle.putInt("courseId", companyId);
                bundle.putSerializable("CompanyVoListBean", cooperationList.get(position));
                openActivity(OrganizationDetailsActivity.class, bundle);


                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The expert's id is sent as "teacherId".
        startActivity(new Intent(getActivity(), ExpertDetailsActivity.class).putExtra("teacherId", expertList.get(position).getId()));
    }

    /**
     * Used by the RxView subscriptions in addListener; onAttach sets it, and
     * setOnSelectPageListener can replace it afterwards.
     */
    private OnSelectPageListener onSelectPageListener;

    public interface OnSelectPageListener {
        void onSelectPage(int position);
    }

    public void setOnSelectPageListener(OnSelectPageListener onSelectPageListener) {
        this.onSelectPageListener = onSelectPageListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement OnSelectPageListener, or this cast throws
        // ClassCastException when the fragment attaches.
        onSelectPageListener = (OnSelectPageListener) context;
    }

    @OnClick({R.id.small_recommend_more, R.id.hot_recommend_more, R.id.home_expert_more, R.id.home_cooperation_more, R.id.more_info, R.id.home_search, R.id.shaixuan, R.id.toInfoDetails})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.home_search:
                openActivity(NewSearchActivity.class);
                break;
            case R.id.hot_recommend_more:
                intent.setClass(getActivity(), NewCourseActivity.class);
                // Hot "more" opens NewCourseActivity with type=true, while the small-recommend
                // "more" opens it without that extra.
                intent.putExtra("type", true);
                startActivity(intent);
                break;
            case R.id.small_recommend_more:
                openActivity(NewCourseActivity.class);
                break;
            case R.id.more_info:
                openActivity(InformationActivity.class);
                break;
            case R.id.shaixuan:
                openActivity(CourseTypeActivity.class);
                break;
            case R.id.toInfoDetails:
                //资讯尚未加载时不跳转
                if (entityCourse == null) {
                    break;
                }
                // The news title is passed separately from the whole EntityCourse.
                Bundle bundle2 = new Bundle();
                bundle2.putCharSequence("informationTitle", entityCourse.getTitle());
                bundle2.putSerializable("entity", entityCourse);
                openActivity(IndustryInformationDetailsActivity.class, bundle2);
                break;
            default:
                break;
        }
    }

    /**
     * The refresh indicator is stopped by the recommend request's onAfter and by the cooperation
     * callback, on success or on an exception.
     */
    @Override
    public void onRefresh() {
        //首页推荐
        getRecommendCourse();
        //教育专家
        getExpert();
        //合作机构
        getCooperation();
        getHomeInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPause: auto-cycling resumes only when banners have been loaded.
        if (!bannerList.isEmpty()) {
            homeBannerLayout.startAutoCycle();
        }
        // Each resume requests the four refreshable sections again.
        onRefresh();
    }
}
