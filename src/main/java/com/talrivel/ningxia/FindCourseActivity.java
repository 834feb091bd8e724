/*
 * Shows the course subject catalogue as a sectioned grid with three columns and lets the user open
 * a subject's courses or its full category list. initData asks the subject endpoint once, parses
 * the JSON with Gson and hands the parent/child subject tree to formatData. formatData flattens
 * that tree into header and item sections, which feed a new FindCourseAdapter. Item taps start
 * CourseTypeListActivity or CourseListActivity with a "subId" extra. The back and search views are
 * wired through onViewClicked.
 */
package com.talrivel.ningxia;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talrivel.adapter.FindCourseAdapter;
import com.talrivel.base.BaseActivity;
import com.talrivel.entity.CourseSubjectEntity;
import com.talrivel.entity.FindCourseEntity;
import com.talrivel.entity.FindCourseSection;
import com.talrivel.utils.Address;
import com.talrivel.utils.GridSectionAverageGapItemDecoration;
import com.talrivel.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 描述 发现课程
 */
public class FindCourseActivity extends BaseActivity {

    @BindView(R.id.find_course_list_view)
    RecyclerView findCourseListView;
    /**
     * Null until the first successful response with a non-empty subject list; each such response
     * builds a new adapter and replaces the old one.
     */
    private FindCourseAdapter adapter;

    @Override
    protected int initContentView() {
        return R.layout.activity_find_course_layout;
    }

    @Override
    protected void initComponent() {
        findCourseListView.setLayoutManager(new GridLayoutManager(this, 3));
        findCourseListView.addItemDecoration(new GridSectionAverageGapItemDecoration(10, 10, 20, 15));

    }

    @Override
    protected void initData() {
        //获取科目列表
        getSubjectList();
    }

    /**
     * The loading indicator shown here is cancelled in both onResponse and onError, so each
     * outcome of the request hides it.
     */
    private void getSubjectList() {
        showLoading(this);
        OkHttpUtils.post().url(Address.GET_SUBJECT).build().execute(new Callback<CourseSubjectEntity>() {
            @Override
            public CourseSubjectEntity parseNetworkResponse(Response response, int i) throws Exception {

                return new Gson().fromJson(response.body().string(), CourseSubjectEntity.class);
            }

            @Override
            public void onResponse(CourseSubjectEntity courseSubjectEntity, int i) {
                cancelLoading();
                // When the request succeeds but the list is null or empty, nothing is shown and
                // the grid keeps its earlier adapter, if any. Only an unsuccessful response shows
                // the server's message.
                if (courseSubjectEntity.isSuccess()) {
                    if (courseSubjectEntity.getEntity() != null && !courseSubjectEntity.getEntity().isEmpty()) {
                        adapter = new FindCourseAdapter(formatData(courseSubjectEntity.getEntity()));
                        findCourseListView.setAdapter(adapter);
                        //点击事件
                        adapter.setOnItemClickListener((adapter, view, position) -> {
                            // Header sections are ignored; only item sections carry a
                            // FindCourseEntity in t.
                            FindCourseSection item = (FindCourseSection) adapter.getItem(position);
                            if (item!=null&&!item.isHeader){
                                FindCourseEntity findCourseEntity = item.t;
                                //"更多"项进入分类列表，其余进入课程列表
                                if (findCourseEntity.getSubjectId() == 0) {
                                    Intent intent = new Intent(FindCourseActivity.this, CourseTypeListActivity.class);
                                    intent.putExtra("subId",findCourseEntity.getParentId());
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(FindCourseActivity.this, CourseListActivity.class);
                                    intent.putExtra("subId",findCourseEntity.getSubjectId());
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                } else {
                    ToastUtil.show(courseSubjectEntity.getMessage(), Toast.LENGTH_SHORT);
                }

            }

            @Override
            public void onError(Call call, Exception e, int i) {
                cancelLoading();
                ToastUtil.show("加载失败，请稍后重试", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Each parent subject becomes a header section with its name, followed by at most five child
     * cells. For example, 3 children give a header and 3 cells, and exactly 5 give a header and 5
     * cells with no "更多". 8 children give a header, 5 cells and one "更多" cell. getChildSubjectList
     * must be non-null for each parent.
     */
    private List<FindCourseSection> formatData(List<CourseSubjectEntity.EntityBean> entityBeans) {
        List<FindCourseSection> list = new ArrayList<>();
        for (CourseSubjectEntity.EntityBean entityBean : entityBeans) {
            list.add(new FindCourseSection(true, entityBean.getSubjectName()));
            int size = entityBean.getChildSubjectList().size();
            for (int i = 0; i < size; i++) {
                //最多放五个 然后添加更多
                if (i == 5) {
                    list.add(new FindCourseSection(new FindCourseEntity(entityBean.getSubjectId(), 0, "更多")));
                    break;
                } else {
                    // The parent subject id goes first and the child's own id second, matching the
                    // "更多" cell above, which puts 0 in the child position.
                    list.add(new FindCourseSection(new FindCourseEntity(entityBean.getSubjectId(), entityBean.getChildSubjectList().get(i).getSubjectId(), entityBean.getChildSubjectList().get(i).getSubjectName())));
                }
            }
        }
        return list;
    }

    @Override
    protected void addListener() {

    }

    @OnClick({R.id.find_course_back, R.id.goto_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.find_course_back:
                finish();
                break;
            case R.id.goto_search:
                startActivity(new Intent(FindCourseActivity.this,NewSearchActivity.class));
                break;
        }
    }
}
