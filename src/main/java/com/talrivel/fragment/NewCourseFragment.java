/*
 * Shows a course home screen made of a banner slider and four horizontal course rows. addListener
 * needs the adapters that initComponent creates, so it must run after initComponent. getBanner
 * fills bannerUrls once and builds slides from it. getCourseList posts the stored user id and
 * hands each row its list from one response. Pull-to-refresh repeats the course request, and
 * repeats the banner request only while no banner has loaded. bannerUrls is the shared state that
 * guards against adding slides twice and decides whether the slider auto-cycles on resume and
 * pause.
 */
package com.talrivel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.sliderlibrary.SliderLayout;
import com.example.sliderlibrary.SliderTypes.BaseSliderView;
import com.example.sliderlibrary.SliderTypes.TextSliderView;
import com.google.gson.Gson;
import com.talrivel.adapter.CourseCourseListAdapter;
import com.talrivel.base.BaseFragment;
import com.talrivel.course.CourseDetailsActivity;
import com.talrivel.entity.CourseBannerEntity;
import com.talrivel.entity.RecommendCourseEntity;
import com.talrivel.ningxia.CourseListActivity;
import com.talrivel.ningxia.FindCourseActivity;
import com.talrivel.ningxia.NewSearchActivity;
import com.talrivel.ningxia.R;
import com.talrivel.ningxia.TrainingCourseActivity;
import com.talrivel.utils.Address;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class NewCourseFragment extends BaseFragment {

    @BindView(R.id.shaixuan)
    ImageView shaixuan;
    @BindView(R.id.course_banner_view)
    SliderLayout courseBannerView;
    @BindView(R.id.new_course_num_tv)
    TextView newCourseNumTv;
    @BindView(R.id.new_course_list_view)
    RecyclerView newCourseListView;
    @BindView(R.id.green_course_num_tv)
    TextView greenCourseNumTv;
    @BindView(R.id.green_course_list_view)
    RecyclerView greenCourseListView;
    @BindView(R.id.recommend_course_num_tv)
    TextView recommendCourseNumTv;
    @BindView(R.id.recommend_course_list_view)
    RecyclerView recommendCourseListView;
    @BindView(R.id.position_course_num_tv)
    TextView positionCourseNumTv;
    @BindView(R.id.position_course_list_view)
    RecyclerView positionCourseListView;
    @BindView(R.id.course_refresh_layout)
    SwipeRefreshLayout courseRefreshLayout;
    /**
     * One adapter per row. Each is attached to its RecyclerView in initComponent, and on click its
     * items are cast to RecommendCourseEntity.EntityBean.CourseBean.
     */
    private CourseCourseListAdapter newCourseListAdapter, greenCourseListAdapter, recommendCourseListAdapter, positionCourseListAdapter;
    /**
     * Banner entries from the first successful banner response. Once it is non-empty, slides
     * exist: later banner responses are ignored and auto-cycling is allowed.
     */
    private List<CourseBannerEntity.EntityBaen.CourseHomeBannerBean> bannerUrls;


    @Override
    protected int initContentView() {
        return R.layout.fragment_course_new;
    }

    @Override
    protected void initComponent() {
        bannerUrls = new ArrayList<>();

        newCourseListAdapter = new CourseCourseListAdapter();
        greenCourseListAdapter = new CourseCourseListAdapter();
        recommendCourseListAdapter = new CourseCourseListAdapter();
        positionCourseListAdapter = new CourseCourseListAdapter();

        // Horizontal, non-reversed layouts, so each of the four rows scrolls sideways.
        newCourseListView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        greenCourseListView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recommendCourseListView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        positionCourseListView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        newCourseListView.setAdapter(newCourseListAdapter);
        greenCourseListView.setAdapter(greenCourseListAdapter);
        recommendCourseListView.setAdapter(recommendCourseListAdapter);
        positionCourseListView.setAdapter(positionCourseListAdapter);

    }


    @Override
    protected void initData() {
        // The loading indicator is cleared only in the course-list callbacks; the banner request
        // never cancels it.
        showLoading(getActivity());
        getBanner();
        getCourseList();
    }

    @Override
    protected void addListener() {
        // All four row listeners behave the same. Each casts the tapped item and, if it is not
        // null, opens CourseDetailsActivity with the item's id under "courseId". A null item does
        // nothing.
        newCourseListAdapter.setOnItemClickListener((adapter, view, position) -> {
            RecommendCourseEntity.EntityBean.CourseBean entity = (RecommendCourseEntity.EntityBean.CourseBean) adapter.getItem(position);
            if (null != entity) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), CourseDetailsActivity.class);
                intent.putExtra("courseId", entity.getId());
                startActivity(intent);
            }
        });

        greenCourseListAdapter.setOnItemClickListener((adapter, view, position) -> {
            RecommendCourseEntity.EntityBean.CourseBean entity = (RecommendCourseEntity.EntityBean.CourseBean) adapter.getItem(position);
            if (null != entity) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), CourseDetailsActivity.class);
                intent.putExtra("courseId", entity.getId());
                startActivity(intent);
            }
        });

        recommendCourseListAdapter.setOnItemClickListener((adapter, view, position) -> {
            RecommendCourseEntity.EntityBean.CourseBean entity = (RecommendCourseEntity.EntityBean.CourseBean) adapter.getItem(position);
            if (null != entity) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), CourseDetailsActivity.class);
                intent.putExtra("courseId", entity.getId());
                startActivity(intent);
            }
        });

        positionCourseListAdapter.setOnItemClickListener((adapter, view, position) -> {
            RecommendCourseEntity.EntityBean.CourseBean entity = (RecommendCourseEntity.EntityBean.CourseBean) adapter.getItem(position);
            if (null != entity) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), CourseDetailsActivity.class);
                intent.putExtra("courseId", entity.getId());
                startActivity(intent);
            }
        });

        // Refresh always refetches the course rows, whose callbacks stop the spinner. It refetches
        // the banner only while none has loaded, because initBanner adds slides and doing so again
        // would duplicate them.
        courseRefreshLayout.setOnRefreshListener(() -> {
            if (bannerUrls.isEmpty()) {
                getBanner();
            }
            getCourseList();
        });

        // The filter icon opens FindCourseActivity through BaseFragment's openActivity.
        shaixuan.setOnClickListener(view ->

                openActivity(FindCourseActivity.class)
        );
    }

    /**
     * Reached through the generated binding's debounced listeners. Each "more" link opens
     * CourseListActivity titled for its section, but the extras differ. The new row passes sort 2.
     * The green and recommend rows pass currentNum 39 and 38 in a Bundle, matching the course_39
     * and course_38 lists that fill them. The position row passes type "PACKAGE".
     */
    @OnClick({R.id.course_search_tv, R.id.new_course_more, R.id.green_course_more, R.id.recommend_course_more, R.id.position_course_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.course_search_tv:
                startActivity(new Intent(getActivity(), NewSearchActivity.class));
                break;
            case R.id.new_course_more:
                // intent is declared in this case, and the later cases reuse it, because all cases
                // of a switch share one scope. bundle, declared in the green case, is reused the
                // same way.
                Intent intent = new Intent(getActivity(), CourseListActivity.class);
                intent.putExtra("sort", 2);
                intent.putExtra("title", "最新课程");
                startActivity(intent);
                break;
            case R.id.green_course_more:
                intent = new Intent(getActivity(), CourseListActivity.class);
                intent.putExtra("title", "绿色铸造");
                Bundle bundle = new Bundle();
                bundle.putInt("currentNum", 39);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.recommend_course_more:
                intent = new Intent(getActivity(), CourseListActivity.class);
                intent.putExtra("title", "推荐课程");
                bundle = new Bundle();
                bundle.putInt("currentNum", 38);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.position_course_more:
                intent = new Intent(getActivity(), CourseListActivity.class);
                intent.putExtra("type", "PACKAGE");
                intent.putExtra("title", "岗位课");
                startActivity(intent);
                break;
        }
    }

    /**
     * Adds one slide per banner entry, with its image URL built as Address.IMAGE_NET plus the
     * entry's path. Tapping an entry of type 2 opens TrainingCourseActivity with no extras. Any
     * other type opens CourseDetailsActivity with the entry's courseId. The transformer, indicator
     * and duration are set even when the list is empty.
     */
    private void initBanner(List<CourseBannerEntity.EntityBaen.CourseHomeBannerBean> list) {
        for (CourseBannerEntity.EntityBaen.CourseHomeBannerBean entity : list) {
            TextSliderView textSliderView = new TextSliderView(getActivity(), true);
            textSliderView
                    .image(Address.IMAGE_NET + entity.getImagesUrl())
                    .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                    .setOnSliderClickListener(baseSliderView -> {
                        if (entity.getType() == 2) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), TrainingCourseActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), CourseDetailsActivity.class);
                            intent.putExtra("courseId", entity.getCourseId());
                            startActivity(intent);
                        }
                    });
            courseBannerView.addSlider(textSliderView);
        }
        courseBannerView.setPresetTransformer(SliderLayout.Transformer.ZoomOutSlide);
        courseBannerView.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        courseBannerView.setDuration(3000);
    }


    /**
     * Fetches the banner with a GET and parses the body with Gson into CourseBannerEntity before
     * onResponse receives it.
     */
    private void getBanner() {
        OkHttpUtils.get().url(Address.COURSE_BANNER).build().execute(new Callback<CourseBannerEntity>() {
            @Override
            public CourseBannerEntity parseNetworkResponse(Response response, int id) throws Exception {
                return new Gson().fromJson(response.body().string(), CourseBannerEntity.class);
            }

            @Override
            public void onResponse(CourseBannerEntity response, int id) {
                try {
                    // Entries are added only while the list is empty, so a second successful
                    // response, for example from a refresh sent before the first returned, adds no
                    // duplicate slides. Any exception while reading the response is swallowed.
                    if (response.isSuccess() && bannerUrls.isEmpty()) {
                        bannerUrls.addAll(response.getEntity().getCourseHomeBanner());
                        initBanner(bannerUrls);
                    }
                } catch (Exception ignored) {
                }
            }

            // Failures are ignored. bannerUrls stays empty, so the next pull-to-refresh asks for
            // the banner again.
            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    private void getCourseList() {
        Map<String, String> params = new HashMap<>();
        // The user id comes from SharedPreferences with a default of 0, so with no stored id the
        // request sends "0".
        params.put("userId", String.valueOf(SharedPreferencesUtils.getParam(getActivity(), "userId", 0)));
        OkHttpUtils.post().params(params).url(Address.NEW_RECOMMEND_COURSE).build().execute(new Callback<RecommendCourseEntity>() {
            @Override
            public RecommendCourseEntity parseNetworkResponse(Response response, int id) throws Exception {
                return new Gson().fromJson(response.body().string(), RecommendCourseEntity.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Both outcomes stop the refresh spinner and the loading indicator, so a failed
                // request still ends the refresh.
                courseRefreshLayout.setRefreshing(false);
                cancelLoading();
            }

            @Override
            public void onResponse(RecommendCourseEntity response, int id) {
                courseRefreshLayout.setRefreshing(false);
                cancelLoading();
                if (response.isSuccess()) {
                    // Lists map to rows as follows: newCourseList to new, course_39 to green,
                    // course_38 to recommend and course_37 to position. Each adapter is handed the
                    // full list on every successful response.
                    newCourseListAdapter.setNewData(response.getEntity().getNewCourseList());
                    greenCourseListAdapter.setNewData(response.getEntity().getCourse_39());
                    recommendCourseListAdapter.setNewData(response.getEntity().getCourse_38());
                    positionCourseListAdapter.setNewData(response.getEntity().getCourse_37());
                } else {
                    // When isSuccess is false, the server's message is shown as a short toast and
                    // the rows are left as they were.
                    ToastUtil.show(response.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Auto-cycling starts only once slides exist. onPause mirrors this to stop the slider
        // while the fragment is hidden.
        if (!bannerUrls.isEmpty()) {
            courseBannerView.startAutoCycle();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!bannerUrls.isEmpty()) {
            courseBannerView.stopAutoCycle();
        }
    }

}
