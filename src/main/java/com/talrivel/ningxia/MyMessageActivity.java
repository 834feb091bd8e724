/*
 * Shows the signed-in user's messages as a paged list with pull-to-refresh and load-more through
 * SwipeToLoadLayout. onResume and onRefresh reset to page 1 and clear the list, onLoadMore
 * advances the page, and each then calls getData. The getData callback appends each page's items
 * to the shared messageList that the adapter displays. The adapter and layout manager are created
 * on the first non-empty page, and later pages only notify the adapter. Tapping an item child
 * opens its details only when the message has status 1.
 */
package com.talrivel.ningxia;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.adapter.MyMessageRecordAdapter;
import com.talrivel.base.BaseActivity;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.utils.Address;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SharedPreferencesUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MyMessageActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * The last page requested; the getData callbacks compare it with the page their own request
     * asked for.
     */
    private int page = 1;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.message_rec)
    RecyclerView messageRec;
    @BindView(R.id.message_default)
    LinearLayout messageDefault;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    /**
     * Re-read from preferences on every resume, with -1 as the default passed to getParam.
     */
    private int userId;
    private MyMessageRecordAdapter adapter;
    /**
     * Backs the adapter directly, so it is cleared and appended in place rather than replaced; the
     * adapter sees changes only after notifyDataSetChanged.
     */
    private List<EntityPublic> messageList = new ArrayList<>();

    @Override
    protected int initContentView() {
        return R.layout.activity_leav_meassage_of_me;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        titleText.setText("我的留言");
    }

    @Override
    protected void onResume() {
        super.onResume();
        userId = (int) SharedPreferencesUtils.getParam(this, "userId", -1);
        // reload from the first page so returning to this screen does not append duplicates
        page = 1;
        messageList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        getData(userId, page);
    }

    @Override
    protected void addListener() {
        // The activity itself serves as both listeners; onRefresh and onLoadMore below call super
        // first and then reload.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @OnClick({R.id.back_layout, R.id.title_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
        }
    }

    /**
     * Sends the user id as teacherComment.userId along with the page number. The page parameter
     * shadows the field, so the callbacks see the page this request asked for even if the field
     * has moved on since.
     */
    public void getData(final int teacherUserId, final int page) {
        Map<String, String> map = new HashMap<>();
        map.put("teacherComment.userId", "" + teacherUserId);
        map.put("page.currentPage", "" + page);
        OkHttpUtils.post().url(Address.MYMESSAGELIST).params(map).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                // A failed load-more rolls the field back one page, but only if no newer request
                // has changed it. For example, with the field at 3 and the request for page 3
                // failing, the field becomes 2 and the next load-more asks for 3 again. Page 1 is
                // never rolled back.
                if (page > 1 && MyMessageActivity.this.page == page) {
                    MyMessageActivity.this.page--;
                }
                // With nothing loaded yet, the empty-state view replaces the list.
                if (messageList.isEmpty()) {
                    messageDefault.setVisibility(View.VISIBLE);
                    swipeToLoadLayout.setVisibility(View.GONE);
                }
                IToast.show(MyMessageActivity.this, "服务器 404");
            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                Log.i("msglog", "onResponse: ");
                // Refresh and load-more indicators are stopped on every response.
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                if (!TextUtils.isEmpty(response.toString()) && response.isSuccess()) {
                    int totalPageSize = response.getEntity().getPage().getTotalPageSize();
                    EntityPublic entityPublic = response.getEntity();
                    // Load-more is switched off on the last page. With totalPageSize 4, pages 1 to
                    // 3 leave it on and page 4 turns it off; a total of 0 turns it off already at
                    // page 1.
                    if (page >= totalPageSize) {
                        swipeToLoadLayout.setLoadMoreEnabled(false);
                    } else {
                        swipeToLoadLayout.setLoadMoreEnabled(true);
                    }
                    // A first-page result always starts from an empty list, whichever path
                    // requested it.
                    if (page == 1) {
                        messageList.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // A non-empty page shows the list. A null or empty page shows the empty-state
                    // view even when earlier pages are already loaded.
                    if (entityPublic.getTeacherCommentList() != null && entityPublic.getTeacherCommentList().size() > 0) {
                        messageDefault.setVisibility(View.GONE);
                        swipeToLoadLayout.setVisibility(View.VISIBLE);
                        if (adapter == null) {
                            // The layout manager is set only once, together with the first
                            // adapter.
                            messageRec.setLayoutManager(new LinearLayoutManager(MyMessageActivity.this));
                        }
                        messageRec.setNestedScrollingEnabled(false);
                        // Appends to messageList and builds the adapter over the whole list once,
                        // then notifies it, so earlier pages stay visible.
                        messageList.addAll(entityPublic.getTeacherCommentList());
                        if (adapter == null) {
                            adapter = new MyMessageRecordAdapter(R.layout.item_my_message, messageList);
                            messageRec.setNestedScrollingEnabled(false);
                            messageRec.setAdapter(adapter);
                            adapter.setOnItemChildClickListener(MyMessageActivity.this);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        messageDefault.setVisibility(View.VISIBLE);
                        swipeToLoadLayout.setVisibility(View.GONE);
                    }

                }
            }
        });
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Pull-to-refresh performs the same reset to page 1 as onResume before reloading.
        page = 1;
        messageList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        getData(userId, page);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // The page is advanced before the request and lowered again if the request fails.
        page++;
        getData(userId, page);
    }

    /**
     * position indexes messageList, which is also the adapter's data. Only status 1 opens
     * MyMessageDetails with the message id under "id"; any other status shows a toast saying the
     * expert has not replied yet.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        int status = messageList.get(position).getStatus();
        int id = messageList.get(position).getId();
        if (status == 1) {
            intent.setClass(MyMessageActivity.this, MyMessageDetails.class);
            intent.putExtra("id", id);
            startActivity(intent);
        } else {
            IToast.show(MyMessageActivity.this, "专家还未回复");
        }

    }
}
