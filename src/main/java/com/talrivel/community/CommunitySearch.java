/*
 * Searches groups and topics by a typed keyword and lists both kinds of result, each of which
 * opens the matching group's detail screen. The screen switches between two panes: the
 * search-history pane, shown while the field is empty, and the result pane, shown once a search
 * starts. Keywords are stored with greenDAO in the SearchHistory table. search saves the keyword
 * before sending the request, and readSearchRecord rebuilds historyList from the stored rows. The
 * three lists are cleared and refilled in place, so their adapters keep working on the same list
 * objects.
 */
package com.talrivel.community;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.base.BaseActivity;
import com.talrivel.base.BaseAdapter;
import com.talrivel.community.adapter.HomeGroupAdapter;
import com.talrivel.community.utils.Address;
import com.talrivel.course96k.download.entity.SearchHistory;
import com.talrivel.course96k.download.greendao.GreenDaoManager;
import com.talrivel.course96k.download.greendao.SearchHistoryDao;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.ningxia.R;
import com.talrivel.widget.NoScrollListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 社区搜索：按关键字搜索圈子和帖子，点开所在圈子；搜索过的关键字存为搜索历史。
 */
public class CommunitySearch extends BaseActivity {

    @BindView(R.id.ed_search)
    EditText edSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.lv_kecheng)
    NoScrollListView lvKecheng;
    @BindView(R.id.show_course_linear)
    LinearLayout showCourseLinear;
    @BindView(R.id.lv_wenzhang)
    NoScrollListView lvWenzhang;
    @BindView(R.id.seachcacheListview)
    NoScrollListView seachcacheListview;
    @BindView(R.id.show_article_linear)
    LinearLayout showArticleLinear;
    @BindView(R.id.layout_search_ing)
    LinearLayout layoutSearchIng;
    @BindView(R.id.cleanCache)
    TextView cleanCache;
    @BindView(R.id.nodata_seach_cache)
    TextView nodataSeachCache;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.squear_layout)
    LinearLayout squearLayout;
    @BindView(R.id.tizi_layout)
    LinearLayout tiziLayout;

    /**
     * Looked up by id rather than bound, and toggled against layoutSearchIng so that only one of
     * the two panes is visible.
     */
    private View layoutSearchCache;
    /**
     * These lists are handed to their adapters once in initComponent and only changed in place
     * afterwards; assigning new lists would leave the adapters showing the old objects.
     */
    private List<EntityPublic> groupList = new ArrayList<>();
    private List<EntityPublic> topicList = new ArrayList<>();
    private List<String> historyList = new ArrayList<>();
    private HomeGroupAdapter groupAdapter;
    private TopicAdapter topicAdapter;
    private ArrayAdapter<String> historyAdapter;

    @Override
    protected int initContentView() {
        return R.layout.activity_community_search;
    }

    @Override
    protected void initComponent() {
        layoutSearchCache = findViewById(R.id.layout_search_cache);
        groupAdapter = new HomeGroupAdapter(this, groupList);
        lvKecheng.setAdapter(groupAdapter);
        topicAdapter = new TopicAdapter(this, topicList);
        lvWenzhang.setAdapter(topicAdapter);
        historyAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, historyList);
        seachcacheListview.setAdapter(historyAdapter);
    }

    @Override
    protected void initData() {
        readSearchRecord();
    }

    @Override
    protected void addListener() {
        // All three lists share one onItemClick, which tells them apart by the parent's id.
        lvKecheng.setOnItemClickListener(this);
        lvWenzhang.setOnItemClickListener(this);
        seachcacheListview.setOnItemClickListener(this);
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field goes back to the search history.
                boolean empty = TextUtils.isEmpty(s.toString().trim());
                // With an empty field the cancel text shows and the search text hides, and the
                // reverse once something is typed; typing alone does not start a search.
                tvCancel.setVisibility(empty ? View.VISIBLE : View.GONE);
                tvSure.setVisibility(empty ? View.GONE : View.VISIBLE);
                // Only the empty case switches panes; a non-empty field keeps whichever pane is
                // showing until a search runs.
                if (empty) {
                    layoutSearchCache.setVisibility(View.VISIBLE);
                    layoutSearchIng.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_sure:
                search(edSearch.getText().toString().trim());
                break;
        }
    }

    /**
     * 清空搜索历史
     */
    @OnClick(R.id.cleanCache)
    public void onViewClicked() {
        // Deletes every stored keyword, then rereads, so the list empties, the no-history text
        // shows and the clear action hides.
        GreenDaoManager.getInstance().getNewSession().getSearchHistoryDao().deleteAll();
        readSearchRecord();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        switch (parent.getId()) {
            case R.id.seachcacheListview:
                // Setting the text fires afterTextChanged, which shows the search text, before the
                // search itself runs.
                String keyword = historyList.get(position);
                edSearch.setText(keyword);
                search(keyword);
                break;
            case R.id.lv_kecheng:
                // A group result opens its own id; a topic result opens the group it belongs to,
                // through getGroupId.
                bundle.putInt("GroupId", groupList.get(position).getId());
                openActivity(GroupDetailActivity.class, bundle);
                break;
            case R.id.lv_wenzhang:
                bundle.putInt("GroupId", topicList.get(position).getGroupId());
                openActivity(GroupDetailActivity.class, bundle);
                break;
        }
    }

    /**
     * Searches groups and topics by keyword and shows the result pane; the keyword is kept in the
     * search history.
     */
    private void search(String keyword) {
        // A blank keyword does nothing: no history entry, no pane change and no request.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // The keyword is saved before the request, so it stays in the history even if the search
        // fails.
        addSearchRecord(keyword);
        layoutSearchCache.setVisibility(View.GONE);
        layoutSearchIng.setVisibility(View.VISIBLE);
        showLoading(this);
        OkHttpUtils.post().addParams("name", keyword).url(Address.SEARCH).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoading();
            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                cancelLoading();
                // On an unsuccessful answer the lists keep the previous search's results; onError
                // likewise leaves the result pane as it was.
                if (!response.isSuccess()) {
                    return;
                }
                groupList.clear();
                topicList.clear();
                // Either list may be absent from the answer; null leaves that section empty
                // instead of failing.
                if (response.getEntity().getGroupList() != null) {
                    groupList.addAll(response.getEntity().getGroupList());
                }
                if (response.getEntity().getTopicList() != null) {
                    topicList.addAll(response.getEntity().getTopicList());
                }
                groupAdapter.notifyDataSetChanged();
                topicAdapter.notifyDataSetChanged();
                // Each of these blocks is made visible only when its section has no results.
                showCourseLinear.setVisibility(groupList.isEmpty() ? View.VISIBLE : View.GONE);
                showArticleLinear.setVisibility(topicList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * 保存一条搜索记录（同一关键字只存一次）
     */
    private void addSearchRecord(String keyword) {
        SearchHistoryDao dao = GreenDaoManager.getInstance().getNewSession().getSearchHistoryDao();
        // Looks for a stored row with the same keyword; unique() gives null when there is none, so
        // repeated searches keep one row. Example: searching "math" twice inserts once and rereads
        // the history only the first time.
        if (dao.queryBuilder().where(SearchHistoryDao.Properties.Keyword.eq(keyword)).unique() == null) {
            SearchHistory history = new SearchHistory();
            history.setKeyword(keyword);
            dao.insert(history);
            readSearchRecord();
        }
    }

    /**
     * 读取搜索历史
     */
    private void readSearchRecord() {
        // Rebuilds from the database instead of patching the list, so after each call it mirrors
        // the stored rows.
        historyList.clear();
        for (SearchHistory history : GreenDaoManager.getInstance().getNewSession().getSearchHistoryDao().loadAll()) {
            historyList.add(history.getKeyword());
        }
        historyAdapter.notifyDataSetChanged();
        // With no history the no-data text shows and the clear action hides; with any entry, the
        // reverse.
        nodataSeachCache.setVisibility(historyList.isEmpty() ? View.VISIBLE : View.GONE);
        cleanCache.setVisibility(historyList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * 帖子结果：标题，以及所在圈子和作者。
     */
    static class TopicAdapter extends BaseAdapter<EntityPublic> {

        TopicAdapter(Context context, List<EntityPublic> list) {
            super(context, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused and only its texts are replaced; a new row is inflated only
            // when none is passed in.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_community_search_topic, parent, false);
            }
            EntityPublic topic = getItem(position);
            ((TextView) convertView.findViewById(R.id.search_topic_title)).setText(topic.getTitle());
            ((TextView) convertView.findViewById(R.id.search_topic_info))
                    .setText(topic.getGroupName() + " · " + topic.getNickName());
            return convertView;
        }
    }
}
