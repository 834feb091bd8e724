/*
 * Library screen: a tab strip of book categories above a ViewPager with one
 * BookLibraryListFragment per category. initData starts a two-step request chain: a JSON post to
 * GET_TOKEN, then on success a GET of the category list with the token in an "auth" header.
 * Categories whose node code is longer than five characters are dropped, and each remaining one
 * becomes a tab title and a page that receives its node code under Constan.TYPE_BOOK. The fragment
 * registers on EventBus only after the pager and indicator are built, so a sticky SwitchEvent is
 * delivered once pages exist. The handler selects the page and re-posts the node code as a sticky
 * RefreshEvent.
 */
package com.talrivel.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talrivel.adapter.ViewPagerAdapter;
import com.talrivel.base.BaseFragment;
import com.talrivel.entity.BookTypeEntity;
import com.talrivel.entity.RefreshEvent;
import com.talrivel.entity.SwitchEvent;
import com.talrivel.entity.TokenEntity;
import com.talrivel.ningxia.BookSearchActivity;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.Constan;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 图书馆
 */
public class BookLibraryFragment extends BaseFragment {


    @BindView(R.id.book_indicator)
    MagicIndicator bookIndicator;
    @BindView(R.id.book_view_pager)
    ViewPager bookViewPager;
    public static final String HOT_TYPE = "热门专题";

    @Override
    protected int initContentView() {
        return R.layout.fragment_book_library;
    }

    @Override
    protected void initComponent() {

    }

    @Override
    protected void initData() {
        getBookType();


    }

    @Override
    protected void addListener() {

    }


    /**
     * 初始化滚动导航
     */
    private void initMagicIndicator(final List<String> titles) {
        //顶部 背景颜色
        bookIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        //动画进度
        commonNavigator.setScrollPivotX(0.25f);
        //平分
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null title list yields no tabs.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                //标题
                simplePagerTitleView.setText(titles.get(index));
                //普通状态时的颜色
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.col_a9a9a9));
                //选中状态时的颜色
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.col_da251d));
                //字号
                simplePagerTitleView.setTextSize(14);
                //手动点击
                simplePagerTitleView.setOnClickListener(v -> {
                    // Tab index matches page index because titles and fragments are filled in the
                    // same loop.
                    bookViewPager.setCurrentItem(index);
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                //线
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                //距离
                linePagerIndicator.setYOffset(UIUtil.dip2px(context, 2));
                //高度
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2));
                //颜色
                linePagerIndicator.setColors(getResources().getColor(R.color.col_da251d));
                // The line's leading edge accelerates and its trailing edge decelerates, so it
                // stretches and then shrinks while pages scroll.
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return linePagerIndicator;
            }
        });
        bookIndicator.setNavigator(commonNavigator);
        // Forwards pager scroll and selection to the indicator so the highlighted tab follows
        // swipes.
        ViewPagerHelper.bind(bookIndicator, bookViewPager);
    }


    /**
     * 切换事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSwitchEvent(SwitchEvent switchEvent) {
        // The page index refers to the order of the filtered category list built in getBookType.
        bookViewPager.setCurrentItem(switchEvent.getPage());
        // Posted as sticky so a subscriber that registers later still receives the node code.
        EventBus.getDefault().postSticky(new RefreshEvent(switchEvent.getNodecode()));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears sticky events of every type on the default bus, not only those this fragment
        // posted.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @OnClick(R.id.book_search)
    public void onViewClicked() {
        startActivity(new Intent(getActivity(),BookSearchActivity.class));
    }

    /**
     * 获取书籍分类
     */
    private void getBookType() {
        // Shown once for both requests; every error path of the chain cancels it.
        showLoading(getActivity());
        //获取书城的token
        OkHttpUtils.postString().url(Address.GET_TOKEN).content("{\"username\":\"admin\",\"password\":\"YOUR_PASSWORD\"}")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new Callback<TokenEntity>() {

            @Override
            public TokenEntity parseNetworkResponse(Response response, int id) throws Exception {
                String result = response.body().string();
                TokenEntity tokenEntity = new Gson().fromJson(result, TokenEntity.class);
                return tokenEntity;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoading();
            }

            @Override
            public void onResponse(TokenEntity response, int id) {

                // A null response or a failure while starting the second request is caught and
                // still cancels loading.
                try {
                    if (response.isSuccess()) {
                        //获取分类
                        OkHttpUtils.get()
                                .url(Address.GET_BOOK_CATEGORY)
                                .addHeader("auth", response.getToken())
                                .build()
                                .execute(new Callback<BookTypeEntity>() {
                                    @Override
                                    public BookTypeEntity parseNetworkResponse(Response response, int id) throws Exception {
                                        String result = response.body().string();
                                        BookTypeEntity bookTypeEntity = new Gson().fromJson(result, BookTypeEntity.class);
                                        return bookTypeEntity;
                                    }

                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        cancelLoading();
                                    }

                                    @Override
                                    public void onResponse(BookTypeEntity response, int id) {
                                        // Cancelled before processing so the spinner hides even if
                                        // the filtering below throws.
                                        cancelLoading();
                                        try {
                                            List<BookTypeEntity.UserBean> userBeans = response.getUser();
                                            // Iterator.remove is used because removing inside a
                                            // for-each loop would throw
                                            // ConcurrentModificationException.
                                            Iterator<BookTypeEntity.UserBean> iterator = userBeans.iterator();
                                            while (iterator.hasNext()) {
                                                // Example: a node code of 5 characters is kept, one
                                                // of 6 is removed.
                                                if (iterator.next().getNodeCode().length() > 5) {
                                                    iterator.remove();
                                                }
                                            }
                                            // 4 is only an initial capacity; any number of
                                            // categories fits.
                                            List<String> titles = new ArrayList<>(4);
                                            List<Fragment> fragments = new ArrayList<>(4);
                                            for (BookTypeEntity.UserBean userBean : userBeans) {
                                                titles.add(userBean.getTitle());
                                                BookLibraryListFragment bookLibraryListFragment = new BookLibraryListFragment();
                                                Bundle bundle = new Bundle();
                                                bundle.putString(Constan.TYPE_BOOK, userBean.getNodeCode());
                                                bookLibraryListFragment.setArguments(bundle);
                                                fragments.add(bookLibraryListFragment);
                                            }
                                            // A limit equal to the page count keeps every category
                                            // page alive while swiping.
                                            bookViewPager.setOffscreenPageLimit(fragments.size());
                                            bookViewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), fragments));
                                            //滚动条上的视图
                                            initMagicIndicator(titles);
                                            //注册事件总线
                                            EventBus.getDefault().register(BookLibraryFragment.this);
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

}
