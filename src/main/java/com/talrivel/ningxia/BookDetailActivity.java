/*
 * Shows one library book: its PDF is downloaded and rendered in a PDFView, and the screen also
 * handles adding it to or removing it from the book room, buying it with gold, sharing it and an
 * optional prompt popup. Most actions on the user's server record first post to Address.GET_TOKEN,
 * then send the real request with the returned token in an "auth" header, so each is a two-level
 * callback chain. Fields shared across these callbacks carry the screen state: isAdded decides
 * whether the add button adds or removes, bookPrice against userGold picks the purchase path, and
 * organization (set by the popup) decides whether adding also opens MyBookRoomActivity.
 * getUserGold is the entry point for status: once the user record is found it runs checkIfBuy and
 * checkIfAdd, and if the record is missing it creates it through addUser and then retries. A
 * PaySuccesEvent on the EventBus re-runs checkIfBuy.
 */
package com.talrivel.ningxia;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.talrivel.base.BaseActivity;
import com.talrivel.entity.AddBookEntity;
import com.talrivel.entity.AddBookJson;
import com.talrivel.entity.AddUserEntity;
import com.talrivel.entity.CheckIfAddEntity;
import com.talrivel.entity.CheckIfBuyEntity;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.entity.RemoveBookEntity;
import com.talrivel.entity.ShareUrlEntity;
import com.talrivel.entity.TokenEntity;
import com.talrivel.entity.UserInfoEntity;
import com.talrivel.utils.Address;
import com.talrivel.utils.Constan;
import com.talrivel.utils.IToast;
import com.talrivel.utils.MathUtils;
import com.talrivel.utils.PaySuccesEvent;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.utils.ToastUtil;
import com.talrivel.widget.PDFScrollHandle;
import com.talrivel.widget.ShareDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import cz.msebera.android.httpclient.Header;

import java.sql.Date;
import java.text.SimpleDateFormat;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookDetailActivity extends BaseActivity {
    /**
     * Receives the downloaded PDF bytes in loadPdf; nothing is shown until getPdfInputStream
     * succeeds.
     */
    @BindView(R.id.book_pdfView)
    PDFView bookPdfView;
    /**
     * Shows the user's score from GET_USER_INFO, and tapping it opens MyGoldActivity (see
     * addListener).
     */
    @BindView(R.id.my_gold)
    TextView myGold;
    /**
     * Icon and label below switch together between the in-room and out-of-room looks, set by
     * checkIfAdd, addBookToRoom and removeBookOfRoom.
     */
    @BindView(R.id.add_book_image)
    ImageView addBookImage;
    @BindView(R.id.add_book_tv)
    TextView addBookTv;
    /**
     * Pay panel, hidden when the book is free, when checkIfBuy finds a purchase record, or after
     * addReadPermission succeeds; no code here shows it again once hidden.
     */
    @BindView(R.id.need_pay_layout)
    LinearLayout needPayLayout;
    /**
     * Filled once from bookPrice with String.valueOf, so a price of 12 shows as "12.0".
     */
    @BindView(R.id.need_gold)
    TextView needGold;
    /**
     * Filled from the balance returned by MY_MESSAGE in getUserAccountGold.
     */
    @BindView(R.id.account_gold)
    TextView accountGold;
    /**
     * Book id from the intent, defaulting to 0 when the extra is missing; sent to the server as
     * docid, DocID, RelID or libraryId depending on the endpoint.
     */
    private long bookId;
    /**
     * folderId and flag are only forwarded into the AddBookJson body in addBookToRoom.
     */
    private long folderId;
    private int flag;
    /**
     * Starts false; decides in onViewClicked whether the add button removes (true) or adds (false)
     * the book.
     */
    private boolean isAdded;
    /**
     * Kept as a String because every request sends it as a text parameter; a stored 42 becomes
     * "42", and a missing pref gives "0".
     */
    private String userId;
    /**
     * bookPrice and userGold are compared in onViewClicked; userGold stays 0.0 until GET_USER_INFO
     * answers.
     */
    private double bookPrice;
    private double userGold;
    private String bookUrl;
    /**
     * Share fields come from the intent; shareTitle is also sent as the title in enshrine and
     * passed on to PayForBookActivity.
     */
    private String shareTitle;
    private String shareContent;
    private String sharePicture;
    /**
     * When this is anything other than 1, onDynamic asks the server whether to show the popup.
     */
    private int estimate;
    /**
     * Set only by the popup buttons in onDynamic; when true, adding a book also opens
     * MyBookRoomActivity.
     */
    private boolean organization = false;

    /**
     * Runs on the main thread because checkIfBuy's result ends up changing needPayLayout's
     * visibility; re-querying the purchase state is what hides the pay panel after a payment made
     * elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(PaySuccesEvent event) {
        Log.i("wtf", "文库购买成功");
        //购买成功后，重新查询购买状态
        checkIfBuy(bookId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initComponent; without it the bus would keep a reference
        // to the destroyed activity and still deliver events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initComponent() {
        // Registration has to happen before any payment can finish, or onPaySuccess would miss the
        // event.
        EventBus.getDefault().register(this);
        // String concatenation turns the stored value into text whatever its stored type; the
        // default 0 yields "0".
        userId = SharedPreferencesUtils.getParam(this, "userId", 0) + "";
        Intent intent = getIntent();
        bookId = intent.getLongExtra(Constan.BOOK_ID, 0);
        folderId = intent.getLongExtra(Constan.FOLDER_ID, 0);
        flag = intent.getIntExtra(Constan.FLAG, 0);
        boolean isFree = intent.getBooleanExtra(Constan.IS_FREE, false);
        bookUrl = intent.getStringExtra(Constan.BOOK_URL);
        shareTitle = intent.getStringExtra(Constan.BOOK_NAME);
        shareContent = intent.getStringExtra(Constan.BOOK_SUBNAME);
        sharePicture = intent.getStringExtra(Constan.BOOK_PIC_URL);
        bookPrice = intent.getDoubleExtra(Constan.BOOK_PRICE, 0);
        estimate = intent.getIntExtra(Constan.ESTIMATE, 0);
        // The price label is set even for free books, though the panel holding it is hidden just
        // below.
        needGold.setText(String.valueOf(bookPrice));
        if (estimate != 1) {
            onDynamic();
        }
        // Free books hide the pay panel and skip the user lookup here; paid books start
        // getUserGold, and initData calls it again, so for a paid book the lookup can run twice.
        if (isFree) {
            needPayLayout.setVisibility(View.GONE);
        } else {
            getUserGold();
        }
    }

    @Override
    protected void initData() {
        // getPdfInputStream relies on bookUrl having already been read from the intent in
        // initComponent; a null or empty URL makes it return without loading anything.
        Log.i("wtf", "pafUrl：" + bookUrl);
        getUserGold();
        getUserAccountGold();
        getPdfInputStream(bookUrl);
    }

    /**
     * Returns before showing the loading indicator when the URL is empty, so no indicator is left
     * open; otherwise the indicator is closed by onFailure here or by loadPdf's onLoad or onError
     * callbacks.
     */
    public void getPdfInputStream(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Avoids showing a dialog on an activity that is already finishing.
        if (!isFinishing()) {
            showLoading(this, false);
        }
        // BinaryHttpResponseHandler checks the response Content-Type against this list and sends
        // any other type to onFailure, so only a PDF body reaches loadPdf.
        String[] allowedTypes = new String[]{"application/pdf"};
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(bookUrl, new BinaryHttpResponseHandler(allowedTypes) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                //将PDF文件转为二进制流，然后加载到 PDFView 上
                loadPdf(binaryData);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
                // The error text is shown to the user as is, then the indicator opened in
                // getPdfInputStream is closed.
                ToastUtil.show(error.getMessage(), Toast.LENGTH_SHORT);
                Log.i("wtf", "getPdfInputStream error：" + error.getMessage());
                cancelLoading();
            }
        });
    }

    /**
     * Renders the whole byte array as vertically scrolling pages from page 0; both the onLoad and
     * onError callbacks call cancelLoading, so whichever one fires closes the indicator opened in
     * getPdfInputStream.
     */
    public void loadPdf(byte[] bis) {
        bookPdfView.fromBytes(bis) // all pages are displayed by default
                .enableSwipe(true) // allows to block changing pages using swipe
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .onLoad(nbPages -> cancelLoading())
                .onError(t -> {
                    cancelLoading();
                    IToast.show(BookDetailActivity.this, "加载失败");
                })
                .enableAnnotationRendering(true) // render annotations (such as comments, colors or forms)
                .password(null)
                .scrollHandle(new PDFScrollHandle(this))
                .enableAnnotationRendering(false) // render annotations (such as comments, colors or forms)
                .enableAntialiasing(true) // improve rendering a little bit on low-res screens
                .load();
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_book_detail;
    }

    @Override
    protected void addListener() {
        // Tapping the gold count opens the gold screen; the other buttons are wired through
        // @OnClick on onViewClicked.
        myGold.setOnClickListener(v -> openActivity(MyGoldActivity.class));
    }

    //加入书房
    private void addBookToRoom(long bookId, long folderId, int flag) {
        showLoading(BookDetailActivity.this);
        OkHttpUtils.postString().url(Address.GET_TOKEN).content("{\"username\":\"admin\",\"password\":\"PASSWORD_PLACEHOLDER\"}").mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new Callback<TokenEntity>() {
            @Override
            public TokenEntity parseNetworkResponse(Response response, int i) throws Exception {
                String json = response.body().string();
                return new Gson().fromJson(json, TokenEntity.class);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                cancelLoading();
            }

            @Override
            public void onResponse(TokenEntity tokenEntity, int i) {
                try {
                    // A rejected token stops here, with no message to the user.
                    if (tokenEntity.isSuccess()) {
                        // The pattern gives year, month and day joined by hyphens; only the date
                        // part of the current time is sent as CreateTime.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date date = new Date(System.currentTimeMillis());
                        AddBookJson json = new AddBookJson();
                        json.setDocID(bookId);
                        json.setFolderID(folderId);
                        json.setUserID(userId);
                        json.setFlag(flag);
                        json.setCreateTime(sdf.format(date));
                        OkHttpUtils.postString().url(Address.ADD_BOOK).addHeader("auth", tokenEntity.getToken()).content(new Gson().toJson(json)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new Callback<AddBookEntity>() {
                            @Override
                            public AddBookEntity parseNetworkResponse(Response response, int i) throws Exception {
                                String result = response.body().string();
                                return new Gson().fromJson(result, AddBookEntity.class);
                            }

                            @Override
                            public void onError(Call call, Exception e, int i) {
                                cancelLoading();
                                ToastUtil.show("加入失败", Toast.LENGTH_SHORT);
                            }

                            @Override
                            public void onResponse(AddBookEntity addBookEntity, int i) {
                                cancelLoading();
                                // Success is recognised only by an exact match on the server's
                                // message text; any other message is shown as a toast and the
                                // button state stays as it was.
                                if (addBookEntity.getMsg().equals("数据新增成功！")) {
                                    ToastUtil.show("加入成功", Toast.LENGTH_SHORT);
                                    addBookImage.setImageResource(R.drawable.join_book_room);
                                    addBookTv.setText("已入书房");
                                    // From now on a tap on the add button removes the book
                                    // instead.
                                    isAdded = true;
                                } else {
                                    ToastUtil.show(addBookEntity.getMsg(), Toast.LENGTH_SHORT);
                                }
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


    //获取用户金币
    private void getUserGold() {
        OkHttpUtils.postString().url(Address.GET_TOKEN).content("{\"username\":\"admin\",\"password\":\"PASSWORD_PLACEHOLDER\"}").mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new Callback<TokenEntity>() {
            @Override
            public TokenEntity parseNetworkResponse(Response response, int i) throws Exception {
                String json = response.body().string();
                return new Gson().fromJson(json, TokenEntity.class);
            }

            @Override
            public void onResponse(TokenEntity tokenEntity, int i) {
                try {
                    if (tokenEntity.isSuccess()) {
                        String token = tokenEntity.getToken();
                        // The "usr" value is cast to String, so the pref must have been stored as
                        // text; a missing pref sends "".
                        OkHttpUtils.get().url(Address.GET_USER_INFO).addHeader("auth", token).addParams("usr", (String) SharedPreferencesUtils.getParam(BookDetailActivity.this, Constan.USER_KEY, "")).build().execute(new Callback<UserInfoEntity>() {
                            @Override
                            public UserInfoEntity parseNetworkResponse(Response response, int i) throws Exception {
                                String result = response.body().string();
                                return new Gson().fromJson(result, UserInfoEntity.class);
                            }

                            @Override
                            public void onResponse(UserInfoEntity userInfo, int i) {
                                if (!userInfo.getUser().isEmpty()) {
                                    // Only the first user entry is read; its score is both shown
                                    // and kept in userGold for the purchase comparison.
                                    myGold.setText(String.valueOf(userInfo.getUser().get(0).getScore()));
                                    userGold = userInfo.getUser().get(0).getScore();
                                    //判断用户是否已购买
                                    checkIfBuy(bookId);
                                    //判断书籍是否已入书房
                                    checkIfAdd();
                                } else {
                                    // Reuses the token just obtained instead of fetching a new
                                    // one.
                                    addUser(token);
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e, int i) {
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
            }
        });
    }


    //判断书籍是否已入书房
    private void checkIfAdd() {
        OkHttpUtils.postString().url(Address.GET_TOKEN).content("{\"username\":\"admin\",\"password\":\"PASSWORD_PLACEHOLDER\"}").mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new Callback<TokenEntity>() {
            @Override
            public TokenEntity parseNetworkResponse(Response response, int i) throws Exception {
                String json = response.body().string();
                return new Gson().fromJson(json, TokenEntity.class);
            }

            @Override
            public void onResponse(TokenEntity tokenEntity, int i) {
                try {
                    if (tokenEntity.isSuccess()) {
                        OkHttpUtils.get().url(Address.CHECK_IF_ADD).addHeader("auth", tokenEntity.getToken()).addParams("userid", userId).addParams("docid", String.valueOf(bookId)).build().execute(new Callback<CheckIfAddEntity>() {
                            @Override
                            public CheckIfAddEntity parseNetworkResponse(Response response, int i) throws Exception {
                                String result = response.body().string();
                                return new Gson().fromJson(result, CheckIfAddEntity.class);
                            }

                            @Override
                            public void onResponse(CheckIfAddEntity checkIfAddEntity, int i) {
                                // Null is checked as well as empty, so a response without the user
                                // field counts as not added.
                                if (checkIfAddEntity.getUser() == null || checkIfAddEntity.getUser().isEmpty()) {
                                    addBookImage.setImageResource(R.drawable.out_book_room);
                                    addBookTv.setText("加入书房");
                                } else {
                                    addBookImage.setImageResource(R.drawable.join_book_room);
                                    addBookTv.setText("已入书房");
                                    isAdded = true;
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e, int i) {
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("wtf", "Exception:" + e.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
            }
        });
    }


    //判断用户是否已购买
    private void checkIfBuy(long bookId) {
        OkHttpUtils.postString().url(Address.GET_TOKEN).content("{\"username\":\"admin\",\"password\":\"PASSWORD_PLACEHOLDER\"}").mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new Callback<TokenEntity>() {
            @Override
            public TokenEntity parseNetworkResponse(Response response, int i) throws Exception {
                String json = response.body().string();
                return new Gson().fromJson(json, TokenEntity.class);
            }

            @Override
            public void onResponse(TokenEntity tokenEntity, int i) {
                try {
                    if (tokenEntity.isSuccess()) {
                        OkHttpUtils.get().url(Address.CHECK_IF_BUY).addHeader("auth", tokenEntity.getToken()).addParams("UserID", userId).addParams("DocID", String.valueOf(bookId)).build().execute(new Callback<CheckIfBuyEntity>() {
                            @Override
                            public CheckIfBuyEntity parseNetworkResponse(Response response, int i) throws Exception {
                                String result = response.body().string();
                                return new Gson().fromJson(result, CheckIfBuyEntity.class);
                            }

                            @Override
                            public void onResponse(CheckIfBuyEntity checkIfBuyEntity, int i) {
                                if (!checkIfBuyEntity.getInfo().isEmpty()) {
                                    needPayLayout.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e, int i) {
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
            }
        });
    }


    //移出书房
    private void removeBookOfRoom(long bookId) {
        showLoading(BookDetailActivity.this);
        OkHttpUtils.postString().url(Address.GET_TOKEN).content("{\"username\":\"admin\",\"password\":\"PASSWORD_PLACEHOLDER\"}").mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new Callback<TokenEntity>() {
            @Override
            public TokenEntity parseNetworkResponse(Response response, int i) throws Exception {
                String json = response.body().string();
                return new Gson().fromJson(json, TokenEntity.class);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                cancelLoading();
            }

            @Override
            public void onResponse(TokenEntity tokenEntity, int i) {
                try {
                    if (tokenEntity.isSuccess()) {
                        OkHttpUtils.delete().url(Address.REMOVE_BOOK + "?" + "userid=" + userId + "&docid=" + bookId).addHeader("auth", tokenEntity.getToken()).build().execute(new Callback<RemoveBookEntity>() {
                            @Override
                            public RemoveBookEntity parseNetworkResponse(Response response, int i) throws Exception {
                                String result = response.body().string();
                                return new Gson().fromJson(result, RemoveBookEntity.class);
                            }

                            @Override
                            public void onError(Call call, Exception e, int i) {
                                cancelLoading();
                                ToastUtil.show("移出失败", Toast.LENGTH_SHORT);
                            }

                            @Override
                            public void onResponse(RemoveBookEntity removeBookEntity, int i) {
                                cancelLoading();
                                // Only the exact success text flips the button back to the add
                                // look and clears isAdded; any other text is shown as a toast.
                                if (removeBookEntity.getMsg().equals("数据删除成功！")) {
                                    ToastUtil.show("移出成功", Toast.LENGTH_SHORT);
                                    addBookImage.setImageResource(R.drawable.out_book_room);
                                    addBookTv.setText("加入书房");
                                    isAdded = false;
                                } else {
                                    ToastUtil.show(removeBookEntity.getMsg(), Toast.LENGTH_SHORT);
                                }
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


    //通过金币购买书籍
    private void buyByAccount(double bookPrice, long bookId) {
        showLoading(BookDetailActivity.this);
        OkHttpUtils.postString().url(Address.GET_TOKEN).content("{\"username\":\"admin\",\"password\":\"PASSWORD_PLACEHOLDER\"}").mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new Callback<TokenEntity>() {
            @Override
            public TokenEntity parseNetworkResponse(Response response, int i) throws Exception {
                String json = response.body().string();
                return new Gson().fromJson(json, TokenEntity.class);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                cancelLoading();
            }

            @Override
            public void onResponse(TokenEntity tokenEntity, int i) {
                try {
                    if (tokenEntity.isSuccess()) {
                        // This pattern puts the time straight after the day with no separator; the
                        // one formatted string is used as CreateTime in both requests, so the two
                        // records carry the same timestamp.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
                        Date date = new Date(System.currentTimeMillis());
                        String token = tokenEntity.getToken();
                        String time = sdf.format(date);
                        // The score change is sent as a negative amount, while addReadPermission
                        // records the same price as a positive Cost.
                        OkHttpUtils.post().url(Address.BUY_BOOK_BY_ACCOUNT).addHeader("auth", token).addParams("UserID", userId).addParams("RelID", String.valueOf(bookId)).addParams("Score", String.valueOf(-bookPrice)).addParams("Type", "20").addParams("CreateTime", time).addParams("Flag", "0").addParams("Status", "0").addParams("ScoreType", "0").build().execute(new Callback<AddBookEntity>() {
                            @Override
                            public AddBookEntity parseNetworkResponse(Response response, int i) throws Exception {
                                String result = response.body().string();
                                return new Gson().fromJson(result, AddBookEntity.class);
                            }

                            @Override
                            public void onError(Call call, Exception e, int i) {
                                cancelLoading();
                                ToastUtil.show("充值失败", Toast.LENGTH_SHORT);
                            }

                            @Override
                            public void onResponse(AddBookEntity addResult, int i) {
                                // The indicator is closed before the second step starts;
                                // addReadPermission does not show it again.
                                cancelLoading();
                                if (addResult.getMsg().equals("数据新增成功！")) {
                                    // The pay panel is hidden only after this second step
                                    // succeeds, not after the deduction alone.
                                    addReadPermission(token, bookId, bookPrice, time);
                                } else {
                                    ToastUtil.show(addResult.getMsg(), Toast.LENGTH_SHORT);
                                }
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


    //添加用户信息
    private void addUser(String token) {
        showLoading(BookDetailActivity.this);
        OkHttpUtils.post().url(Address.ADD_USER).addHeader("auth", token).addParams("RoleID", "2").addParams("Flag", "0").addParams("UserName", (String) SharedPreferencesUtils.getParam(this, "userName", "")).addParams("Name", (String) SharedPreferencesUtils.getParam(this, "userName", "")).addParams("Mobile", (String) SharedPreferencesUtils.getParam(this, "mobile", "")).addParams("Email", (String) SharedPreferencesUtils.getParam(this, "email", "")).addParams("LoginCount", (String) SharedPreferencesUtils.getParam(this, "loginCount", "")).addParams("RoleName", "").addParams("LastLoginTime", (String) SharedPreferencesUtils.getParam(this, "lastLoginTime", "")).addParams("UsersLevelBeginDate", (String) SharedPreferencesUtils.getParam(this, "createDate", "")).addParams("bookCount", "0").addParams("DownLoadCount", "0").addParams("userslevelid", "0").addParams("Score", "0").addParams("UsersLevelName", "普通用户").addParams("openid", (String) SharedPreferencesUtils.getParam(this, "openid", "")).addParams("WxID", (String) SharedPreferencesUtils.getParam(this, "openid", "")).build().execute(new Callback<AddUserEntity>() {
            @Override
            public AddUserEntity parseNetworkResponse(Response response, int i) throws Exception {
                String result = response.body().string();
                return new Gson().fromJson(result, AddUserEntity.class);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                cancelLoading();
            }

            @Override
            public void onResponse(AddUserEntity addUserEntity, int i) {
                cancelLoading();
                // On the exact success text getUserGold runs again, which should now find the
                // record and go on to the purchase and room checks; any other answer just closes
                // the indicator.
                if (addUserEntity.getMsg().equals("用户信息新增成功！")) {
                    getUserGold();
                }
            }
        });
    }


    //添加阅读权限
    private void addReadPermission(String token, long docId, double cost, String createTime) {
        OkHttpUtils.post().url(Address.ADD_READ_PERMISSION).addHeader("auth", token).addParams("UserID", userId).addParams("DocID", String.valueOf(docId)).addParams("Cost", String.valueOf(cost)).addParams("CreateTime", createTime).addParams("Flag", "0").build().execute(new Callback<AddBookEntity>() {
            @Override
            public AddBookEntity parseNetworkResponse(Response response, int i) throws Exception {
                String result = response.body().string();
                return new Gson().fromJson(result, AddBookEntity.class);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                cancelLoading();
                ToastUtil.show("购买失败", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResponse(AddBookEntity addResult, int i) {
                cancelLoading();
                if (addResult.getMsg().equals("数据新增成功！")) {
                    needPayLayout.setVisibility(View.GONE);
                    ToastUtil.show("支付成功", Toast.LENGTH_SHORT);
                } else {
                    ToastUtil.show(addResult.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        });
    }


    //获取账户余额
    private void getUserAccountGold() {
        OkHttpUtils.get().addParams("userId", String.valueOf(SharedPreferencesUtils.getParam(this, "userId", -1))).url(Address.MY_MESSAGE).build().execute(new PublicEntityCallback() {
            @Override
            public void onResponse(PublicEntity response, int i) {
                if (response.isSuccess()) {
                    EntityPublic entityPublic = response.getEntity();
                    // Appending "" turns the balance into the label text whatever its type.
                    accountGold.setText(entityPublic.getBalance() + "");
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {

            }
        });
    }

    //获取分享链接
    private void getShareUrl(long bookId) {
        showLoading(this);
        OkHttpUtils.get().url(Address.GET_SHARE_URL).addParams("libraryId", String.valueOf(bookId)).build().execute(new Callback<ShareUrlEntity>() {
            @Override
            public ShareUrlEntity parseNetworkResponse(Response response, int i) throws Exception {
                String json = response.body().string();
                return new Gson().fromJson(json, ShareUrlEntity.class);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                cancelLoading();
            }

            @Override
            public void onResponse(ShareUrlEntity response, int i) {
                cancelLoading();
                try {
                    if (response.isSuccess()) {
                        final ShareDialog shareDialog = new ShareDialog();
                        shareDialog.show(getSupportFragmentManager(), "ShareDialog");
                        // The listener captures response, so each tap shares the link fetched for
                        // this dialog.
                        shareDialog.setOnShareClickListener(platformNames -> {
                            shareDialog.shareWith(platformNames, shareTitle, shareContent, response.getEntity(), sharePicture, bookId);
                        });
                    } else {
                        ToastUtil.show(response.getMessage(), Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @OnClick({R.id.book_detail_back, R.id.add_book, R.id.book_pay, R.id.book_share})
    public void onViewClicked(View view) {
        // Each case matches one id in the @OnClick list above.
        switch (view.getId()) {
            case R.id.book_detail_back:
                finish();
                break;
            case R.id.add_book:
                // When the book is already in the room this branch removes it and returns, so
                // enshrine and the room screen are skipped.
                if (isAdded) {
                    //如果已加入书房，此代表移出书房
                    removeBookOfRoom(bookId);
                    return;
                }
                // addBookToRoom and enshrine are both sent at once and run independently; the room
                // screen opens right away if organization is set, without waiting for either
                // result.
                addBookToRoom(bookId, folderId, flag);
                enshrine();
                if (organization)
                    openActivity(MyBookRoomActivity.class);
                break;
            case R.id.book_pay:
                // When MathUtils.compare returns true the user goes to PayForBookActivity with
                // price, ids, title and current gold; otherwise the gold is spent directly through
                // buyByAccount.
                if (MathUtils.compare(bookPrice, userGold)) {
                    //金币不足，先充值，再购买
                    Intent intent = new Intent(this, PayForBookActivity.class);
                    intent.putExtra(Constan.BOOK_PRICE, bookPrice);
                    intent.putExtra(Constan.BOOK_ID, bookId);
                    intent.putExtra(Constan.USER_ID, userId);
                    intent.putExtra(Constan.BOOK_NAME, shareTitle);
                    intent.putExtra(Constan.USER_GOLD, userGold);
                    startActivity(intent);
                } else {
                    //金币充足,使用金币直接购买
                    buyByAccount(bookPrice, bookId);
                }
                break;
            case R.id.book_share:
                getShareUrl(bookId);
                break;
        }
    }

    /**
     * 点击书房加书，收藏文档
     */
    private void enshrine() {
        showLoading(this);
        OkHttpUtils.get().url(Address.ENSHRINE).addParams("userId", userId).addParams("libraryId", String.valueOf(bookId)).addParams("title", shareTitle).addParams("orderForm", "Android").addParams("payType", "WEIXIN").build().execute(new Callback<ShareUrlEntity>() {
            @Override
            public ShareUrlEntity parseNetworkResponse(Response response, int i) throws Exception {
                String json = response.body().string();
                return new Gson().fromJson(json, ShareUrlEntity.class);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                cancelLoading();
            }

            @Override
            public void onResponse(ShareUrlEntity response, int i) {
            }
        });
    }

    /**
     * Asks DYNAMIC about this book; only an entity of exactly "true" shows the centered popup, and
     * any other value shows nothing.
     */
    private void onDynamic() {
        OkHttpUtils.get().url(Address.DYNAMIC).addParams("libraryId", String.valueOf(bookId)).build().execute(new Callback<ShareUrlEntity>() {
            @Override
            public ShareUrlEntity parseNetworkResponse(Response response, int i) throws Exception {
                String json = response.body().string();
                return new Gson().fromJson(json, ShareUrlEntity.class);
            }

            @Override
            public void onResponse(ShareUrlEntity response, int i) {
                if (response.getEntity().equals("true")) {
                    PopupWindow popupWindow = new PopupWindow(BookDetailActivity.this);
                    popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Inflating with a null root means the layout's own root parameters are
                    // dropped; the window size comes from the WRAP_CONTENT values set above.
                    View view = getLayoutInflater().inflate(R.layout.popupwindoe, null);
                    popupWindow.setContentView(view);
                    // With outside touches enabled, tapping outside the popup can also close it,
                    // in which case neither button runs and organization keeps its value.
                    popupWindow.setOutsideTouchable(true);   //setFocusable()和它都获取焦点才可以 ，让pop外部可点击。
                    popupWindow.setAnimationStyle(R.style.Popupwindow_anim_style);
                    // The decor view is used only as an anchor, so the popup sits in the middle of
                    // the whole window.
                    View rootView = getWindow().getDecorView(); // 这里设置显示PopupWindow的View
                    popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);// 这里是位置显示方式,在屏幕的CENTER
                    Button btn1 = view.findViewById(R.id.popup_succeed);
                    Button btn2 = view.findViewById(R.id.popup_defeated);
                    // Confirming sends enshrine and sets organization, so the next add also opens
                    // MyBookRoomActivity.
                    btn1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            enshrine();
                            organization = true;
                            popupWindow.dismiss();
                            cancelLoading();

                        }
                    });
                    // Declining only clears organization and closes the popup; no request is made.
                    btn2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            organization = false;
                            popupWindow.dismiss();
                            cancelLoading();

                        }
                    });
                } else if (response.getEntity().equals("false")) {
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
            }
        });
    }

}
