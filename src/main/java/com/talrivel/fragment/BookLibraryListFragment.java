/*
 * Shows a horizontal strip of book categories above a vertical list of the books in the chosen
 * category, for one section named by the fragment's TYPE_BOOK argument. Every network load first
 * POSTs to GET_TOKEN and, on success, sends the real GET with the returned token in an "auth"
 * header. When the section equals the special label, both the category and book requests go to
 * GET_BOOK_GROUP_LIST. Category taps, a sticky RefreshEvent and the first category load all lead
 * into getBookList or getBookListHot, which replace the book adapter's data. bookId, set from the
 * event, decides which category is checked on a reload, and the fragment registers on EventBus
 * only when the book list requested by getBookTypeList arrives.
 */
package com.talrivel.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talrivel.adapter.BookListAdapter;
import com.talrivel.adapter.BookTypeListAdapter;
import com.talrivel.base.BaseFragment;
import com.talrivel.entity.BookListEntity;
import com.talrivel.entity.BookTypeEntity;
import com.talrivel.entity.RefreshEvent;
import com.talrivel.entity.TokenEntity;
import com.talrivel.ningxia.BookDetailActivity;
import com.talrivel.ningxia.BookTypeListActivity;
import com.talrivel.ningxia.LoginActivity;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.Constan;
import com.talrivel.utils.SharedPreferencesUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookLibraryListFragment extends BaseFragment {

    @BindView(R.id.book_type_list)
    RecyclerView bookTypeList;
    @BindView(R.id.book_list)
    RecyclerView bookList;

    private BookTypeListAdapter typeAdapter;
    private BookListAdapter bookAdapter;
    /**
     * Section key from the arguments; compared with the special label to choose endpoints and, in
     * the category path, matched against the first five characters of each node code.
     */
    private String bookType;
    /**
     * Last value passed to setUserVisibleHint; onRefreshEvent ignores events while it is false.
     */
    private boolean isShow;
    /**
     * Request code used when opening BookTypeListActivity from the more button.
     */
    public static final int REQUEST_CODE = 0x01;
    /**
     * Node code from the latest RefreshEvent; when non-empty, category reloads check and scroll to
     * the matching entry instead of the first one.
     */
    private String bookId;
    @Override
    protected int initContentView() {
        return R.layout.fragment_book_library_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        // bookType must be set before lazyLoad or any click handler runs, since they all call
        // equals on it.
        bookType = getArguments().getString(Constan.TYPE_BOOK);
        bookTypeList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        bookList.setLayoutManager(new LinearLayoutManager(getActivity()));
        typeAdapter = new BookTypeListAdapter();
        bookAdapter = new BookListAdapter();
        // The empty view is registered on the adapter so an empty book list shows this layout; its
        // text view is then given a fixed message.
        bookAdapter.setEmptyView(R.layout.book_list_empty_layout,bookList);
        TextView emptyTv = bookAdapter.getEmptyView().findViewById(R.id.empty_tv);
        emptyTv.setText("暂无数据");
        bookTypeList.setAdapter(typeAdapter);
        bookList.setAdapter(bookAdapter);

        // Tapping a book requires a stored userId; without one the login screen opens and the tap
        // goes no further.
        bookAdapter.setOnItemClickListener((adapter, view, position) -> {

            // -1 is the default returned when no userId is stored, so it marks a logged-out user.
            int userId = (int) SharedPreferencesUtils.getParam(getActivity(),"userId",-1);
            if (userId == -1) {
                openActivity(LoginActivity.class);
                return;
            }
            BookListEntity.UserBean item = (BookListEntity.UserBean) adapter.getItem(position);
            if (item != null) {
                Intent it = new Intent(getActivity(), BookDetailActivity.class);
                // File and cover URLs are added only when the item has a temp path; otherwise
                // BookDetailActivity gets no BOOK_URL or BOOK_PIC_URL extras.
                if (!TextUtils.isEmpty(item.getTempFilePath())) {
                    // Backslashes in the stored path become forward slashes, e.g. path books\shelf
                    // and file a.pdf give BOOK_LIBRARY_IMAGE + "books/shelf/a.pdf".
                    String bookUrl = Address.BOOK_LIBRARY_IMAGE + item.getTempFilePath().replace("\\", "/") + "/" + item.getCorrectiveActionss();
                    it.putExtra(Constan.BOOK_URL, bookUrl);

                    String picUrl = Address.BOOK_LIBRARY_IMAGE + item.getTempFilePath().replace("\\", "/") + "/" + item.getPictrueUrl();
                    it.putExtra(Constan.BOOK_PIC_URL, picUrl);
                }
                // A read cost of zero marks the book free; the price itself is still passed
                // unchanged below.
                if (item.getReadcost() == 0) {
                    it.putExtra(Constan.IS_FREE, true);
                } else {
                    it.putExtra(Constan.IS_FREE, false);
                }
                it.putExtra(Constan.BOOK_PRICE, item.getReadcost());
                it.putExtra(Constan.BOOK_ID, item.getID());
                it.putExtra(Constan.BOOK_NAME, item.getTitle());
                it.putExtra(Constan.BOOK_SUBNAME, item.getDescription());
                it.putExtra(Constan.FOLDER_ID, item.getBookShareFolderID());
                it.putExtra(Constan.FLAG, item.getFlag());
                startActivity(it);
            }
        });


    }

    /**
     * Loads the category strip each time lazy loading fires; the special label selects the grouped
     * endpoint, any other value the category endpoint filtered by bookType.
     */
    @Override
    protected void lazyLoad(boolean isVisibleToUser) {
        super.lazyLoad(isVisibleToUser);

        if (bookType.equals("热门专题")) {
            getBookTypeListHot();
        } else {
            getBookTypeList();
        }
    }

    @Override
    protected void addListener() {
        // Selecting a category checks only entries whose node code equals the tapped one, then
        // reloads books for that code without registering for events.
        typeAdapter.setOnItemClickListener((adapter, view, position) -> {
            BookTypeEntity.UserBean item = (BookTypeEntity.UserBean) adapter.getItem(position);
            if (item != null) {
                for (BookTypeEntity.UserBean bean : typeAdapter.getData()) {
                    if (bean.getNodeCode().equals(item.getNodeCode())) {
                        bean.setCheck(true);
                    } else {
                        bean.setCheck(false);
                    }
                }

                // A full refresh is needed because the check flag of every entry may have changed.
                typeAdapter.notifyDataSetChanged();

                if (bookType.equals("热门专题")) {
                    getBookListHot(item.getNodeCode());
                } else {
                    getBookList(item.getNodeCode(),false);
                }
            }
        });
    }

    /**
     * Opens the full category list, passing REQUEST_CODE with the request.
     */
    @OnClick(R.id.book_type_more)
    public void onViewClicked() {
        Intent intent = new Intent(getActivity(),BookTypeListActivity.class);
        startActivityForResult(intent,REQUEST_CODE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Recorded so sticky RefreshEvents are acted on only while this fragment is visible to the
        // user.
        this.isShow = isVisibleToUser;
    }

    /**
     * Sticky, so an event posted before registration is delivered as soon as getBookList registers
     * the fragment. It stores the node code in bookId, checks and scrolls to the matching category
     * and reloads books for that code; if no category matches, none is checked but the books are
     * still requested.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent refreshEvent) {
        if (!isShow) {
            return;
        }
        bookId = refreshEvent.getNodecode();
        int size = typeAdapter.getData().size();
        for (int i = 0; i < size; i++) {
            if (typeAdapter.getData().get(i).getNodeCode().equals(bookId)) {
                bookTypeList.scrollToPosition(i);
                typeAdapter.getData().get(i).setCheck(true);
            } else {
                typeAdapter.getData().get(i).setCheck(false);
            }
        }
        typeAdapter.notifyDataSetChanged();


        if (bookType.equals("热门专题")) {
            getBookListHot(bookId);
        } else {
            getBookList(bookId,false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // removeAllStickyEvents clears every sticky event on the default bus, not only
        // RefreshEvent, so no later subscriber receives the last one.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Category flow: token request, then GET_BOOK_CATEGORY with the token; the result is filtered
     * to this section, check flags are set and books for the first entry are requested with event
     * registration on. The loading indicator is cancelled on each failure branch, and before the
     * chained book request shows its own.
     */
    private void getBookTypeList() {
        showLoading(getActivity());
        OkHttpUtils.postString().url(Address.GET_TOKEN).content("{\"username\":\"admin\",\"password\":\"PASSWORD_PLACEHOLDER\"}").mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new Callback<TokenEntity>() {

            @Override
            public TokenEntity parseNetworkResponse(Response response, int id) throws Exception {
                // The body can be read only once, so it is read into a string and parsed with Gson
                // here; onResponse then receives the parsed entity.
                String string = response.body().string();
                return new Gson().fromJson(string,TokenEntity.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoading();
            }

            @Override
            public void onResponse(TokenEntity response, int id) {
                try {
                    // A failed token leaves both lists as they were and only hides the loading
                    // indicator.
                    if (response.isSuccess()) {
                        OkHttpUtils.get().url(Address.GET_BOOK_CATEGORY).addHeader("auth", response.getToken()).build().execute(new Callback<BookTypeEntity>() {
                            @Override
                            public BookTypeEntity parseNetworkResponse(Response response, int id) throws Exception {
                                String string = response.body().string();
                                return new Gson().fromJson(string,BookTypeEntity.class);
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                cancelLoading();
                            }

                            @Override
                            public void onResponse(BookTypeEntity response, int id) {
                                cancelLoading();
                                try {
                                    List<BookTypeEntity.UserBean> user = response.getUser();
                                    // keep only sub-categories of this book type
                                    for (Iterator<BookTypeEntity.UserBean> iterator = user.iterator();iterator.hasNext(); ) {
                                        BookTypeEntity.UserBean userBean = iterator.next();
                                        // Since && binds tighter than ||, an entry is removed when
                                        // its non-empty node code's first five characters differ
                                        // from bookType, or when the code is exactly five
                                        // characters long. With bookType 00101: 00101002 is kept,
                                        // while 00102001 and 00101 are removed.
                                        if (!TextUtils.isEmpty(userBean.getNodeCode()) && !userBean.getNodeCode().substring(0, 5).equals(bookType) || userBean.getNodeCode().length() == 5) {
                                            // Removing through the iterator keeps the loop valid;
                                            // removing from the list directly during iteration
                                            // would throw ConcurrentModificationException.
                                            iterator.remove();
                                        }
                                    }

                                    int size = user.size();
                                    for (int i = 0; i < size; i++) {
                                        // With no bookId the first entry is checked; otherwise
                                        // only the entry equal to bookId is checked and scrolled
                                        // into view, so a bookId absent from the list leaves
                                        // nothing checked.
                                        if (TextUtils.isEmpty(bookId)) {
                                            if (i == 0) {
                                                user.get(i).setCheck(true);
                                            } else {
                                                user.get(i).setCheck(false);
                                            }
                                        } else {
                                            if (bookId.equals(user.get(i).getNodeCode())) {
                                                bookTypeList.scrollToPosition(i);
                                                user.get(i).setCheck(true);
                                            } else {
                                                user.get(i).setCheck(false);
                                            }
                                        }
                                    }

                                    // setNewData replaces the strip's whole list with the filtered
                                    // one.
                                    typeAdapter.setNewData(user);

                                    if (!user.isEmpty()) {
                                        // Books are requested for the first entry, with true so
                                        // the fragment registers on EventBus once they arrive.
                                        getBookList(user.get(0).getNodeCode(), true);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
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


    /**
     * Loads books for one node code from GET_BOOK_LIST after the token step. registerEvent is true
     * only when called from getBookTypeList.
     */
    private void getBookList(String nodecode, boolean registerEvent) {
        showLoading(getActivity());
        OkHttpUtils.postString().url(Address.GET_TOKEN).content("{\"username\":\"admin\",\"password\":\"PASSWORD_PLACEHOLDER\"}").mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new Callback<TokenEntity>() {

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
                        // nodecode is sent as a query parameter.
                        OkHttpUtils.get().url(Address.GET_BOOK_LIST).addHeader("auth", response.getToken()).addParams("nodecode", nodecode).build().execute(new Callback<BookListEntity>() {
                            @Override
                            public BookListEntity parseNetworkResponse(Response response, int id) throws Exception {
                                String string = response.body().string();

                                return new Gson().fromJson(string, BookListEntity.class);
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                cancelLoading();
                            }

                            @Override
                            public void onResponse(BookListEntity response, int id) {
                                cancelLoading();
                                bookAdapter.setNewData(response.getUser());
                                // Scrolls back to the top so a new category starts at its first
                                // book.
                                bookList.scrollToPosition(0);
                                if (registerEvent) {
                                    // Registering makes any pending sticky RefreshEvent arrive
                                    // right away on the main thread.
                                    EventBus.getDefault().register(BookLibraryListFragment.this);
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



    /**
     * Grouped-section variant of getBookTypeList: same token step, but categories come from
     * GET_BOOK_GROUP_LIST with no filtering, and books for the first entry load through
     * getBookListHot, which does not register on EventBus.
     */
    private void getBookTypeListHot() {
        showLoading(getActivity());
        OkHttpUtils.postString().url(Address.GET_TOKEN).content("{\"username\":\"admin\",\"password\":\"PASSWORD_PLACEHOLDER\"}").mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new Callback<TokenEntity>() {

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
                        OkHttpUtils.get().url(Address.GET_BOOK_GROUP_LIST).addHeader("auth", response.getToken()).build().execute(new Callback<BookTypeEntity>() {
                            @Override
                            public BookTypeEntity parseNetworkResponse(Response response, int id) throws Exception {
                                String string = response.body().string();

                                return new Gson().fromJson(string, BookTypeEntity.class);
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                cancelLoading();
                            }

                            @Override
                            public void onResponse(BookTypeEntity response, int id) {
                                cancelLoading();
                                try {
                                    List<BookTypeEntity.UserBean> user = response.getUser();
                                    int size = user.size();
                                    // Same check rule as the category path: first entry when
                                    // bookId is empty, else only the matching entry, scrolled into
                                    // view.
                                    for (int i = 0; i < size; i++) {
                                        if (TextUtils.isEmpty(bookId)) {
                                            if (i == 0) {
                                                user.get(i).setCheck(true);
                                            } else {
                                                user.get(i).setCheck(false);
                                            }
                                        } else {
                                            if (bookId.equals(user.get(i).getNodeCode())) {
                                                bookTypeList.scrollToPosition(i);
                                                user.get(i).setCheck(true);
                                            } else {
                                                user.get(i).setCheck(false);
                                            }
                                        }
                                    }

                                    typeAdapter.setNewData(user);

                                    if (!user.isEmpty()) {
                                        getBookListHot(user.get(0).getNodeCode());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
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


    /**
     * Loads books for a node code from GET_BOOK_GROUP_LIST, the endpoint also used for grouped
     * categories, this time with nodecode and parsed as BookListEntity.
     */
    private void getBookListHot(String nodecode) {
        showLoading(getActivity());
        OkHttpUtils.postString().url(Address.GET_TOKEN).content("{\"username\":\"admin\",\"password\":\"PASSWORD_PLACEHOLDER\"}").mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new Callback<TokenEntity>() {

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
                        OkHttpUtils.get().url(Address.GET_BOOK_GROUP_LIST).addHeader("auth", response.getToken()).addParams("nodecode", nodecode).build().execute(new Callback<BookListEntity>() {
                            @Override
                            public BookListEntity parseNetworkResponse(Response response, int id) throws Exception {
                                String string = response.body().string();

                                return new Gson().fromJson(string, BookListEntity.class);
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                cancelLoading();
                            }

                            @Override
                            public void onResponse(BookListEntity response, int id) {
                                cancelLoading();
                                // Replaces the book list and scrolls to the top as in getBookList,
                                // but with no EventBus step.
                                bookAdapter.setNewData(response.getUser());
                                bookList.scrollToPosition(0);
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
}
