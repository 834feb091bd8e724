/*
 * Lists industry news articles page by page in a RecyclerView, with pull-to-refresh and load-more
 * both handled by the fragment. getInformationList posts the current page number, then replaces
 * the adapter data on page 1 or appends on later pages, and enables load-more only while pages
 * remain. currentPage is raised before a load-more request and lowered again if it fails. Tapping
 * an article starts the details screen with its title and the article itself as extras.
 */
package com.talrivel.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.base.BaseFragment;
import com.talrivel.entity.EntityCourse;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.ningxia.IndustryInformationDetailsActivity;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.GlideUtil;
import com.talrivel.utils.IToast;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 行业资讯列表: the articles by page, pull to refresh and to load more; an article opens in
 * IndustryInformationDetailsActivity.
 */
public class InformationFragment extends BaseFragment {

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.show_background)
    LinearLayout showBackground;

    /**
     * Counted from 1; onRefresh resets it and onLoadMore raises it before each request.
     */
    private int currentPage = 1;
    private InformationAdapter adapter;

    @Override
    protected int initContentView() {
        return R.layout.fragment_information;
    }

    @Override
    protected void initComponent() {
        adapter = new InformationAdapter();
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeTarget.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getInformationList();
    }

    @Override
    protected void addListener() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // The position comes from the adapter, so getItem reads the same data the row shows.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            EntityCourse article = adapter.getItem(position);
            Intent intent = new Intent(getActivity(), IndustryInformationDetailsActivity.class);
            intent.putExtra("informationTitle", article.getTitle());
            intent.putExtra("entity", article);
            startActivity(intent);
        });
    }

    private void getInformationList() {
        Map<String, String> map = new HashMap<>();
        map.put("page.currentPage", String.valueOf(currentPage));
        OkHttpUtils.post().params(map).url(Address.INFORMATION_LIST).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Steps back the page that onLoadMore raised, so a retry asks for it again; a
                // failed page 2 leaves currentPage at 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                // Both indicators are cleared, since either gesture may have sent the request.
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }

            @Override
            public void onResponse(PublicEntity entity, int id) {
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                if (!entity.isSuccess()) {
                    IToast.show(getActivity(), entity.getMessage());
                    return;
                }
                // articles may be null: page 1 passes it to setNewData, which treats null as an
                // empty list, and later pages skip it.
                List<EntityCourse> articles = entity.getEntity().articles;
                if (currentPage == 1) {
                    adapter.setNewData(articles);
                } else if (articles != null) {
                    adapter.addData(articles);
                }
                // With totalPageSize 2, page 1 keeps load-more on and page 2 turns it off.
                swipeToLoadLayout.setLoadMoreEnabled(currentPage < entity.getEntity().getPage().getTotalPageSize());
                // The empty-state background shows only when the adapter holds no articles after
                // this page.
                showBackground.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        getInformationList();
    }

    @Override
    public void onLoadMore() {
        currentPage++;
        getInformationList();
    }

    /**
     * One article: picture, title and summary.
     */
    private static class InformationAdapter extends BaseQuickAdapter<EntityCourse, BaseViewHolder> {

        InformationAdapter() {
            super(R.layout.item_information);
        }

        @Override
        protected void convert(BaseViewHolder helper, EntityCourse item) {
            // The picture path is appended to the image base address.
            GlideUtil.loadImage(mContext, Address.IMAGE_NET + item.getPicture(), (ImageView) helper.getView(R.id.information_image));
            helper.setText(R.id.information_title, item.getTitle());
            helper.setText(R.id.information_description, item.getDescription());
        }
    }
}
