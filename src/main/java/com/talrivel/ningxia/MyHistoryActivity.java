package com.talrivel.ningxia;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.base.BaseActivity;
import com.talrivel.base.BaseAdapter;
import com.talrivel.course.CourseDetailsActivity;
import com.talrivel.entity.EntityCourse;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.utils.Address;
import com.talrivel.utils.GlideUtil;
import com.talrivel.utils.IToast;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 我的历史：播放过的课程，最近播放的在前（服务器按播放时间倒序分页）
 */
public class MyHistoryActivity extends BaseActivity {

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    ListView recordListView;
    @BindView(R.id.null_data_layout)
    LinearLayout nullDataLayout;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    private final List<EntityCourse> courseList = new ArrayList<>();
    private HistoryAdapter adapter;
    private int page = 1;

    @Override
    protected int initContentView() {
        return R.layout.activity_my_history;
    }

    @Override
    protected void initComponent() {
        titleText.setText("我的历史");
        adapter = new HistoryAdapter(this, courseList);
        recordListView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getHistory();
    }

    @Override
    protected void addListener() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        recordListView.setOnItemClickListener(this);
    }

    @OnClick(R.id.back_layout)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public void onRefresh() {
        page = 1;
        getHistory();
    }

    @Override
    public void onLoadMore() {
        page++;
        getHistory();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, CourseDetailsActivity.class);
        intent.putExtra("courseId", courseList.get(position).getCourseId());
        startActivity(intent);
    }

    private void getHistory() {
        final int currentPage = page;
        OkHttpUtils.get().addParams("userId", String.valueOf(userId))
                .addParams("page.currentPage", String.valueOf(currentPage))
                .url(Address.PLAY_RECORD_LIST).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                if (currentPage > 1) {
                    page--;
                }
                IToast.show(MyHistoryActivity.this, "加载失败请重试");
            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                if (!response.isSuccess()) {
                    IToast.show(MyHistoryActivity.this, response.getMessage());
                    return;
                }
                EntityPublic entity = response.getEntity();
                if (currentPage == 1) {
                    courseList.clear();
                }
                if (entity.getCourseList() != null) {
                    courseList.addAll(entity.getCourseList());
                }
                swipeToLoadLayout.setLoadMoreEnabled(entity.getPage() != null
                        && currentPage < entity.getPage().getTotalPageSize());
                adapter.notifyDataSetChanged();
                nullDataLayout.setVisibility(courseList.isEmpty() ? View.VISIBLE : View.GONE);
                swipeToLoadLayout.setVisibility(courseList.isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
    }

    private static class HistoryAdapter extends BaseAdapter<EntityCourse> {

        HistoryAdapter(Context context, List<EntityCourse> list) {
            super(context, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_my_history, parent, false);
            }
            EntityCourse course = getItem(position);
            ((TextView) convertView.findViewById(R.id.history_name)).setText(course.getName());
            GlideUtil.loadImage(getContext(), Address.IMAGE_NET + course.getMobileLogo(),
                    (ImageView) convertView.findViewById(R.id.history_image));
            return convertView;
        }
    }
}
