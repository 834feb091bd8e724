/*
 * Shows one of two paged message lists, notices or pushes, in a RecyclerView with pull-to-refresh
 * and load-more; the TYPE argument picks which one. initComponent builds both adapters but
 * attaches only the one matching type. lazyLoad, the load-more listeners and the refresh listener
 * then fetch pages through the matching request method, which replaces the list on page 1 and
 * appends on later pages. currentPage is shared state: load-more advances it before requesting,
 * refresh resets it to 1, and a failed request steps it back. The host switches edit mode with
 * editList, in which taps toggle a row's check flag, and removeChecked drops the checked rows and
 * returns their ids.
 */
package com.talrivel.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.talrivel.adapter.MessageListAdapter;
import com.talrivel.adapter.PushMessageListAdapter;
import com.talrivel.base.BaseFragment;
import com.talrivel.entity.NewMessageEntity;
import com.talrivel.ningxia.NewMessageListActivity;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.Constan;
import com.talrivel.utils.SharedPreferencesUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class MessageFragment extends BaseFragment {

    @BindView(R.id.message_list_view)
    RecyclerView messageListView;
    @BindView(R.id.message_refresh_view)
    SwipeRefreshLayout messageRefreshView;

    private MessageListAdapter noticeAdapter;
    /**
     * Every branch compares this with MESSAGE_TYPE_NOTICE, so any other value selects the push
     * list.
     */
    private int type;
    private PushMessageListAdapter pushAdapter;
    /**
     * While true, item taps toggle the row's check flag; otherwise taps do nothing.
     */
    private boolean isEdit;
    /**
     * One-based number of the most recently requested page of whichever list is shown.
     */
    private int currentPage = 1;

    @Override
    protected int initContentView() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        // getArguments() must be non-null here; if Constan.TYPE is absent, getInt returns 0.
        type = getArguments().getInt(Constan.TYPE);
        messageListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ((SimpleItemAnimator) messageListView.getItemAnimator()).setSupportsChangeAnimations(false);
        noticeAdapter = new MessageListAdapter();
        // Both adapters use the same empty layout and differ only in the text set on its empty_tv.
        noticeAdapter.setEmptyView(R.layout.book_list_empty_layout, messageListView);
        TextView noticeEmptyView = (TextView) noticeAdapter.getEmptyView().findViewById(R.id.empty_tv);
        noticeEmptyView.setText("暂无通知");
        pushAdapter = new PushMessageListAdapter();
        pushAdapter.setEmptyView(R.layout.book_list_empty_layout, messageListView);
        TextView pushEmptyView = (TextView) pushAdapter.getEmptyView().findViewById(R.id.empty_tv);
        pushEmptyView.setText("暂无推送");
        // Both adapters exist from here on, so later code that picks one by type never meets null,
        // even for the list that is not shown.
        if (NewMessageListActivity.MESSAGE_TYPE_NOTICE == type) {
            //进入通知列表
            messageListView.setAdapter(noticeAdapter);
        } else {
            //进入推送列表
            messageListView.setAdapter(pushAdapter);
        }
    }

    @Override
    protected void lazyLoad(boolean lazy) {
        super.lazyLoad(lazy);
        // The spinner is shown before the request; each request callback hides it on error and on
        // every response.
        messageRefreshView.setRefreshing(true);
        if (NewMessageListActivity.MESSAGE_TYPE_NOTICE == type) {
            //进入通知列表
            getIntegralRecordByUserId(currentPage);//通知
        } else {
            //进入推送列表
            getMessageByUserId(currentPage);//推送
        }
    }

    @Override
    protected void addListener() {
        if (NewMessageListActivity.MESSAGE_TYPE_NOTICE == type) {
            //进入通知列表
            noticeAdapter.setOnItemClickListener((adapter, view, position) -> {
                NewMessageEntity.EntityBean.LetterListBean listBean = (NewMessageEntity.EntityBean.LetterListBean) adapter.getItem(position);
                if (listBean == null) {
                    return;
                }
                if (isEdit) {
                    if (listBean.isCheck()) {
                        listBean.setCheck(false);
                    } else {
                        listBean.setCheck(true);
                    }
                    adapter.notifyItemChanged(position);
                }
            });
            // currentPage advances before the request; if the request fails, the callback steps it
            // back so the next load-more asks for the same page again.
            noticeAdapter.setOnLoadMoreListener(() -> {
                currentPage++;
                getIntegralRecordByUserId(currentPage);//通知
            }, messageListView);
        } else {
            //进入推送列表
            pushAdapter.setOnItemClickListener((adapter, view, position) ->{
                    NewMessageEntity.EntityBean.LetterListBean listBean = (NewMessageEntity.EntityBean.LetterListBean) adapter.getItem(position);
                    if (listBean == null) {
                        return;
                    }
                    if (isEdit) {
                        if (listBean.isCheck()) {
                            listBean.setCheck(false);
                        } else {
                            listBean.setCheck(true);
                        }
                        adapter.notifyItemChanged(position);
                    }
            });
            pushAdapter.setOnLoadMoreListener(() -> {
                    currentPage++;
                    getMessageByUserId(currentPage);//推送
                }, messageListView);
        }

        // Refresh resets paging to page 1, whose response replaces the list instead of appending
        // to it.
        messageRefreshView.setOnRefreshListener(() -> {
                if (NewMessageListActivity.MESSAGE_TYPE_NOTICE == type) {
                    //进入通知列表
                    currentPage = 1;
                    getIntegralRecordByUserId(currentPage);//通知
                } else {
                    //进入推送列表
                    currentPage = 1;
                    getMessageByUserId(currentPage);//推送
                }
        });
    }

    //编辑状态
    public void editList(boolean isEdit) {
        // The adapter's own edit state is switched and every row is rebound so each row reflects
        // the new mode.
        this.isEdit = isEdit;
        if (NewMessageListActivity.MESSAGE_TYPE_NOTICE == type) {
            noticeAdapter.edit(isEdit);
            noticeAdapter.notifyDataSetChanged();
            // Leaving edit mode clears every check flag so that no selection carries over into the
            // next edit session.
            if (!isEdit) {
                for (NewMessageEntity.EntityBean.LetterListBean itemBean : noticeAdapter.getData()) {
                    itemBean.setCheck(false);
                }
            }
        } else {
            pushAdapter.edit(isEdit);
            pushAdapter.notifyDataSetChanged();
            if (!isEdit) {
                for (NewMessageEntity.EntityBean.LetterListBean itemBean : pushAdapter.getData()) {
                    itemBean.setCheck(false);
                }
            }
        }
    }

    //移除选中的消息，返回它们的id（逗号分隔）
    public String removeChecked() {
        // Both adapters hold LetterListBean items, so one typed reference serves whichever list
        // type selects.
        BaseQuickAdapter<NewMessageEntity.EntityBean.LetterListBean, BaseViewHolder> adapter = NewMessageListActivity.MESSAGE_TYPE_NOTICE == type ? noticeAdapter : pushAdapter;
        StringBuilder ids = new StringBuilder();
        // Walking from the end keeps the indices not yet visited valid while rows are removed. For
        // example, with rows 1 and 3 checked in a five-row list, row 3 is removed first and then
        // row 1, so its id comes after row 3's. Ids therefore come out in reverse list order, and
        // with nothing checked the result is an empty string.
        for (int i = adapter.getData().size() - 1; i >= 0; i--) {
            if (adapter.getData().get(i).isCheck()) {
                // A comma goes before every id except the first.
                ids.append(ids.length() == 0 ? "" : ",").append(adapter.getData().get(i).getId());
                adapter.remove(i);
            }
        }
        return ids.toString();
    }

    //推送列表
    private void getMessageByUserId(final int currentPage) {
        // Requests one page of the push list; userId is read from shared preferences with 0 as the
        // default, and the page is sent as page.currentPage.
        OkHttpUtils.get().url(Address.SYSTEM_ANNOUNCEMENT)
                .addParams("userId", String.valueOf(SharedPreferencesUtils.getParam(getActivity(), "userId", 0)))
                .addParams("page.currentPage", String.valueOf(currentPage))
                .build().execute(new Callback<NewMessageEntity>() {
            @Override
            public NewMessageEntity parseNetworkResponse(Response response, int i) throws Exception {
                return new Gson().fromJson(response.body().string(), NewMessageEntity.class);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                // The field, not the currentPage parameter, is stepped back here, undoing the
                // increment made by load-more.
                MessageFragment.this.currentPage--;
                pushAdapter.loadMoreFail();
                messageRefreshView.setRefreshing(false);
            }

            @Override
            public void onResponse(NewMessageEntity newMessageEntity, int i) {
                messageRefreshView.setRefreshing(false);
                if (newMessageEntity.isSuccess()) {
                    // hasMore is judged against the page this call requested. With totalPageSize
                    // 3, page 2 gives true and loadMoreComplete; page 3 gives false and
                    // loadMoreEnd, which stops further load-more requests.
                    boolean hasMore = newMessageEntity.getEntity().getPage().getTotalPageSize()>currentPage;
                    // Page 1, from first load or refresh, replaces the data; later pages append.
                    if (currentPage == 1) {
                        pushAdapter.setNewData(newMessageEntity.getEntity().getLetterList());
                    } else {
                        pushAdapter.addData(newMessageEntity.getEntity().getLetterList());
                    }
                    if (hasMore){
                        pushAdapter.loadMoreComplete();
                    }else {
                        pushAdapter.loadMoreEnd();
                    }

                } else {
                    // For paging, an unsuccessful result is handled like a network error; the
                    // spinner was already hidden above.
                    MessageFragment.this.currentPage--;
                    pushAdapter.loadMoreFail();
                }
            }
        });
    }

    //通知列表
    private void getIntegralRecordByUserId(final int currentPage) {
        // Same flow as getMessageByUserId, except that rows come from getQueryLetterPushList and
        // go to noticeAdapter.
        OkHttpUtils.get().url(Address.INTEGRAL_RECORD_LIST)
                .addParams("userId", String.valueOf(SharedPreferencesUtils.getParam(getActivity(), "userId", 0)))
                .addParams("page.currentPage", String.valueOf(currentPage))
                .build().execute(new Callback<NewMessageEntity>() {
            @Override
            public NewMessageEntity parseNetworkResponse(Response response, int i) throws Exception {
                return new Gson().fromJson(response.body().string(), NewMessageEntity.class);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                MessageFragment.this.currentPage--;
                noticeAdapter.loadMoreFail();
                messageRefreshView.setRefreshing(false);
            }

            @Override
            public void onResponse(NewMessageEntity newMessageEntity, int i) {
                messageRefreshView.setRefreshing(false);
                if (newMessageEntity.isSuccess()) {
                    boolean hasMore = newMessageEntity.getEntity().getPage().getTotalPageSize()>currentPage;
                    if (currentPage == 1) {
                        noticeAdapter.setNewData(newMessageEntity.getEntity().getQueryLetterPushList());
                    } else {
                        noticeAdapter.addData(newMessageEntity.getEntity().getQueryLetterPushList());
                    }
                    if (hasMore){
                        noticeAdapter.loadMoreComplete();
                    }else {
                        noticeAdapter.loadMoreEnd();
                    }
                } else {
                    // Stepping the shared page back means the next load-more requests the failed
                    // page again.
                    MessageFragment.this.currentPage--;
                    noticeAdapter.loadMoreFail();
                }
            }
        });
    }

}
