/*
 * Lists the user's favourite courses in a paged, pull-to-refresh RecyclerView and lets the user
 * select and remove favourites. getCollectionList fetches one page by number: page 1 replaces the
 * adapter data and later pages append. Refresh resets currentPage to 1, load-more increments it,
 * and failed loads step it back. The edit button toggles a selection mode on the adapter, and item
 * taps then either toggle selection or open course details. Delete asks for confirmation, joins
 * the selected favourite ids, and removes the selected rows locally once the server reports
 * success.
 */
package com.talrivel.ningxia;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talrivel.adapter.MyCollectionListAdapter;
import com.talrivel.base.BaseActivity;
import com.talrivel.course.CourseDetailsActivity;
import com.talrivel.entity.MyCollectionEntity;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.utils.Address;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.utils.ToastUtil;
import com.talrivel.widget.UsualDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyCollectionNewActivity extends BaseActivity {

    @BindView(R.id.my_collection_list_view)
    RecyclerView myCollectionListView;
    @BindView(R.id.my_collection_list_refresh)
    SwipeRefreshLayout myCollectionListRefresh;
    @BindView(R.id.my_collection_delete)
    TextView myCollectionDelete;
    @BindView(R.id.my_collection_edit)
    TextView myCollectionEdit;

    private MyCollectionListAdapter listAdapter;

    /**
     * 1-based number of the last requested page, shared by refresh, load-more and the failure
     * paths of the fetch callback.
     */
    private int currentPage = 1;

    @OnClick({R.id.my_collection_back, R.id.my_collection_edit, R.id.my_collection_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_collection_back:
                MyCollectionNewActivity.this.finish();
                break;
            case R.id.my_collection_edit:
                // The button's own label serves as the mode flag: "编辑" means not editing, so
                // changing either label string breaks the toggle.
                if (myCollectionEdit.getText().equals("编辑")) {
                    myCollectionEdit.setText("完成");
                    myCollectionDelete.setVisibility(View.VISIBLE);
                    listAdapter.setEdit(true);
                    listAdapter.notifyDataSetChanged();
                } else {
                    myCollectionEdit.setText("编辑");
                    myCollectionDelete.setVisibility(View.GONE);
                    listAdapter.setEdit(false);
                    listAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.my_collection_delete:
                // At least one selected item is required; otherwise only a toast is shown and no
                // dialog or request is made.
                boolean isSelecte = false;
                for (MyCollectionEntity.EntityBean.FavouriteCoursesBean bean : listAdapter.getData()) {
                    if (bean.isSelected()) {
                        isSelecte = true;
                        break;
                    }
                }
                if (!isSelecte) {
                    ToastUtil.show("请选择要取消收藏的课程", Toast.LENGTH_SHORT);
                    return;
                }
                // REGION: 弹出取消收藏的二次确认
                UsualDialog usualDialog = new UsualDialog();
                usualDialog.setMessage("确定要取消选中项吗？");
                usualDialog.setOnNegativeClickListener("取消", () -> {
                });
                usualDialog.setOnPositiveClickListener("确定", () -> {
                    List<MyCollectionEntity.EntityBean.FavouriteCoursesBean> data = listAdapter.getData();
                    // Joins the favourite ids of selected rows with commas, with no comma before
                    // the first. For example, selected ids 12 and 40 give "12,40".
                    StringBuffer stringBuffer = new StringBuffer();
                    for (MyCollectionEntity.EntityBean.FavouriteCoursesBean bean : data) {
                        if (bean.isSelected()) {
                            if (TextUtils.isEmpty(stringBuffer)) {
                                stringBuffer.append(bean.getFavouriteId());
                            } else {
                                stringBuffer.append(",").append(bean.getFavouriteId());
                            }
                        }
                    }
                    // The joined favourite ids are sent as the ids parameter of the delete
                    // request.
                    deleteByCourseId(stringBuffer.toString());
                });
                usualDialog.show(getSupportFragmentManager(), "UsualDialog");
                // END REGION
                break;
            default:
                break;
        }
    }

    @Override
    protected void initComponent() {
        myCollectionListView.setLayoutManager(new LinearLayoutManager(this));
        // Turning off change animations makes notifyItemChanged on a selection toggle redraw the
        // row in place. The cast needs the default item animator to be a SimpleItemAnimator.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) myCollectionListView.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        listAdapter = new MyCollectionListAdapter();
        // The empty layout shows when the adapter has no rows, with its text replaced by "暂无收藏".
        listAdapter.setEmptyView(R.layout.book_list_empty_layout, myCollectionListView);
        TextView e_tv = listAdapter.getEmptyView().findViewById(R.id.empty_tv);
        e_tv.setText("暂无收藏");
        myCollectionListView.setAdapter(listAdapter);

    }

    @Override
    protected void initData() {
        // The first load shows the refresh spinner; every fetch callback hides it again.
        myCollectionListRefresh.setRefreshing(true);
        getCollectionList(currentPage);
    }

    @Override
    protected void addListener() {
        myCollectionListRefresh.setOnRefreshListener(() -> {
            // Resetting to page 1 makes the response replace the list rather than append to it.
            currentPage = 1;
            myCollectionListRefresh.setRefreshing(true);
            getCollectionList(currentPage);
        });

        listAdapter.setOnLoadMoreListener(() -> {
            // The page is incremented before the request; both failure paths decrement it, so the
            // next load-more asks for the same page again.
            currentPage++;
            getCollectionList(currentPage);
        }, myCollectionListView);

        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            MyCollectionEntity.EntityBean.FavouriteCoursesBean item = (MyCollectionEntity.EntityBean.FavouriteCoursesBean) adapter.getItem(position);
            if (item != null) {
                // In edit mode a tap flips the row's selected flag and redraws only that row;
                // outside edit mode it opens the course.
                if (listAdapter.isEdit) {
                    if (item.isSelected()) {
                        item.setSelected(false);
                    } else {
                        item.setSelected(true);
                    }
                    listAdapter.notifyItemChanged(position);
                } else {
                    Intent intent=new Intent();
                    intent.setClass(this, CourseDetailsActivity.class);
                    // Course details receives the course id, not the favourite id used for
                    // deletion.
                    intent.putExtra("courseId",item.getCourseId());
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * Inside the callback, currentPage means this parameter, the page that was requested; the
     * failure paths decrement the activity field explicitly.
     */
    public void getCollectionList(int currentPage) {
        OkHttpUtils.get()
                .addParams("userId", String.valueOf(SharedPreferencesUtils.getParam(this, "userId", -1)))
                .addParams("page.currentPage", String.valueOf(currentPage))
                .url(Address.COURSE_COLLECT_LIST).build().execute(new Callback<MyCollectionEntity>() {
            @Override
            public MyCollectionEntity parseNetworkResponse(Response response, int id) throws Exception {
                return new Gson().fromJson(response.body().string(), MyCollectionEntity.class);
            }

            @Override
            public void onResponse(MyCollectionEntity response, int id) {
                myCollectionListRefresh.setRefreshing(false);
                if (response.isSuccess()) {
                    boolean isHas = false;
                    // More pages remain only when the total exceeds the requested page. With 3
                    // pages in total, a request for page 2 calls loadMoreComplete and a request
                    // for page 3 calls loadMoreEnd.
                    if (response.getEntity().getPage().getTotalPageSize() > currentPage) {
                        isHas = true;
                    }
                    if (currentPage == 1) {
                        listAdapter.setNewData(response.getEntity().getFavouriteCourses());
                    } else {
                        listAdapter.addData(response.getEntity().getFavouriteCourses());
                    }
                    if (isHas) {
                        listAdapter.loadMoreComplete();
                    } else {
                        listAdapter.loadMoreEnd();
                    }
                } else {
                    // Stepping back lets a retry ask for the same page. A failed first page leaves
                    // the field at 0, so the next load-more requests page 1 again.
                    MyCollectionNewActivity.this.currentPage--;
                    listAdapter.loadMoreFail();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                myCollectionListRefresh.setRefreshing(false);
                MyCollectionNewActivity.this.currentPage--;
                listAdapter.loadMoreFail();
            }
        });
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_my_collection_new_layout;
    }

    //  取消收藏
    private void deleteByCourseId(String courseId) {
        // Shows a loading indicator that both callbacks cancel before reporting the outcome.
        showLoading(this);
        OkHttpUtils.get()
                .addParams("ids", courseId)
                .addParams("userId", String.valueOf(SharedPreferencesUtils.getParam(this, "userId", -1)))
                .url(Address.DELETE_COURSE_COLLECT)
                .build()
                .execute(new PublicEntityCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoading();
                        ToastUtil.show("取消失败", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResponse(PublicEntity response, int id) {
                        cancelLoading();
                        if (response.isSuccess()) {
                            List<MyCollectionEntity.EntityBean.FavouriteCoursesBean> data = listAdapter.getData();
                            // Iterating from the end keeps the indices still to be checked valid
                            // after each removal. With rows 0 to 3 and rows 1 and 3 selected,
                            // removing 3 and then 1 leaves the original rows 0 and 2.
                            for (int i = data.size() - 1; i >= 0; i--) {
                                if (data.get(i).isSelected()) {
                                    listAdapter.remove(i);
                                }
                            }
                            // A full refresh follows the individual removals so every row redraws
                            // against the shortened data.
                            listAdapter.notifyDataSetChanged();
                            ToastUtil.show("取消成功", Toast.LENGTH_SHORT);
                        } else {
                            ToastUtil.show("取消失败", Toast.LENGTH_SHORT);
                        }
                    }
                });

    }
}
