/*
 * Searches the book library by keyword and lists the results. Pressing the keyboard's search
 * action on a non-empty entry calls startSearch. startSearch first posts to Address.GET_TOKEN for
 * a token, then queries Address.SEARCH_BOOK with it and replaces the adapter's data with the
 * result. Tapping a result sends a user whose stored userId is -1 to LoginActivity. Otherwise it
 * packs the book's file and picture URLs, price, free flag and identifiers into an Intent for
 * BookDetailActivity.
 */
package com.talrivel.ningxia;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.talrivel.adapter.BookListAdapter;
import com.talrivel.base.BaseActivity;
import com.talrivel.entity.BookListEntity;
import com.talrivel.entity.TokenEntity;
import com.talrivel.utils.Address;
import com.talrivel.utils.Constan;
import com.talrivel.utils.KeyboardTools;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

/**
 * 图书搜索界面
 */

public class BookSearchActivity extends BaseActivity {

    @BindView(R.id.book_search)
    EditText bookSearch;
    @BindView(R.id.book_search_list_view)
    RecyclerView bookSearchListView;
    //列表适配器
    private BookListAdapter bookAdapter;

    @Override
    protected void initComponent() {
        bookSearchListView.setLayoutManager(new LinearLayoutManager(this));
        bookAdapter = new BookListAdapter();
        bookAdapter.setEmptyView(R.layout.book_list_empty_layout, bookSearchListView);
        // The empty view is attached against the RecyclerView first, so that getEmptyView can
        // return it here. Its empty_tv can then carry a search-specific message.
        TextView emptyTv = (TextView) bookAdapter.getEmptyView().findViewById(R.id.empty_tv);
        emptyTv.setText("暂无搜索内容");
        bookSearchListView.setAdapter(bookAdapter);
    }

    @Override
    protected void addListener() {
        // Returns true only when a non-empty search actually starts. Other IME actions, and a
        // search with blank input, return false and are left to default handling.
        bookSearch.setOnEditorActionListener((v, actionId, event) -> {
            boolean hand = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String search = bookSearch.getText().toString().trim();
                // Because of trim(), input made only of spaces counts as empty and just shows a
                // prompt toast.
                if (TextUtils.isEmpty(search)) {
                    ToastUtil.show("请输入关键字", Toast.LENGTH_SHORT);
                    return false;
                }
                hand = true;
                startSearch(search);
                //隐藏键盘
                KeyboardTools.closeKeybord(bookSearch, this);
            }
            return hand;
        });
        bookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A userId of -1, the default passed to getParam, is treated as not logged in. The
                // tap then redirects to LoginActivity instead of opening the book.
                int userId = (Integer) SharedPreferencesUtils.getParam(BookSearchActivity.this, "userId", -1);
                if (userId == -1) {
                    openActivity(LoginActivity.class);
                } else {
                    BookListEntity.UserBean item = (BookListEntity.UserBean) adapter.getItem(position);
                    // A null item is skipped, so the tap does nothing.
                    if (item != null) {
                        Intent intent = new Intent(BookSearchActivity.this, BookDetailActivity.class);
                        // URL extras are added only when tempFilePath is non-empty. Backslashes
                        // become forward slashes: a tempFilePath of lib\shelf with the file name
                        // f1 yields BOOK_LIBRARY_IMAGE + lib/shelf/f1. The picture URL is built
                        // the same way from getPictrueUrl.
                        if (!TextUtils.isEmpty(item.getTempFilePath())) {
                            String url = Address.BOOK_LIBRARY_IMAGE + item.getTempFilePath().replace("\\", "/")
                                    + "/" + item.getCorrectiveActionss();
                            intent.putExtra(Constan.BOOK_URL, url);
                            String picUrl = Address.BOOK_LIBRARY_IMAGE + item.getTempFilePath().replace("\\", "/")
                                    + "/" + item.getPictrueUrl();
                            intent.putExtra(Constan.BOOK_PIC_URL, picUrl);
                        }
                        //传入一个是否免费的标签
                        if (item.getReadcost() == 0.0) {
                            intent.putExtra(Constan.IS_FREE, true);
                        } else {
                            intent.putExtra(Constan.IS_FREE, false);
                        }
                        // IS_FREE above is true only for a readcost of exactly 0.0. The price
                        // itself is passed in both cases.
                        intent.putExtra(Constan.BOOK_PRICE, item.getReadcost());
                        intent.putExtra(Constan.BOOK_NAME, item.getTitle());
                        intent.putExtra(Constan.BOOK_SUBNAME, item.getDescription());
                        intent.putExtra(Constan.BOOK_ID, item.getID());
                        intent.putExtra(Constan.FOLDER_ID, item.getBookShareFolderID());
                        intent.putExtra(Constan.FLAG, item.getFlag());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_book_search;
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.back_search)
    public void onViewClicked() {
        finish();
    }

    /**
     * Chains two requests. The token call must succeed before the search call is built, because
     * the search sends that token in its auth header, with keyword as a request parameter.
     */
    private void startSearch(String keyword) {
        // Loading stays shown until one of the callbacks below cancels it. Each success and
        // failure branch calls cancelLoading.
        showLoading(this);
        OkHttpUtils.postString().url(Address.GET_TOKEN)
                .content("{\"username\":\"admin\",\"password\":\"YOUR_PASSWORD\"}")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new Callback<TokenEntity>() {
            @Override
            public TokenEntity parseNetworkResponse(Response response, int id) throws Exception {
                // response.body().string() consumes the body, so it is read once and handed to
                // Gson. The parsed object becomes the value onResponse receives.
                String responseStr = response.body().string();
                Gson gson = new Gson();
                return gson.fromJson(responseStr, TokenEntity.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoading();
                ToastUtil.show("搜索失败", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResponse(TokenEntity response, int id) {
                try {
                    // A failed token leaves no request running, so the else branch cancels loading
                    // and shows the failure toast.
                    if (response.isSuccess()) {
                        OkHttpUtils.get().url(Address.SEARCH_BOOK)
                                .addHeader("auth", response.getToken())
                                .addParams("keyword", keyword)
                                .build().execute(new Callback<BookListEntity>() {
                            @Override
                            public BookListEntity parseNetworkResponse(Response response, int id) throws Exception {
                                String responseStr = response.body().string();
                                Gson gson = new Gson();
                                return gson.fromJson(responseStr, BookListEntity.class);
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                cancelLoading();
                                ToastUtil.show("搜索失败",Toast.LENGTH_SHORT);
                            }

                            @Override
                            public void onResponse(BookListEntity response, int id) {
                                cancelLoading();
                                // setNewData replaces the previous results. Scrolling to position
                                // 0 keeps a new search from appearing at the old scroll offset.
                                bookAdapter.setNewData(response.getUser());
                                bookSearchListView.scrollToPosition(0);
                            }
                        });

                    } else {
                        cancelLoading();
                        ToastUtil.show("搜索失败", Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                    // Anything thrown while checking the token or starting the search, such as a
                    // null response, only cancels loading. No toast is shown on this path.
                    e.printStackTrace();
                    cancelLoading();
                }
            }
        });
    }
}
