/*
 * Lists the user's gold coin records and shows the current balance, reached through a chain of
 * network calls. loadGold first fetches an auth token and then uses it to look up the current
 * user. If the user exists, the record list is fetched with the same token; otherwise the user is
 * registered by addUser, and on success the chain restarts from loadGold. Pull-to-refresh runs the
 * whole chain again. The error callbacks of the token, user and list requests stop the refresh
 * spinner.
 */
package com.talrivel.ningxia;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talrivel.adapter.MyGoldListAdapter;
import com.talrivel.base.BaseActivity;
import com.talrivel.entity.AddUserEntity;
import com.talrivel.entity.MyGoldEntity;
import com.talrivel.entity.TokenEntity;
import com.talrivel.entity.UserInfoEntity;
import com.talrivel.utils.Address;
import com.talrivel.utils.Constan;
import com.talrivel.utils.SharedPreferencesUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

public class MyGoldActivity extends BaseActivity {


    @BindView(R.id.my_gold_list_view)
    RecyclerView myGoldListView;
    @BindView(R.id.my_gold_refresh)
    SwipeRefreshLayout myGoldRefresh;
    @BindView(R.id.use_gold)
    TextView useGold;
    /**
     * Created once in initComponent and refilled through setNewData each time a record list
     * arrives.
     */
    private MyGoldListAdapter listAdapter;

    @Override
    protected int initContentView() {
        return R.layout.activity_my_gold_layout;
    }

    @Override
    protected void initData() {
        // The first load goes through the full token and user chain, not straight to the list.
        loadGold();
    }

    @Override
    protected void addListener() {
        // Pull-to-refresh repeats the whole chain, so a fresh token is requested on every refresh.
        myGoldRefresh.setOnRefreshListener(this::loadGold);
    }

    @Override
    protected void initComponent() {
        myGoldListView.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new MyGoldListAdapter();
        // The empty view is shown while the adapter has no items; its text is replaced here with a
        // no-gold-records message.
        listAdapter.setEmptyView(R.layout.book_list_empty_layout, myGoldListView);
        TextView emptyTv = listAdapter.getEmptyView().findViewById(R.id.empty_tv);
        emptyTv.setText("暂无金币记录");
        myGoldListView.setAdapter(listAdapter);
    }


    @OnClick(R.id.my_gold_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Posts JSON credentials for a token. Gson turns the body into a TokenEntity in
     * parseNetworkResponse, and onResponse then receives that result.
     */
    private void loadGold() {
        OkHttpUtils.postString().url(Address.GET_TOKEN)
                .content("{\"username\":\"YOUR_USERNAME\",\"password\":\"YOUR_PASSWORD\"}")
                .mediaType(MediaType.parse("application/json; charset=utf-8")).build()
                .execute(new Callback<TokenEntity>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        myGoldRefresh.setRefreshing(false);
                    }

                    @Override
                    public TokenEntity parseNetworkResponse(Response response, int i) throws Exception {
                        String json = response.body().string();
                        Gson gson = new Gson();
                        TokenEntity tokenEntity = gson.fromJson(json, TokenEntity.class);
                        return tokenEntity;
                    }

                    @Override
                    public void onResponse(TokenEntity response, int id) {
                         // Any exception thrown while handling the token response is only printed,
                         // and the chain goes no further.
                         try {
                        // An unsuccessful token response ends the chain and stops the spinner.
                        if (response.isSuccess()) {
                            // The same token becomes the "auth" header on every later request in
                            // this chain.
                            String token = response.getToken();
                            // Looks up the user by the stored user key; an empty user result is
                            // treated as an account that does not yet exist on this service.
                            OkHttpUtils.get().url(Address.GET_USER_INFO)
                                    .addHeader("auth", token)
                                    .addParams("usr", (String) SharedPreferencesUtils.getParam(MyGoldActivity.this, Constan.USER_KEY, ""))
                                    .build().execute(new Callback<UserInfoEntity>() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    myGoldRefresh.setRefreshing(false);
                                }

                                @Override
                                public UserInfoEntity parseNetworkResponse(Response response, int i) throws Exception {
                                    String json = response.body().string();
                                    Gson gson = new Gson();
                                    UserInfoEntity userInfo = gson.fromJson(json, UserInfoEntity.class);
                                    return userInfo;
                                }

                                @Override
                                public void onResponse(UserInfoEntity response, int id) {
                                    // A non-empty user list leads to the record list; an empty one
                                    // leads to registration. Whatever getParam returns for
                                    // "userId" is turned into text by concatenation, so 42 is sent
                                    // as "42".
                                    if (!response.getUser().isEmpty()) {
                                        String userId = "" + SharedPreferencesUtils.getParam(MyGoldActivity.this, "userId", 0);
                                        getGoldList(token, userId);
                                    } else {
                                        addUser(token);
                                    }
                                }
                            });
                        } else {
                            myGoldRefresh.setRefreshing(false);
                        }
                         }catch (Exception e){
                    e.printStackTrace();
                }
        }
                });

    }

    /**
     * Fetches the records for one user with the given token. It turns the spinner on itself,
     * because loadGold does not, so a first load from initData still shows progress here.
     */
    private void getGoldList(String token, String userId) {
        myGoldRefresh.setRefreshing(true);
        OkHttpUtils.get().url(Address.MY_GOLD_LIST)
                .addHeader("auth", token)
                .addParams("UserID", userId)
                .build().execute(new Callback<MyGoldEntity>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                myGoldRefresh.setRefreshing(false);
            }

            @Override
            public MyGoldEntity parseNetworkResponse(Response response, int i) throws Exception {
                String json = response.body().string();
                Gson gson = new Gson();
                MyGoldEntity myGoldEntity = gson.fromJson(json, MyGoldEntity.class);
                return myGoldEntity;
            }

            @Override
            public void onResponse(MyGoldEntity response, int id) {
                myGoldRefresh.setRefreshing(false);
                // Only a non-empty list updates the views; a null or empty info leaves the balance
                // and the previous list as they were. The balance shown is getLastScore of the
                // first entry, so the service's order decides which record supplies it.
                if (response.getInfo() != null && !response.getInfo().isEmpty()) {
                    useGold.setText(response.getInfo().get(0).getLastScore());
                    listAdapter.setNewData(response.getInfo());
                }
            }
        });
    }

    /**
     * Registers the current user from stored profile values plus fixed defaults: role 2, flag 0,
     * zero counts and score, and the ordinary-user level name. UserName and Name both take
     * "userName", and openid and WxID both take "openid". The loading dialog, not the refresh
     * spinner, marks this request.
     */
    private void addUser(String token) {
        showLoading(MyGoldActivity.this);
        OkHttpUtils.post().url(Address.ADD_USER)
                .addHeader("auth", token)
                .addParams("RoleID", "2")
                .addParams("Flag", "0")
                .addParams("UserName", (String) SharedPreferencesUtils.getParam(MyGoldActivity.this, "userName", ""))
                .addParams("Name", (String) SharedPreferencesUtils.getParam(MyGoldActivity.this, "userName", ""))
                .addParams("Mobile", (String) SharedPreferencesUtils.getParam(MyGoldActivity.this, "mobile", ""))
                .addParams("Email", (String) SharedPreferencesUtils.getParam(MyGoldActivity.this, "email", ""))
                .addParams("LoginCount", (String) SharedPreferencesUtils.getParam(MyGoldActivity.this, "loginCount", ""))
                .addParams("RoleName", "")
                .addParams("LastLoginTime", (String) SharedPreferencesUtils.getParam(MyGoldActivity.this, "lastLoginTime", ""))
                .addParams("UsersLevelBeginDate", (String) SharedPreferencesUtils.getParam(MyGoldActivity.this, "createDate", ""))
                .addParams("bookCount", "0")
                .addParams("DownLoadCount", "0")
                .addParams("userslevelid", "0")
                .addParams("Score", "0")
                .addParams("UsersLevelName", "普通用户")
                .addParams("openid", (String) SharedPreferencesUtils.getParam(MyGoldActivity.this, "openid", ""))
                .addParams("WxID", (String) SharedPreferencesUtils.getParam(MyGoldActivity.this, "openid", ""))
                .build().execute(new Callback<AddUserEntity>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoading();
            }

            @Override
            public AddUserEntity parseNetworkResponse(Response response, int i) throws Exception {
                String json = response.body().string();
                Gson gson = new Gson();
                AddUserEntity addUserEntity = gson.fromJson(json, AddUserEntity.class);
                return addUserEntity;
            }

            @Override
            public void onResponse(AddUserEntity response, int id) {
                cancelLoading();
                // Success is recognised only by an exact match on the message text. On a match the
                // chain restarts from loadGold, so the new user is looked up again and its records
                // are fetched; any other message ends the flow.
                if (response.getMsg().equals("用户信息新增成功！")) {
                    loadGold();
                }
            }
        });
    }
}
