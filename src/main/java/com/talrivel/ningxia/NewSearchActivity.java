/*
 * Runs a search screen that first shows server-supplied hot words and up to ten locally stored
 * past keywords, then swaps to a results panel once a search starts. A keyword comes from the
 * confirm button, a hot word tap or a history tap. Each path clears the result lists, calls
 * getSearchCoursesResults and hides the hot/history scroll view in favour of the results one.
 * Results fill shared lists, and row taps read those same lists by position to open detail
 * screens. Only the confirm button writes to the greenDAO history table, whose row order the
 * history adapter mirrors.
 */
package com.talrivel.ningxia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.test.expertlib.SearchActivity;
import com.talrivel.adapter.SearchHistoryAdapter;
import com.talrivel.adapter.TestHotSearchAdapter;
import com.talrivel.base.BaseActivity;
import com.talrivel.community.adapter.SearchResultsArticleAdapter;
import com.talrivel.community.adapter.SearchResultsCourseAdapter;
import com.talrivel.course.CourseDetailsActivity;
import com.talrivel.course96k.download.entity.SearchHistory;
import com.talrivel.course96k.download.greendao.GreenDaoManager;
import com.talrivel.course96k.download.greendao.SearchHistoryDao;
import com.talrivel.entity.EntityCourse;
import com.talrivel.entity.HotSearchEntity;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.entity.TeacherEntity;
import com.talrivel.expert.activity.ExpertDetailsActivity;
import com.talrivel.utils.Address;
import com.talrivel.utils.ToastUtil;
import com.talrivel.widget.NoScrollListView;
import com.talrivel.widget.SeriousEdit;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class NewSearchActivity extends BaseActivity implements View.OnClickListener {


    private ImageView search_back;
    private TextView tv_sure, tv_cancel;
    private LinearLayout show_courseLin, show_articleLin, show_course_gangweiLin,
            show_teacherLin, show_course_gangwei_linear, show_teacher;
    /**
     * Raw course list from the last search response; its items are copied into courseSearchList,
     * which backs lv_kecheng and is read by position when a course row is tapped.
     */
    private List<EntityCourse> courseSearch;
    private List<EntityCourse> courseSearchList;
    /**
     * Raw article list from the last response; its items are copied into articleSearchList, which
     * backs lv_wenzhang and supplies the entity passed to the article detail screen.
     */
    private List<EntityCourse> articleSearch;
    private List<EntityCourse> articleSearchList;
    /**
     * Holds the package courses from the last response; it backs lv_kecheng_gangwei, and taps on
     * that list read getCourseId from it rather than getId.
     */
    private List<EntityCourse> myList;
    private NoScrollListView lv_kecheng,
            lv_kecheng_gangwei, lv_teacher, lv_wenzhang;
    private RecyclerView searchHistoryListView, rv_teacher;
    private RecyclerView lv_search;
    private LinearLayout show_course_img, show_article_img;

    /**
     * Cleared on every successful search response and read by position when an lv_teacher row is
     * tapped.
     */
    private List<TeacherEntity> searchTeacherList;
    private SeriousEdit ed_search;
    //是否是主体
    private boolean isMain;
    /**
     * layout_search holds hot words and history, layout_search_ing holds results; every code path
     * that switches them sets one VISIBLE and the other GONE.
     */
    private NestedScrollView layout_search;
    private NestedScrollView layout_search_ing;
    private TextView delAllRecord;
    private TestHotSearchAdapter hotAdapter;
    private SearchHistoryAdapter historyAdapter;

    @Override
    protected int initContentView() {

        return R.layout.activity_test_search;
    }

    @Override
    protected void initComponent() {

        show_courseLin = (LinearLayout) findViewById(R.id.search_course);//课程
        show_articleLin = (LinearLayout) findViewById(R.id.search_gangwei);//岗位
        show_course_gangweiLin = (LinearLayout) findViewById(R.id.search_wenzhang);//文章
        show_teacherLin = (LinearLayout) findViewById(R.id.search_teacher);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);//取消
        tv_sure = (TextView) findViewById(R.id.tv_sure);//完成
        delAllRecord = (TextView) findViewById(R.id.del_all_record);//删除全部
        search_back = (ImageView) findViewById(R.id.search_back);
        lv_search = (RecyclerView) findViewById(R.id.lv_search);
        searchHistoryListView = (RecyclerView) findViewById(R.id.search_history_list_view);
        // Each tag-style list gets its own FlexboxLayoutManager laying items in a row from the
        // start edge, because a RecyclerView layout manager cannot be attached to two
        // RecyclerViews at once.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setJustifyContent(JustifyContent.FLEX_START);
        lv_search.setLayoutManager(manager);
        FlexboxLayoutManager manager1 = new FlexboxLayoutManager(this);
        manager1.setFlexDirection(FlexDirection.ROW);
        manager1.setJustifyContent(JustifyContent.FLEX_START);
        searchHistoryListView.setLayoutManager(manager1);
        // Adapters are attached here before getNewHotSearch and readSearchRecord run at the end of
        // this method, since both write straight into them.
        hotAdapter = new TestHotSearchAdapter();
        historyAdapter = new SearchHistoryAdapter();
        lv_search.setAdapter(hotAdapter);
        searchHistoryListView.setAdapter(historyAdapter);

        lv_kecheng = (NoScrollListView) findViewById(R.id.lv_kecheng);
        lv_teacher = (NoScrollListView) findViewById(R.id.lv_teacher);
        rv_teacher = findViewById(R.id.rv_teacher);
        rv_teacher.setLayoutManager(new LinearLayoutManager(this));
        lv_wenzhang = (NoScrollListView) findViewById(R.id.lv_wenzhang);
        lv_kecheng_gangwei = (NoScrollListView) findViewById(R.id.lv_gangwei);
        ed_search = (SeriousEdit) findViewById(R.id.ed_search);
        show_courseLin.setVisibility(View.VISIBLE);//显示课程
        show_articleLin.setVisibility(View.VISIBLE);//岗位
        show_course_gangweiLin.setVisibility(View.VISIBLE);//文章

        layout_search = (NestedScrollView) findViewById(R.id.layout_search);
        layout_search_ing = (NestedScrollView) findViewById(R.id.layout_search_ing);

        show_course_gangwei_linear = (LinearLayout) findViewById(R.id.show_course_gangwei_linear);
        show_teacher = (LinearLayout) findViewById(R.id.show_teacher_linear);
        //默认显示热搜界面（或者历史搜索记录）
        layout_search.setVisibility(View.VISIBLE);
        layout_search_ing.setVisibility(View.GONE);
        // The result lists are created once and later cleared and refilled in place, so adapters
        // built on them keep pointing at the same objects.
        myList = new ArrayList<EntityCourse>();
        courseSearchList = new ArrayList<EntityCourse>();
        articleSearchList = new ArrayList<EntityCourse>();
        searchTeacherList = new ArrayList<TeacherEntity>();
        show_course_img = (LinearLayout) findViewById(R.id.show_course_linear);
        show_article_img = (LinearLayout) findViewById(R.id.show_article_linear);
        // The hot word request is asynchronous and fills hotAdapter when it returns, while history
        // is read synchronously from the database.
        getNewHotSearch();
        readSearchRecord();
    }

    @Override
    public void addListener() {
        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        // The four result lists use this activity as their item listener, so every row tap ends in
        // onItemClick, which tells them apart by view id.
        lv_kecheng.setOnItemClickListener(this);
        lv_wenzhang.setOnItemClickListener(this);
        lv_teacher.setOnItemClickListener(this);
        lv_kecheng_gangwei.setOnItemClickListener(this);
        search_back.setOnClickListener(v -> finish());
        // Touching the results panel makes it focusable and gives it focus, pulling focus off the
        // search box; returning false leaves the touch for the scroll view to handle as usual.
        layout_search_ing.setOnTouchListener((v, event) -> {
            layout_search_ing.setFocusable(true);
            layout_search_ing.setFocusableInTouchMode(true);
            layout_search_ing.requestFocus();
            return false;
        });
        // Any text change, including ed_search.setText from a hot or history tap, swaps the cancel
        // button for the confirm button; once the box is empty again the cancel button and the
        // hot/history panel come back.
        ed_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tv_cancel.setVisibility(View.GONE);
                tv_sure.setVisibility(View.VISIBLE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(ed_search.getText().toString())) {
                    tv_cancel.setVisibility(View.VISIBLE);
                    tv_sure.setVisibility(View.GONE);
                    layout_search.setVisibility(View.VISIBLE);
                    layout_search_ing.setVisibility(View.GONE);
                }
            }
        });
        //历史搜索条目被点击
        historyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // A child view tap in a history row deletes that keyword; the position is passed on so
            // only that adapter row is removed, without reloading the table.
            SearchHistory history = (SearchHistory) adapter.getItem(position);
            if (history != null)
                //删除某条搜索记录
                delSearchRecordByKeyword(history.getKeyword(), position);
        });
        // Tapping a history word searches it directly without calling addSearchRecord, so the
        // stored history is left unchanged.
        historyAdapter.setOnItemClickListener((adapter, view, position) -> {
            SearchHistory history = (SearchHistory) adapter.getItem(position);
            if (history != null) {
                courseSearchList.clear();
                articleSearchList.clear();
                getSearchCoursesResults(history.getKeyword());
                layout_search.setVisibility(View.GONE);
                layout_search_ing.setVisibility(View.VISIBLE);
                // setText runs after the panels switch; with a non-empty keyword the TextWatcher
                // does not switch them back.
                ed_search.setText(history.getKeyword());
            }
        });

        // Hot word taps follow the same steps as history taps, using the entry's name as the
        // keyword, and also leave the history unchanged.
        hotAdapter.setOnItemClickListener((adapter, view, position) -> {
            HotSearchEntity.EntityBean entityBean = (HotSearchEntity.EntityBean) adapter.getItem(position);
            if (entityBean != null) {
                courseSearchList.clear();
                articleSearchList.clear();
                getSearchCoursesResults(entityBean.getName());
                layout_search.setVisibility(View.GONE);
                layout_search_ing.setVisibility(View.VISIBLE);
                ed_search.setText(entityBean.getName());
            }
        });

        delAllRecord.setOnClickListener(v -> delAllSearchRecord());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            // Clears both lists and rebuilds the course and article adapters before the request,
            // so results for the previous keyword disappear at once instead of staying until the
            // reply arrives.
            case R.id.tv_sure:
                courseSearchList.clear();
                articleSearchList.clear();
                lv_kecheng.setAdapter(new SearchResultsCourseAdapter(this, courseSearchList));
                lv_wenzhang.setAdapter(new SearchResultsArticleAdapter(this, articleSearchList));
                // The keyword is used untrimmed, both for the server request and for the history
                // table.
                final String keyword = ed_search.getText().toString();
                getSearchCoursesResults(keyword);
                layout_search.setVisibility(View.GONE);
                layout_search_ing.setVisibility(View.VISIBLE);
                //添加一条搜索记录
                addSearchRecord(keyword);
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // BaseActivity's onItemClick runs first. The switch then picks the backing list by the
        // clicked view's id and indexes it with position, so each list must still hold what its
        // adapter shows.
        super.onItemClick(parent, view, position, id);
        Intent intent = new Intent();
        switch (parent.getId()) {
            case R.id.lv_teacher:
                Bundle bundle = new Bundle();
                // Only the teacher id is passed, through the bundle handed to openActivity.
                bundle.putInt("teacherId", searchTeacherList.get(position).getId());
                openActivity(ExpertDetailsActivity.class, bundle);
                break;
            case R.id.lv_wenzhang:
                intent.setClass(this, IndustryInformationDetailsActivity.class);
                intent.putExtra("informationTitle", "搜索文章");
                // The whole article entity goes into the intent as an extra, not just an id.
                intent.putExtra("entity", articleSearchList.get(position));
                startActivity(intent);
                break;
            case R.id.lv_kecheng:
                intent.setClass(this, CourseDetailsActivity.class);
                intent.putExtra("courseId", courseSearchList.get(position).getId());
                startActivity(intent);
                break;
            case R.id.lv_gangwei:
                intent.setClass(this, CourseDetailsActivity.class);
                // Package course rows open the course screen with getCourseId, while plain course
                // rows use getId.
                intent.putExtra("courseId", myList.get(position).getCourseId());
                startActivity(intent);
                break;
            case R.id.lv_search:
                intent.setClass(this, CourseDetailsActivity.class);
                intent.putExtra("courseId", myList.get(position).getCourseId());
                startActivity(intent);
                break;
        }
    }

    /**
     * GET_HOT_SEARCH
     * 接口获取热搜词汇
     */
    private void getNewHotSearch() {
        // Gson turns the response body into HotSearchEntity in parseNetworkResponse; onResponse
        // then fills hotAdapter with the entity list or toasts the server message. onError does
        // nothing, so a failed request leaves the hot list as it was.
        OkHttpUtils.get().url(Address.GET_HOT_SEARCH).build().execute(new Callback<HotSearchEntity>() {
            @Override
            public HotSearchEntity parseNetworkResponse(Response response, int id) throws Exception {
                return new Gson().fromJson(response.body().string(), HotSearchEntity.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(HotSearchEntity response, int id) {
                if (response.isSuccess()) {
                    hotAdapter.setNewData(response.getEntity());
                } else {
                    ToastUtil.show(response.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });

    }

    /**
     * 添加一条搜索记录（本地保存最新的十条数据）
     */
    private void addSearchRecord(String keyword) {
        // dao and the duplicate check each open their own session; the check expects at most one
        // row per keyword, which this method keeps by inserting only when none is found.
        SearchHistoryDao dao = GreenDaoManager.getInstance().getNewSession().getSearchHistoryDao();
        SearchHistory repeat = GreenDaoManager.getInstance().getNewSession().getSearchHistoryDao().queryBuilder()
                .where(SearchHistoryDao.Properties.Keyword.eq(keyword)).unique();
        if (repeat == null) {
            // data is the adapter's own list; it is changed in place and handed back through
            // setNewData so the history view redraws.
            List<SearchHistory> data = historyAdapter.getData();
            // The displayed item is a separate object from the stored one; later deletion finds
            // rows by keyword, not through the displayed object.
            SearchHistory shownHistory = new SearchHistory();
            shownHistory.setKeyword(keyword);
            // loadAll is read once to count rows and, at the cap, again to find the oldest; below
            // ten rows the keyword is simply appended, so nine saved words become ten.
            if (dao.loadAll().size() < 10) {
                SearchHistory history = new SearchHistory();
                history.setKeyword(keyword);
                dao.insert(history);
                data.add(shownHistory);
            } else {
                // At the cap, the oldest stored row and adapter slot 0 are removed and the new word
                // is appended. For example, with ten rows saved, a new word drops row index 0 and
                // the count stays at 10. This relies on the adapter list matching loadAll
                // order.
                SearchHistory oldest = dao.loadAll().get(0);
                dao.delete(oldest);
                SearchHistory history = new SearchHistory();
                history.setKeyword(keyword);
                dao.insert(history);
                data.remove(0);
                data.add(shownHistory);
            }
            historyAdapter.setNewData(data);
        }
    }

    /**
     * 读取历史搜索记录
     */
    private void readSearchRecord() {
        SearchHistoryDao dao = GreenDaoManager.getInstance().getNewSession().getSearchHistoryDao();
        // The adapter list mirrors loadAll order, which addSearchRecord depends on when it
        // drops index 0.
        historyAdapter.setNewData(dao.loadAll());
    }

    /**
     * 删除搜索记录，根据搜索关键字删除信息
     */
    private void delSearchRecordByKeyword(String s, int position) {
        // Deletes the stored row with this keyword, then the adapter row at the tapped position;
        // both must name the same entry, which holds while the adapter mirrors the table's order.
        SearchHistoryDao dao = GreenDaoManager.getInstance().getNewSession().getSearchHistoryDao();
        SearchHistory unique = dao.queryBuilder().where(SearchHistoryDao.Properties.Keyword.eq(s)).unique();
        dao.delete(unique);
        historyAdapter.remove(position);
        historyAdapter.notifyItemChanged(position);
    }

    /**
     * 删除全部的搜索记录
     */
    private void delAllSearchRecord() {
        // Empties the whole table and then the history adapter; the hot word list is not touched.
        SearchHistoryDao dao = GreenDaoManager.getInstance().getNewSession().getSearchHistoryDao();
        dao.deleteAll();
        historyAdapter.setNewData(null);
    }


    /**
     * 搜索
     */
    private void getSearchCoursesResults(String stngContent) {
        // Starts two independent requests: the server search for courses and articles, and the
        // expert lookup below. Both callbacks set show_teacher; the placeholder stays hidden
        // while expert results are shown.
        rv_teacher.setVisibility(View.GONE);
        // Posts the keyword as the name parameter; the reply's courses, packageCourses, articles
        // and teacher list are handled in turn below.
        OkHttpUtils.post().url(Address.SEACRH)
                .addParams("name", stngContent)
                .build().execute(new PublicEntityCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {

                // A failed request is only logged; the result lists stay as the callers left them,
                // already cleared.
                Log.i("wtf", "getSearchCoursesResults:" + e.getMessage());

            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                // Any exception while reading the reply, such as a missing entity, is caught and
                // logged, leaving the panels updated only up to the step that failed.
                try {
                    if (response.isSuccess()) {
                        courseSearch = response.getEntity().courses;

                        if (null != myList) {
                            myList.clear();
                        }
                        // Package courses are copied into myList; when there are none, a fresh
                        // adapter is still built on the now empty myList and the
                        // show_course_gangwei_linear placeholder is shown instead.
                        if (response.getEntity().packageCourses != null && response.getEntity().packageCourses.size() > 0) {
                            for (int i = 0; i < response.getEntity().packageCourses.size(); i++) {
                                myList.add(response.getEntity().packageCourses.get(i));
                            }

                            lv_kecheng_gangwei.setAdapter(new SearchResultsCourseAdapter(NewSearchActivity.this, myList));
                            show_course_gangwei_linear.setVisibility(View.GONE);
                        } else {
                            lv_kecheng_gangwei.setAdapter(new SearchResultsCourseAdapter(NewSearchActivity.this,
                                    myList));
                            show_course_gangwei_linear.setVisibility(View.VISIBLE);
                        }

                        if (null != courseSearchList) {
                            courseSearchList.clear();
                        }

                        // Plain courses follow the same pattern into courseSearchList, with
                        // show_course_img visible only when there are none.
                        if (courseSearch != null && courseSearch.size() > 0) {
                            for (int i = 0; i < courseSearch.size(); i++) {
                                courseSearchList.add(courseSearch.get(i));
                            }
                            lv_kecheng.setAdapter(new SearchResultsCourseAdapter(NewSearchActivity.this, courseSearchList));
                            show_course_img.setVisibility(View.GONE);
                        } else {
                            lv_kecheng.setAdapter(new SearchResultsCourseAdapter(NewSearchActivity.this, courseSearchList));
                            show_course_img.setVisibility(View.VISIBLE);
                        }

                        if (null != articleSearchList) {
                            articleSearchList.clear();
                        }
                        articleSearch = response.getEntity().articles;

                        // Articles follow it too, with show_article_img as the empty-state view.
                        if (articleSearch != null && articleSearch.size() > 0) {
                            for (int i = 0; i < articleSearch.size(); i++) {
                                articleSearchList.add(articleSearch.get(i));
                            }
                            lv_wenzhang.setAdapter(new SearchResultsArticleAdapter(NewSearchActivity.this, articleSearchList));
                            show_article_img.setVisibility(View.GONE);
                        } else {
                            lv_wenzhang.setAdapter(new SearchResultsArticleAdapter(NewSearchActivity.this, articleSearchList));
                            show_article_img.setVisibility(View.VISIBLE);
                        }

                        if (null != searchTeacherList) {
                            searchTeacherList.clear();
                        }
                        List<TeacherEntity> mTeacherList = response.getEntity().getTeacherList();
                        // lv_teacher is hidden in both branches, so experts only appear through
                        // rv_teacher. With server teachers the show_teacher placeholder is hidden;
                        // without them it shows only if the expert lookup has not already made
                        // rv_teacher visible.
                        if (mTeacherList != null && mTeacherList.size() > 0) {
                            lv_teacher.setVisibility(View.GONE);
                            show_teacher.setVisibility(View.GONE);
                        } else {
                            lv_teacher.setVisibility(View.GONE);
                            // For example, if the expert lookup returns three experts before this
                            // reply, rv_teacher is VISIBLE and show_teacher stays GONE; if this
                            // reply comes first, show_teacher appears and is hidden again when the
                            // experts arrive.
                            show_teacher.setVisibility(rv_teacher.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    Log.i("wtf", "catch：" + e.getMessage());
                }
            }
        });
        //老师
        SearchActivity.Companion.searchNewExperts(stngContent, this, testExpertListAdapter -> {
            // The lookup hands back a ready adapter, attached only when it holds data; with no
            // experts rv_teacher is hidden and show_teacher is left to the server callback.
            if (testExpertListAdapter.getData().size() > 0) {
                rv_teacher.setAdapter(testExpertListAdapter);
                rv_teacher.setVisibility(View.VISIBLE);
                show_teacher.setVisibility(View.GONE);
            } else {
                rv_teacher.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initData() {

    }
}
