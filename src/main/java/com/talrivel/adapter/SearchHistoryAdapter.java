/*
 * Shows saved search keywords, one per row, and registers the delete icon as a child click. The
 * host's item-child listener therefore receives delete taps, while taps elsewhere on the row stay
 * ordinary item clicks.
 */
package com.talrivel.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.course96k.download.entity.SearchHistory;
import com.talrivel.ningxia.R;

public class SearchHistoryAdapter extends BaseQuickAdapter<SearchHistory, BaseViewHolder> {

    public SearchHistoryAdapter() {
        super(R.layout.item_search_history_list_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHistory bean) {
        helper.setText(R.id.item_search_history_tv,bean.getKeyword());
        helper.addOnClickListener(R.id.item_search_history_del_image);
    }
}
