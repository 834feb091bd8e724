/*
 * Shows a two-level category picker: a left list of top-level categories and a right list of their
 * sub-categories, both filled from the server. Each load first posts fixed credentials to the
 * token endpoint, then makes a second request with the returned token in an "auth" header. The
 * full category response is split once. Four fixed node codes become the left list, and all other
 * entries are kept in dataLv1, from which the right list is filtered by five-character code
 * prefix. Picking a right-hand entry hands back its node code and the chosen left position, either
 * as an activity result or as a posted SwitchEvent, and then closes the screen.
 */
package com.talrivel.ningxia;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talrivel.adapter.BookTypeAllLv0Adapter;
import com.talrivel.adapter.BookTypeAllLv1Adapter;
import com.talrivel.base.BaseActivity;
import com.talrivel.entity.BookTypeEntity;
import com.talrivel.entity.SwitchEvent;
import com.talrivel.entity.TokenEntity;
import com.talrivel.utils.Address;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class BookTypeListActivity extends BaseActivity {

    @BindView(R.id.lv0_list_view)
    RecyclerView lv0ListView;
    @BindView(R.id.lv1_list_view)
    RecyclerView lv1ListView;

    /**
     * Left adapter holds the top-level entries; their check flag marks which one is currently
     * selected.
     */
    private BookTypeAllLv0Adapter lv0Adapter;
    /**
     * Right adapter shows either the prefix-filtered children of the selected left entry or the
     * hot-topic group list.
     */
    private BookTypeAllLv1Adapter lv1Adapter;

    /**
     * Read once from the launching intent; true means the caller expects an activity result rather
     * than an EventBus post.
     */
    private boolean isHome;
    /**
     * Position of the last clicked left item, starting at 0; it is handed back along with the
     * chosen node code.
     */
    private int page;

    /**
     * Every non-top-level entry from the last category response. It stays empty until that
     * response arrives, so a left click before then gives an empty right list.
     */
    List<BookTypeEntity.UserBean> dataLv1 = new ArrayList<>();

    @Override
    protected void initComponent() {
        // A missing extra defaults to false, which selects the EventBus path when an entry is
        // picked.
        isHome = getIntent().getBooleanExtra("isHome", false);

        lv0ListView.setLayoutManager(new LinearLayoutManager(this));
        lv1ListView.setLayoutManager(new LinearLayoutManager(this));

        lv0ListView.setHasFixedSize(true);
        lv1ListView.setHasFixedSize(true);

        // The adapters are created here because addListener attaches click handlers to them and
        // would hit null if this had not run first.
        lv0Adapter = new BookTypeAllLv0Adapter();
        lv1Adapter = new BookTypeAllLv1Adapter();

        lv0ListView.setAdapter(lv0Adapter);
        lv1ListView.setAdapter(lv1Adapter);
    }

    @Override
    protected void initData() {
        // Only the category request runs at start; the hot-topic list is loaded on demand from a
        // left-list click.
        getBookTypeList();
    }

    @Override
    protected void addListener() {
        lv0Adapter.setOnItemClickListener((adapter, view, position) -> {
            // The position is stored before the null check, so even an empty slot changes the page
            // that is later reported.
            page = position;
            BookTypeEntity.UserBean bean = (BookTypeEntity.UserBean) adapter.getItem(position);
            if (bean == null) return;

            // The hot-topic entry is matched by its literal title, not by node code, and replaces
            // the right list with a separate server list.
            if (bean.getTitle().equals("热门专题")) {
                getBookTypeListHot();
            } else {
                List<BookTypeEntity.UserBean> dataList = new ArrayList<>();
                for (BookTypeEntity.UserBean lv1 : dataLv1) {
                    // A child belongs to the selected entry when the first five characters of its
                    // code equal the entry's code. For example, a code of 0000201 has prefix
                    // 00002, so it shows under the entry with code 00002. Non-empty codes need at
                    // least five characters, since substring(0, 5) throws otherwise.
                    if (!TextUtils.isEmpty(lv1.getNodeCode()) && lv1.getNodeCode().substring(0, 5).equals(bean.getNodeCode())) {
                        dataList.add(lv1);
                    }
                }
                // setNewData replaces the right list as a whole, while dataLv1 is left intact so
                // that later picks can filter it again.
                lv1Adapter.setNewData(dataList);
            }

            // 更新选中状态
            for (BookTypeEntity.UserBean item : lv0Adapter.getData()) {
                item.setCheck(false);
            }
            // Every flag is cleared and then this one is set, so only the tapped item stays
            // checked; the full refresh redraws both the old and the new selection.
            bean.setCheck(true);
            lv0Adapter.notifyDataSetChanged();
        });

        lv1Adapter.setOnItemClickListener((adapter, view, position) -> {
            BookTypeEntity.UserBean bean = (BookTypeEntity.UserBean) adapter.getItem(position);
            if (bean == null) return;

            // The entry's node code is what is handed back as the book id.
            String id = String.valueOf(bean.getNodeCode());
            // With isHome the result carries the extras page and bookId; otherwise the same pair
            // travels in a SwitchEvent to EventBus subscribers.
            if (isHome) {
                Intent intent = new Intent();
                intent.putExtra("page", page);
                intent.putExtra("bookId", id);
                setResult(RESULT_OK, intent);
            } else {
                EventBus.getDefault().post(new SwitchEvent(id, page));
            }
            // Both paths close the picker right after the choice is handed back.
            finish();
        });
    }

    // 获取分类列表
    private void getBookTypeList() {
        // The loading indicator is cancelled on every exit below: token error, token refusal,
        // caught exception, category error and category success.
        showLoading(this);
        // Step one posts a JSON login body to obtain a token. The category request starts only
        // from this callback's success branch, so the two calls always run in sequence.
        OkHttpUtils.postString()
                .url(Address.GET_TOKEN)
                .content("{\"username\":\"admin\",\"password\":\"PASSWORD_PLACEHOLDER\"}")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new Callback<TokenEntity>() {
                    @Override
                    public TokenEntity parseNetworkResponse(Response response, int id) throws Exception {
                        String str = response.body().string();
                        return new Gson().fromJson(str, TokenEntity.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoading();
                    }

                    @Override
                    public void onResponse(TokenEntity response, int id) {
                        try {
                            // A refused token ends the flow without changing either list.
                            if (response.isSuccess()) {
                                OkHttpUtils.get()
                                        .url(Address.GET_BOOK_CATEGORY)
                                        .addHeader("auth", response.getToken())
                                        .build()
                                        .execute(new Callback<BookTypeEntity>() {
                                            @Override
                                            public BookTypeEntity parseNetworkResponse(Response response, int id) throws Exception {
                                                return new Gson().fromJson(response.body().string(), BookTypeEntity.class);
                                            }

                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                cancelLoading();
                                            }

                                            @Override
                                            public void onResponse(BookTypeEntity response, int id) {
                                                cancelLoading();
                                                // 初始化数据
                                                List<BookTypeEntity.UserBean> dataList = new ArrayList<>();

                                                int count = response.getUser().size();
                                                String nodeCode = null;
                                                // Scans the full response in server order and keeps
                                                // only the four fixed top-level codes for the left
                                                // list.
                                                for (int i = 0; i < count; i++) {
                                                    if (response.getUser().get(i).getNodeCode().equals("00002")
                                                            || response.getUser().get(i).getNodeCode().equals("00011")
                                                            || response.getUser().get(i).getNodeCode().equals("00004")
                                                            || response.getUser().get(i).getNodeCode().equals("00012")) {
                                                        // The first match becomes the initial selection: it
                                                        // is checked and its code is remembered for
                                                        // filtering the right list. If nothing matches,
                                                        // nodeCode stays null, equals(null) is false, and
                                                        // the right list ends up empty.
                                                        if (nodeCode == null) {
                                                            BookTypeEntity.UserBean bean = response.getUser().get(i);
                                                            bean.setCheck(true);
                                                            nodeCode = bean.getNodeCode();
                                                            dataList.add(bean);
                                                        } else {
                                                            dataList.add(response.getUser().get(i));
                                                        }
                                                    }
                                                }
                                                lv0Adapter.setNewData(dataList);

                                                // 初始化二级数据
                                                dataLv1 = response.getUser();
                                                Iterator<BookTypeEntity.UserBean> iterator = dataLv1.iterator();
                                                // An explicit iterator is used because removing from
                                                // a list inside a for-each loop would throw
                                                // ConcurrentModificationException.
                                                while (iterator.hasNext()) {
                                                    BookTypeEntity.UserBean lv0 = iterator.next();
                                                    if (lv0.getNodeCode().equals("00002")
                                                            || lv0.getNodeCode().equals("00011")
                                                            || lv0.getNodeCode().equals("00004")
                                                            || lv0.getNodeCode().equals("00012")) {
                                                        iterator.remove();
                                                    }
                                                }

                                                List<BookTypeEntity.UserBean> list = new ArrayList<>();
                                                for (BookTypeEntity.UserBean lv1: dataLv1) {
                                                    // Applies the same prefix test as the click handler
                                                    // to the initially checked code, so the screen opens
                                                    // with that entry's children shown.
                                                    if (!TextUtils.isEmpty(lv1.getNodeCode()) && lv1.getNodeCode().substring(0, 5).equals(nodeCode)){
                                                        list.add(lv1);
                                                    }
                                                }
                                                lv1Adapter.setNewData(list);
                                            }
                                        });
                            } else {
                                cancelLoading();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            cancelLoading();
                        }
                    }
                });
    }

    // 热门专题
    private void getBookTypeListHot() {
        // Runs the same token-then-fetch sequence as getBookTypeList, but the second request
        // targets the group list.
        showLoading(this);
        OkHttpUtils.postString()
                .url(Address.GET_TOKEN)
                .content("{\"username\":\"admin\",\"password\":\"PASSWORD_PLACEHOLDER\"}")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new Callback<TokenEntity>() {
                    @Override
                    public TokenEntity parseNetworkResponse(Response response, int id) throws Exception {
                        String str = response.body().string();
                        return new Gson().fromJson(str, TokenEntity.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoading();
                    }

                    @Override
                    public void onResponse(TokenEntity response, int id) {
                        try {
                            if (response.isSuccess()) {
                                OkHttpUtils.get()
                                        .url(Address.GET_BOOK_GROUP_LIST)
                                        .addHeader("auth", response.getToken())
                                        .build()
                                        .execute(new Callback<BookTypeEntity>() {
                                            @Override
                                            public BookTypeEntity parseNetworkResponse(Response response, int id) throws Exception {
                                                return new Gson().fromJson(response.body().string(), BookTypeEntity.class);
                                            }

                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                cancelLoading();
                                            }

                                            @Override
                                            public void onResponse(BookTypeEntity response, int id) {
                                                cancelLoading();
                                                // The group list goes straight into the right
                                                // adapter without prefix filtering, and dataLv1 is
                                                // not touched.
                                                lv1Adapter.setNewData(response.getUser());
                                            }
                                        });
                            } else {
                                cancelLoading();
                            }
                        } catch (Exception e) {
                            cancelLoading();
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_book_type_list_all;
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        // Closes the screen without setting a result or posting an event.
        finish();
    }
}
