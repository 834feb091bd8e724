/*
 * Loads the current user's sign-up courses page by page into a swipe-to-load list, showing a
 * default view instead when nothing has been loaded. initData reads the user id once and requests
 * page 1; refresh clears the list and starts over, and load-more asks for the next page. The
 * shared page field and courseList carry state between requests, and each response stops both
 * spinners, enables or disables load-more from the total page count, and appends rows to
 * courseList, creating the adapter on the first non-empty page.
 */
package com.talrivel.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.adapter.MySignUpAdapter;
import com.talrivel.base.BaseFragment;
import com.talrivel.entity.EntityCourse;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.SharedPreferencesUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MyZixunFragment extends BaseFragment {

    /**
     * Page most recently requested; lowered by one when a request for a page above 1 fails.
     */
    private int page = 1;
    private int userId;
    /**
     * Owned by this fragment and given to the adapter when it is created, so later changes show
     * after notifyDataSetChanged.
     */
    private List<EntityCourse> courseList = new ArrayList<>();
    private MySignUpAdapter adapter;
    @BindView(R.id.singnUp_rec)
    RecyclerView singnUpRec;
    @BindView(R.id.signUp_default)
    LinearLayout signUoDefault;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @Override
    protected int initContentView() {
        return R.layout.act_my_sign_up;
    }

    @Override
    protected void initComponent() {

    }

    @Override
    protected void initData() {
        // The id is read once here and reused by every later refresh and load-more; -1 is the
        // default when none is stored.
        userId = (int) SharedPreferencesUtils.getParam(getActivity(), "userId", -1);
        getDataList(page, userId);
    }

    @Override
    protected void addListener() {
        // The fragment itself receives both callbacks, handled by onRefresh and onLoadMore below.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    /**
     * The final page parameter is captured by the callback and compared with the total, while the
     * field is only adjusted on failure.
     */
    public void getDataList(final int page, int userId) {
        Map<String, String> params = new HashMap<>();
        params.put("page.currentPage", page + "");
        params.put("enrollOrder.userId", userId + "");
        showLoading(getActivity());
        OkHttpUtils.post().params(params).url(Address.MY_SIGN_UP).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoading();
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                // Example: a failed request for page 3 sets the field back to 2; a failed page 1
                // leaves it at 1.
                if (page > 1) {
                    MyZixunFragment.this.page = page - 1;
                }
            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                cancelLoading();
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                if (!TextUtils.isEmpty(response.toString())) {
                    if (response.isSuccess()) {
                        //获取总页数
                        int totalPage = response.getEntity().getPage().getTotalPageSize();
                        EntityPublic entityPublic = response.getEntity();
                        // Example: totalPage 4 with page 4 disables load-more, while page 3 keeps
                        // it enabled.
                        if (page >= totalPage) {
                            swipeToLoadLayout.setLoadMoreEnabled(false);//禁用加载更多
                        } else {
                            swipeToLoadLayout.setLoadMoreEnabled(true);
                        }
                        // A page that comes back empty hides the list and shows the default
                        // view only when no rows are loaded.
                        if (entityPublic.getCourseList().size() != 0) {
                            swipeToLoadLayout.setVisibility(View.VISIBLE);
                            signUoDefault.setVisibility(View.GONE);
                            // Results are appended to courseList. The adapter is built once over
                            // the whole list and notified afterwards.
                            courseList.addAll(entityPublic.getCourseList());
                            if (adapter == null) {
                                singnUpRec.setLayoutManager(new LinearLayoutManager(getActivity()));
                                singnUpRec.setNestedScrollingEnabled(false);
                                adapter = new MySignUpAdapter(R.layout.item_my_sign_up, courseList);
                                singnUpRec.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        } else if (courseList.isEmpty()) {
                            swipeToLoadLayout.setVisibility(View.GONE);
                            signUoDefault.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        page = 1;
        // The list is cleared before the request so the page 1 response is appended to an empty
        // list, and the adapter is notified so the old rows disappear at once.
        courseList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        getDataList(page, userId);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // The page is raised before the request, and it is lowered again if the request fails.
        page++;
        getDataList(page, userId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog in case a request is still outstanding when the fragment is
        // destroyed.
        cancelLoading();
    }

}
