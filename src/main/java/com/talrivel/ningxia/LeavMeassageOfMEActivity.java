/*
 * Shows a paged list of messages addressed to the signed-in user, with pull-to-refresh and
 * load-more. onResume and onRefresh both reset page to 1, clear messageList and call getData,
 * while onLoadMore raises page first. getData's callback clears the list on page 1 and appends
 * each page's teacherCommentList. It builds the adapter over messageList on the first non-empty
 * reply and enables load-more only while more pages remain. Tapping a row's child view opens a
 * reply screen or a details screen, depending on the row's hXstatus.
 */
package com.talrivel.ningxia;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.adapter.MyMessageAdapter;
import com.talrivel.base.BaseActivity;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.utils.Address;
import com.talrivel.utils.SharedPreferencesUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

//对我说的留言列表(列表)
public class LeavMeassageOfMEActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener{


    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.message_rec)
    RecyclerView messageRec;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.message_default)
    LinearLayout messageDefault;

    private int userId;
    /**
     * Current page, counted from 1. It is reset to 1 on resume and refresh, raised by load-more,
     * and lowered again when that load fails.
     */
    private int page = 1;
    /**
     * The adapter is built over this same list, so clearing or appending here only needs a
     * notifyDataSetChanged to show.
     */
    private List<EntityPublic> messageList = new ArrayList<>();
    private MyMessageAdapter adapter;

    @Override
    protected void initComponent() {
        titleText.setText(R.string.text_message_history_about);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume and cast to int; -1 is the fallback when no user id is stored.
        userId = (int) SharedPreferencesUtils.getParam(LeavMeassageOfMEActivity.this, "userId", -1);
        page = 1;
        messageList.clear();
        // The adapter is null until the first non-empty reply, hence the check.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        getData(userId, page);
    }


    @OnClick({R.id.back_layout, R.id.title_text})
    public void onViewClicked(View view) {
        // A click on the title also reaches here but matches no case, so it does nothing.
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
        }
    }

    @Override
    protected void addListener() {
        // The activity itself is passed as both listeners, so its onRefresh and onLoadMore
        // overrides handle the gestures.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    //对我说的留言列表
    public void getData(int userId, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("teacherComment.userId", "" + userId);
        params.put("page.currentPage", "" + page);
        OkHttpUtils.post().url(Address.MEASSAGEFORME).params(params).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                // Here page is the failed request's number, while the qualified field is the
                // latest one. The field is rolled back only for a load-more request that is still
                // the latest: a failed page 3 drops the field from 3 to 2, so the next load-more
                // retries 3. A failed first page changes nothing.
                if (page > 1 && LeavMeassageOfMEActivity.this.page == page) {
                    LeavMeassageOfMEActivity.this.page--;
                }
            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                // Both spinners are stopped on every reply.
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                if (!TextUtils.isEmpty(response.toString())) {
                    if (response.isSuccess()) {
                        int totalPageSize = response.getEntity().getPage().getTotalPageSize();
                        EntityPublic entityPublic = response.getEntity();
                        // page is this reply's request number: page 2 of totalPageSize 2 disables
                        // load-more, while page 1 of 2 keeps it on.
                        if (page >= totalPageSize) {
                            swipeToLoadLayout.setLoadMoreEnabled(false);
                        } else {
                            swipeToLoadLayout.setLoadMoreEnabled(true);
                        }
                        // Page 1 clears the list again before appending, so the first page always
                        // starts from an empty list.
                        if (page == 1) {
                            messageList.clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                        // The adapter is built once over the accumulated list and notified on
                        // later non-empty pages.
                        if (entityPublic.getTeacherCommentList() != null && entityPublic.getTeacherCommentList().size() > 0) {
                            messageDefault.setVisibility(View.GONE);
                            swipeToLoadLayout.setVisibility(View.VISIBLE);
                            messageRec.setNestedScrollingEnabled(false);
                            messageList.addAll(entityPublic.getTeacherCommentList());
                            if (adapter == null) {
                                messageRec.setLayoutManager(new LinearLayoutManager(LeavMeassageOfMEActivity.this));
                                adapter = new MyMessageAdapter(R.layout.item_my_message, messageList);
                                messageRec.setNestedScrollingEnabled(false);
                                messageRec.setAdapter(adapter);
                                adapter.setOnItemChildClickListener(LeavMeassageOfMEActivity.this);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty reply, on any page number, hides the list and shows the
                            // empty-state layout in its place.
                            messageDefault.setVisibility(View.VISIBLE);
                            swipeToLoadLayout.setVisibility(View.GONE);
                        }

                    }
                }
            }
        });
    }

    @Override
    protected int initContentView() {
        return R.layout.act_my_message;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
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
        // Raised before the request and lowered again if the request fails.
        page++;
        getData(userId, page);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the tapped row from messageList, the same list the adapter shows, so one position
        // indexes both. hXstatus 0 opens the reply screen with the teacher id, name, row id and
        // mobile; any other value opens the details screen with only the row id.
        Intent intent = new Intent();
        int hXstatus = messageList.get(position).getHXstatus();
        int id = messageList.get(position).getId();
        int teacherId = messageList.get(position).getTeacherId();
        String name = messageList.get(position).getName();
        String mobile = messageList.get(position).getMobile();
        if(hXstatus==0){
            intent.setClass(LeavMeassageOfMEActivity.this, MyMessageReplyActivity.class);
            intent.putExtra("teacherId", teacherId);//老师id
            intent.putExtra("name", name);
            intent.putExtra("id", id);//id
            intent.putExtra("mobile", mobile);
        }else {
            intent.setClass(LeavMeassageOfMEActivity.this, MyMessageDetails.class);
            intent.putExtra("id", id);//id
        }

        startActivity(intent);
    }
}
