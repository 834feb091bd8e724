/*
 * Shows the signed-in user's collected or purchased books in a RecyclerView, depending on the TYPE
 * argument read in initComponent. Each lazy load starts a chain of asynchronous calls. It first
 * posts a login to get a token, then fetches the user's info with that token in an "auth" header.
 * If the user exists, it fetches the collection or purchase list; if not, it registers the user
 * from stored preferences and restarts the chain on success. The network callbacks and the item
 * click handler share listType and bookAdapter. A click opens the book detail screen with extras
 * built from the tapped entry, or the login screen when no userId is stored.
 */
package com.talrivel.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.talrivel.adapter.BookListAdapter;
import com.talrivel.base.BaseFragment;
import com.talrivel.entity.AddUserEntity;
import com.talrivel.entity.BookListEntity;
import com.talrivel.entity.TokenEntity;
import com.talrivel.entity.UserInfoEntity;
import com.talrivel.ningxia.BookDetailActivity;
import com.talrivel.ningxia.LoginActivity;
import com.talrivel.ningxia.MyBookRoomActivity;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.Constan;
import com.talrivel.utils.SharedPreferencesUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

public class MyBookListFragment extends BaseFragment {

    /**
     * Filled in by MyBookListFragment_ViewBinding; it stays null until that binding has run.
     */
    @BindView(R.id.my_book_list)
    RecyclerView bookList;
    /**
     * Created in initComponent; each successful list fetch replaces its whole data set through
     * setNewData.
     */
    private BookListAdapter bookAdapter;

    /**
     * Only MyBookRoomActivity.MY_COLL selects the collection list; any other value selects the
     * purchase list. It also decides which id field is sent as BOOK_ID.
     */
    private int listType;

    @Override
    protected int initContentView() {
        return R.layout.fragment_my_book_list;
    }

    @Override
    protected void initComponent() {
        // The fragment must be created with an arguments Bundle, or this throws; a Bundle without
        // TYPE yields 0.
        listType = getArguments().getInt(Constan.TYPE);
        bookList.setLayoutManager(new LinearLayoutManager(getActivity()));
        bookAdapter = new BookListAdapter();
        // The empty view has to be attached before getEmptyView is called on the next line. It
        // shows whenever the adapter holds no items.
        bookAdapter.setEmptyView(R.layout.book_list_empty_layout,bookList);
        TextView emptyTv = (TextView) bookAdapter.getEmptyView().findViewById(R.id.empty_tv);
        emptyTv.setText("暂无数据");
        bookList.setAdapter(bookAdapter);
    }

    @Override
    protected void lazyLoad(boolean isFirstLoad) {
        super.lazyLoad(isFirstLoad);
        // isFirstLoad is not consulted here, so every lazy load reruns the full token, user info
        // and list chain.
        getUserGold();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {
        bookAdapter.setOnItemClickListener((adapter, view, position) -> {
            // -1 is the default when no userId was saved, and is treated as not logged in.
            int userId = (int) SharedPreferencesUtils.getParam(getActivity(), "userId",-1);
            if (userId == -1){
                openActivity(LoginActivity.class);
            }else {
                BookListEntity.UserBean item = (BookListEntity.UserBean) adapter.getItem(position);
                if (item != null) {
                    Intent intent = new Intent(getActivity(), BookDetailActivity.class);
                    // Both URLs are added only when a temp path exists; backslashes become
                    // slashes. For example, path "a\b" and file "x.pdf" give BOOK_LIBRARY_IMAGE +
                    // "a/b/x.pdf".
                    if (!TextUtils.isEmpty(item.getTempFilePath())){
                        String bookUrl = Address.BOOK_LIBRARY_IMAGE + item.getTempFilePath().replace("\\", "/") + "/" + item.getCorrectiveActionss();
                        intent.putExtra(Constan.BOOK_URL,bookUrl);
                        intent.putExtra(Constan.BOOK_PIC_URL,Address.BOOK_LIBRARY_IMAGE + item.getTempFilePath().replace("\\", "/")
                                + "/" +    item.getPictrueUrl());
                    }

                    // Only an exact 0.0 cost marks the book free; every other value, negative ones
                    // included, counts as paid.
                    if (item.getReadcost() == 0.0){
                        intent.putExtra(Constan.IS_FREE,true);
                    }else {
                        intent.putExtra(Constan.IS_FREE,false);
                    }
                    intent.putExtra(Constan.BOOK_PRICE,item.getReadcost());
                    intent.putExtra(Constan.BOOK_NAME,item.getTitle());

                    intent.putExtra(Constan.BOOK_SUBNAME,item.getDescription());
                    // Entries in the collection list send DocID as the book id, and entries in the
                    // purchase list send ID.
                    if (listType == MyBookRoomActivity.MY_COLL){
                        intent.putExtra(Constan.BOOK_ID,item.getDocID());
                    }else {
                        intent.putExtra(Constan.BOOK_ID,item.getID());
                    }
                    intent.putExtra(Constan.FLAG,item.getFlag());
                    intent.putExtra(Constan.FOLDER_ID,item.getBookShareFolderID());
                    intent.putExtra(Constan.ESTIMATE,1);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Two chained requests: a token request, then the collection list filtered by "userid". The
     * loading indicator shown here is cancelled on every exit: token error, unsuccessful token,
     * list error, list success, or an exception.
     */
    private void getCollBookList(String userId) {
        showLoading(getActivity());
        // Posts a JSON login body; the token in its response authorises the request that follows.
        OkHttpUtils.postString().url(Address.GET_TOKEN).content("{\"username\":\"admin\",\"password\":\"YOUR_PASSWORD\"}")
                .mediaType(MediaType.parse("application/json; charset=utf-8")).build()
                .execute(new Callback<TokenEntity>() {
                    @Override
                    public TokenEntity parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        return new Gson().fromJson(string, TokenEntity.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoading();
                    }

                    @Override
                    public void onResponse(TokenEntity response, int id) {
                        try {
                            // When the token response is unsuccessful, no list request is made and
                            // the adapter keeps its current data.
                            if (response.isSuccess()) {
                                OkHttpUtils.get().url(Address.MY_COLL_BOOK_ROOM)
                                        .addHeader("auth", response.getToken())
                                        .addParams("userid",userId)
                                        .build()
                                        .execute(new Callback<BookListEntity>() {
                                            @Override
                                            public BookListEntity parseNetworkResponse(Response response, int id) throws Exception {
                                                return new Gson().fromJson(response.body().string(), BookListEntity.class);
                                            }

                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                cancelLoading();
                                            }

                                            @Override
                                            public void onResponse(BookListEntity response, int id) {
                                                cancelLoading();
                                                // An empty user list here clears the adapter and
                                                // brings up the empty view.
                                                bookAdapter.setNewData(response.getUser());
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

    /**
     * Works the same way as getCollBookList, but calls MY_BUY_BOOK_ROOM and sends the id as
     * "UserID".
     */
    private void getBuyBookList(String userId) {
        showLoading(getActivity());
        OkHttpUtils.postString().url(Address.GET_TOKEN).content("{\"username\":\"admin\",\"password\":\"YOUR_PASSWORD\"}")
                .mediaType(MediaType.parse("application/json; charset=utf-8")).build()
                .execute(new Callback<TokenEntity>() {
                    @Override
                    public TokenEntity parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        return new Gson().fromJson(string, TokenEntity.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoading();
                    }

                    @Override
                    public void onResponse(TokenEntity response, int id) {
                        try {
                            if (response.isSuccess()) {
                                OkHttpUtils.get().url(Address.MY_BUY_BOOK_ROOM)
                                        .addHeader("auth", response.getToken())
                                        .addParams("UserID",userId)
                                        .build()
                                        .execute(new Callback<BookListEntity>() {
                                            @Override
                                            public BookListEntity parseNetworkResponse(Response response, int id) throws Exception {
                                                return new Gson().fromJson(response.body().string(), BookListEntity.class);
                                            }

                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                cancelLoading();
                                            }

                                            @Override
                                            public void onResponse(BookListEntity response, int id) {
                                                cancelLoading();
                                                bookAdapter.setNewData(response.getUser());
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

    /**
     * Entry point of the load chain; it shows no loading indicator itself. The user is looked up
     * by the USER_KEY preference, defaulting to an empty string.
     */
    private void getUserGold() {
        OkHttpUtils.postString().url(Address.GET_TOKEN).content("{\"username\":\"admin\",\"password\":\"YOUR_PASSWORD\"}")
                .mediaType(MediaType.parse("application/json; charset=utf-8")).build()
                .execute(new Callback<TokenEntity>() {

                    @Override
                    public TokenEntity parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        return new Gson().fromJson(string, TokenEntity.class);
                    }

                    @Override
                    public void onResponse(TokenEntity response, int id) {
                        try {
                            // When the token response is unsuccessful, the chain stops silently,
                            // with no toast and no list request.
                            if (response.isSuccess()) {
                                String auth = response.getToken();
                                OkHttpUtils.get().url(Address.GET_USER_INFO).addHeader("auth", auth)
                                        .addParams("usr", (String) SharedPreferencesUtils.getParam(getActivity(),Constan.USER_KEY,""))
                                        .build().
                                        execute(new Callback<UserInfoEntity>() {
                                            @Override
                                            public UserInfoEntity parseNetworkResponse(Response response, int id) throws Exception {
                                                String string = response.body().string();
                                                return new Gson().fromJson(string, UserInfoEntity.class);
                                            }

                                            @Override
                                            public void onResponse(UserInfoEntity response, int id) {
                                                // A non-empty user list means the account exists on
                                                // the server; an empty one triggers registration,
                                                // reusing the same token.
                                                if (!response.getUser().isEmpty()) {
                                                    if (listType == MyBookRoomActivity.MY_COLL){
                                                        // The collection branch uses the locally saved
                                                        // userId, defaulting to 0, turned into text: 42
                                                        // becomes "42". The purchase branch instead uses the
                                                        // server's ID from the first user entry.
                                                        String userId = SharedPreferencesUtils.getParam(getContext(), "userId", 0) + "";
                                                        getCollBookList(userId);
                                                    }else {
                                                        String userId = response.getUser().get(0).getID();
                                                        getBuyBookList(userId);
                                                    }
                                                } else {
                                                    addUser(auth);
                                                }
                                            }

                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                // A failed user info request shows the failure
                                                // toast; the indicator was never shown in this
                                                // method, so there is nothing to cancel.
                                                showLoadError();
                                            }
                                        });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showLoadError();
                    }
                });
    }

    /**
     * A callback can arrive after the fragment has detached, so the toast is shown only while an
     * activity is attached.
     */
    private void showLoadError() {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Registers the current user from stored profile preferences plus fixed defaults, then reruns
     * getUserGold so the lookup finds the new account. If that lookup still returns no user,
     * another addUser call follows.
     */
    private void addUser(String auth) {
        showLoading(getActivity());
        OkHttpUtils.post().url(Address.ADD_USER).addHeader("auth", auth)
                .addParams("RoleID", "2")
                .addParams("Flag", "0")
                .addParams("UserName", (String) SharedPreferencesUtils.getParam(getActivity(), "userName", ""))
                .addParams("Name", (String) SharedPreferencesUtils.getParam(getActivity(), "userName", ""))
                .addParams("Mobile", (String) SharedPreferencesUtils.getParam(getActivity(), "mobile", ""))
                .addParams("Email", (String) SharedPreferencesUtils.getParam(getActivity(), "email", ""))
                .addParams("LoginCount", (String) SharedPreferencesUtils.getParam(getActivity(), "loginCount", ""))
                .addParams("RoleName", "")
                .addParams("LastLoginTime", (String) SharedPreferencesUtils.getParam(getActivity(), "lastLoginTime", ""))
                .addParams("UsersLevelBeginDate", (String) SharedPreferencesUtils.getParam(getActivity(), "createDate", ""))
                .addParams("bookCount", "0")
                .addParams("DownLoadCount", "0")
                .addParams("userslevelid", "0")
                .addParams("Score", "0")
                .addParams("UsersLevelName", "普通用户")
                .addParams("openid", (String) SharedPreferencesUtils.getParam(getActivity(), "openid", ""))
                .addParams("WxID", (String) SharedPreferencesUtils.getParam(getActivity(), "openid", ""))
                .build().execute(new Callback<AddUserEntity>() {
            @Override
            public AddUserEntity parseNetworkResponse(Response response, int id) throws Exception {
                return new Gson().fromJson(response.body().string(), AddUserEntity.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoading();
            }

            @Override
            public void onResponse(AddUserEntity response, int id) {
                cancelLoading();
                // Only an exact match with this success text continues the chain; any other
                // message leaves the list as it was.
                if (response.getMsg().equals("用户信息新增成功！")) {
                    getUserGold();
                }
            }
        });
    }
}
