/*
 * Builds the course home page: a banner slider and four course grids, filled by two GET requests,
 * with pull-to-refresh reloading the grids. Each grid is backed by its own list (alsoLike,
 * excellentCourse, newCourse, posrClass), which onItemClick indexes by the tapped position to open
 * CourseDetailsActivity with that course's id. Banner taps do the same using the slider's current
 * position. The header buttons open other activities through onClick. A static courseHomeFragment
 * holds an instance: getInstance creates one when none is held, initData overwrites it with the
 * running fragment, and onDestroyView clears it.
 */
package com.talrivel.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.example.sliderlibrary.SliderLayout;
import com.example.sliderlibrary.SliderTypes.BaseSliderView;
import com.example.sliderlibrary.SliderTypes.TextSliderView;
import com.talrivel.adapter.CourseHomeAdapter;
import com.talrivel.base.BaseFragment;
import com.talrivel.course.CourseDetailsActivity;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.ningxia.CourseTypeActivity;
import com.talrivel.ningxia.NewCourseActivity;
import com.talrivel.ningxia.R;
import com.talrivel.ningxia.NewSearchActivity;
import com.talrivel.utils.Address;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.utils.XLog;
import com.talrivel.widget.NoScrollGridView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 课程选配 首页界面
 */
public class CourseHomeFragment extends BaseFragment {
    /**
     * Cleared in onDestroyView, so the next getInstance call builds a new fragment.
     */
    private static CourseHomeFragment courseHomeFragment;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.home_banner_layout) //轮播banner
            SliderLayout homeBannerLayout;
    @BindView(R.id.courseHome_look_more)
    ImageView courseHomeLookMore;//查看全部
    @BindView(R.id.courseHome_like_grid)
    NoScrollGridView cainiGrid; //猜你喜欢
    @BindView(R.id.courseHome_boutique_grid)
    NoScrollGridView jingpinGrid; //精品课程
    @BindView(R.id.courseHome_mechanism_grid)
    NoScrollGridView jigouGrid;// 机构最新课程
    @BindView(R.id.courseHome_postcourse_grid)
    NoScrollGridView gangweiGrid; //岗位课程
    @BindView(R.id.courseHome_like_more)
    ImageView courseHomeLikeMore;
    @BindView(R.id.courseHome_boutique_more)
    ImageView courseHomeBoutiqueMore;
    @BindView(R.id.courseHome_mechanism_more)
    ImageView courseHomeMechanismMore;
    @BindView(R.id.courseHome_postcourse_more)
    ImageView courseHomePostcourseMore;
    private CourseHomeAdapter cainiAdapter;
    private CourseHomeAdapter jingpinAdapter;
    private CourseHomeAdapter jigouAdapter;
    private CourseHomeAdapter gangweiAdapter;
    /**
     * Filled only by getBanner and never cleared here; onRefresh does not reload banners.
     */
    private List<EntityPublic> bannerList = new ArrayList<>();//轮播图
    private List<EntityPublic> alsoLike = new ArrayList<>();//猜你喜欢
    private List<EntityPublic> excellentCourse = new ArrayList<>();//精品课程
    private List<EntityPublic> newCourse = new ArrayList<>();//机构最新
    private List<EntityPublic> posrClass = new ArrayList<>();//岗位课程
    @BindView(R.id.default_like_grid)
    TextView defaultLikeGrid;
    @BindView(R.id.default_boutique_grid)
    TextView defaultBoutiqueGrid;
    @BindView(R.id.default_postcourse_grid)
    TextView defaultPostcourseGrid;
    @BindView(R.id.default_mechanism_grid)
    TextView defaultMechanismGrid;
    /**
     * Assigned from the host in onAttach and replaceable through setOnSelectPageListener;
     * whichever call comes last wins.
     */
    private OnSelectPageListener onSelectPageListener;

    /**
     * Returns the held instance, creating a new one only when none is held.
     */
    public static CourseHomeFragment getInstance() {
        if (courseHomeFragment == null) {
            courseHomeFragment = new CourseHomeFragment();
        }
        return courseHomeFragment;
    }

    @Override
    protected int initContentView() {
        return R.layout.fra_course_home;
    }

    @Override
    protected void initComponent() {

    }

    @Override
    protected void initData() {
        // Points the static field at the fragment whose view is actually set up, even if it was
        // not made through getInstance.
        courseHomeFragment = this;
        getBanner();//获取轮播数据
        getCourseList();
    }

    @Override
    protected void addListener() {
        swipeToLoadLayout.setOnRefreshListener(this);
        // Load-more is switched off, so pull-down refresh is the only gesture that reloads.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        jigouGrid.setOnItemClickListener(this);//跳转详情 根据机构最新动态课程
        gangweiGrid.setOnItemClickListener(this);// 根据岗位课程 跳转
        jingpinGrid.setOnItemClickListener(this);//根据精品课程跳转
        cainiGrid.setOnItemClickListener(this);//根绝猜你喜欢 跳转
    }


    public void setOnSelectPageListener(OnSelectPageListener onSelectPageListener) {
        this.onSelectPageListener = onSelectPageListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement OnSelectPageListener makes this cast throw
        // ClassCastException.
        onSelectPageListener = (OnSelectPageListener) context;
    }

    @OnClick({R.id.courseHome_look_more, R.id.home_search, R.id.shaixuan
            , R.id.courseHome_like_more, R.id.courseHome_boutique_more, R.id.courseHome_postcourse_more, R.id.courseHome_mechanism_more
    })
    public void onClick(View view) {
        // Every "more" button opens NewCourseActivity plainly, except the postcourse one, which
        // adds a boolean extra.
        switch (view.getId()) {
            case R.id.courseHome_look_more://查看全部
                openActivity(NewCourseActivity.class);
                break;
            case R.id.shaixuan:
                openActivity(CourseTypeActivity.class);
                break;
            case R.id.home_search:
                openActivity(NewSearchActivity.class);
                break;
            case R.id.courseHome_like_more://更多-猜你喜欢
                openActivity(NewCourseActivity.class);
                break;
            case R.id.courseHome_boutique_more://更多-精品课程
                openActivity(NewCourseActivity.class);
                break;
            case R.id.courseHome_postcourse_more://更多-岗位课程
                Intent intent = new Intent(getActivity(), NewCourseActivity.class);
                // The extra key "aaaaa" is read by NewCourseActivity under exactly this spelling.
                intent.putExtra("aaaaa", true);
                startActivity(intent);
                break;
            case R.id.courseHome_mechanism_more://更多-机构最新
                openActivity(NewCourseActivity.class);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The grid's view id picks the backing list and position indexes it; for example, the
        // third tile of jingpinGrid opens the course excellentCourse.get(2).getId().
        super.onItemClick(adapterView, view, position, id);
        Intent intent = new Intent();

        switch (adapterView.getId()) {
            case R.id.courseHome_like_grid: //根绝猜你喜欢跳转

                intent.setClass(getActivity(), CourseDetailsActivity.class);
                intent.putExtra("courseId", alsoLike.get(position).getId());
                startActivity(intent);
                break;
            case R.id.courseHome_boutique_grid: //跟精品推荐

                intent.setClass(getActivity(), CourseDetailsActivity.class);
                intent.putExtra("courseId", excellentCourse.get(position).getId());
                startActivity(intent);
                break;
            case R.id.courseHome_mechanism_grid: //机构最新动态
                intent.setClass(getActivity(), CourseDetailsActivity.class);
                intent.putExtra("courseId", newCourse.get(position).getId());
                startActivity(intent);
                break;
            case R.id.courseHome_postcourse_grid: //岗位课程
                intent.setClass(getActivity(), CourseDetailsActivity.class);
                intent.putExtra("courseId", posrClass.get(position).getId());
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取网络数据 Banner
     */
    public void getBanner() {
        OkHttpUtils.get().url(Address.COURSE_BANNER).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(PublicEntity entity, int id) {
                // Any exception while handling the reply is swallowed, leaving the banner empty;
                // network errors are ignored as well.
                try {
                    if (TextUtils.isEmpty(entity.toString()))
                        return;
                    if (entity.isSuccess()) {
                        // Banners are appended, and in the shown code getBanner runs only from
                        // initData.
                        bannerList.addAll(entity.getEntity().getCourseHomeBanner());
                        //初始化轮播图
                        initBannerLayout();
                    } else {
                        IToast.show(getActivity(), entity.getMessage());
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 初始化轮播banner
     */
    private void initBannerLayout() {
        // Adds one TextSliderView per banner, with the image URL formed as Address.IMAGE_NET plus
        // the entry's imagesUrl.
        for (int i = 0; i < bannerList.size(); i++) {
            TextSliderView textSliderView = new TextSliderView(getActivity());
            XLog.i(Address.IMAGE_NET + bannerList.get(i).getImagesUrl() + "-----img ");
            textSliderView
                    .image(Address.IMAGE_NET + bannerList.get(i).getImagesUrl())
                    .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                    .setOnSliderClickListener(sliderView -> {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), CourseDetailsActivity.class);
                        // The listener ignores the loop index and uses the slider's current
                        // position, so it opens whichever banner is showing at the moment of the
                        // tap.
                        intent.putExtra("courseId", bannerList.get(homeBannerLayout.getCurrentPosition()).getId());
                        startActivity(intent);
                    }
                    );
            homeBannerLayout.addSlider(textSliderView);
        }
        homeBannerLayout.setPresetTransformer(SliderLayout.Transformer.ZoomOutSlide);
        homeBannerLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        //设置轮播间隔
        homeBannerLayout.setDuration(3000);
    }

    /**
     * 获取网络数据 CourseList
     */
    public void getCourseList() {
        // The stored userId is turned into text with String.valueOf, so the default -1 is sent as
        // "-1".
        OkHttpUtils.get().url(Address.COURSE_HOME_LIST).addParams("userId", String.valueOf(SharedPreferencesUtils.getParam(getActivity(), "userId", -1))).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A toast is shown and the refresh indicator is stopped on network errors.
                if (swipeToLoadLayout != null)
                    swipeToLoadLayout.setRefreshing(false);
                IToast.show(getActivity(), "加载失败");
            }

            @Override
            public void onResponse(PublicEntity entity, int id) {
                try {
                    if (TextUtils.isEmpty(entity.toString()))
                        return;
                    if (entity.isSuccess()) {
                        // The indicator is stopped on success, on a non-success reply and on an
                        // exception.
                        swipeToLoadLayout.setRefreshing(false);
                        //猜你喜欢
                        if (entity.getEntity().getuMayAlsoLike() != null) {
                            // A null section leaves its grid and placeholder as they were. Items
                            // are counted after addAll, so an empty section shows defaultLikeGrid
                            // instead. Each fill builds a new adapter over the same list, and the
                            // next three sections follow the same pattern.
                            alsoLike.addAll(entity.getEntity().getuMayAlsoLike());
                            if (alsoLike.size() != 0) {
                                cainiGrid.setVisibility(View.VISIBLE);
                                defaultLikeGrid.setVisibility(View.GONE);
                                // Each section passes its own tag string to CourseHomeAdapter as
                                // it stands.
                                cainiAdapter = new CourseHomeAdapter(getActivity(), alsoLike, "caini");
                                cainiGrid.setAdapter(cainiAdapter);

                            } else {
                                cainiGrid.setVisibility(View.GONE);
                                defaultLikeGrid.setVisibility(View.VISIBLE);
                            }
                        }
                        //精品课程
                        if (entity.getEntity().getExcellentCourse() != null) {
                            excellentCourse.addAll(entity.getEntity().getExcellentCourse());
                            if (excellentCourse.size() != 0) {
                                jingpinGrid.setVisibility(View.VISIBLE);
                                defaultBoutiqueGrid.setVisibility(View.GONE);
                                jingpinAdapter = new CourseHomeAdapter(getActivity(), excellentCourse, "jingpin");
                                jingpinGrid.setAdapter(jingpinAdapter);
                            } else {
                                jingpinGrid.setVisibility(View.GONE);
                                defaultBoutiqueGrid.setVisibility(View.VISIBLE);
                            }
                        }
                        //机构最新动态
                        if (entity.getEntity().getNewCourses() != null) {
                            newCourse.addAll(entity.getEntity().getNewCourses());
                            if (newCourse.size() != 0) {
                                jigouGrid.setVisibility(View.VISIBLE);
                                defaultMechanismGrid.setVisibility(View.GONE);
                                jigouAdapter = new CourseHomeAdapter(getActivity(), newCourse, "jigou");
                                jigouGrid.setAdapter(jigouAdapter);
                            } else {
                                jigouGrid.setVisibility(View.GONE);
                                defaultMechanismGrid.setVisibility(View.VISIBLE);
                            }
                        }

                        //岗位课程
                        if (entity.getEntity().getPostClass() != null) {
                            posrClass.addAll(entity.getEntity().getPostClass());
                            if (posrClass.size() != 0) {
                                gangweiGrid.setVisibility(View.VISIBLE);
                                defaultPostcourseGrid.setVisibility(View.GONE);
                                // The adapter is rebuilt over posrClass on every successful load,
                                // including after a refresh.
                                gangweiAdapter = new CourseHomeAdapter(getActivity(), posrClass, "gangwei");
                                gangweiGrid.setAdapter(gangweiAdapter);
                            } else {
                                gangweiGrid.setVisibility(View.GONE);
                                defaultPostcourseGrid.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        swipeToLoadLayout.setRefreshing(false);
                        IToast.show(getActivity(), "加载失败");
                    }
                } catch (Exception e) {
                    // Inside the catch the refresh layout is null-checked before use, and the
                    // toast is shown only when it is present.
                    if (swipeToLoadLayout != null) {
                        swipeToLoadLayout.setRefreshing(false);
                        IToast.show(getActivity(), "加载失败");
                    }
                }
            }
        });
    }


    /**
     * Runs on the pull-down gesture from swipeToLoadLayout and reloads only the four grids.
     */
    @Override
    public void onRefresh() {
        //每次刷新前先清空数据
        alsoLike.clear();
        excellentCourse.clear();
        newCourse.clear();
        posrClass.clear();
        // The grids are told of the cleared lists, so a tap before the reply finds no old row.
        for (CourseHomeAdapter adapter : new CourseHomeAdapter[]{cainiAdapter, jingpinAdapter, jigouAdapter, gangweiAdapter}) {
            // The null checks are needed because an adapter exists only once its section has
            // arrived non-empty.
            if (adapter != null) adapter.notifyDataSetChanged();
        }
        getCourseList();
    }

    /**
     * The host activity must implement this; onAttach enforces it through a cast.
     */
    public interface OnSelectPageListener {
        void onSelecCorsetPage(int page);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the static reference so a fragment without a view is not returned by getInstance.
        courseHomeFragment = null;
    }
}
