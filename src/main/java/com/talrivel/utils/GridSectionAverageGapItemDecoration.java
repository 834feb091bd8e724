package com.talrivel.utils;

import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps in a GridLayoutManager list made of sections: a row that spans the whole width is a
 * section header; the items under it get equal widths, gapHorizontal/gapVertical dp between them
 * and sectionEdgeHPadding/sectionEdgeVPadding dp around the section's items.
 */
public class GridSectionAverageGapItemDecoration extends RecyclerView.ItemDecoration {

    private final int gapH;
    private final int gapV;
    private final int edgeH;
    private final int edgeV;

    public GridSectionAverageGapItemDecoration(float gapHorizontalDp, float gapVerticalDp,
                                               float sectionEdgeHPaddingDp, float sectionEdgeVPaddingDp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        gapH = (int) (gapHorizontalDp * density);
        gapV = (int) (gapVerticalDp * density);
        edgeH = (int) (sectionEdgeHPaddingDp * density);
        edgeV = (int) (sectionEdgeVPaddingDp * density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup lookup = manager.getSpanSizeLookup();
        int spanCount = manager.getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        int itemCount = state.getItemCount();
        if (position == RecyclerView.NO_POSITION || lookup.getSpanSize(position) == spanCount) {
            return;
        }
        int first = position;
        while (first > 0 && lookup.getSpanSize(first - 1) != spanCount) {
            first--;
        }
        int last = position;
        while (last + 1 < itemCount && lookup.getSpanSize(last + 1) != spanCount) {
            last++;
        }
        int index = position - first;
        int column = index % spanCount;
        // Each item keeps the same share of the row's total padding, so all items get one width.
        int share = (2 * edgeH + (spanCount - 1) * gapH) / spanCount;
        outRect.left = edgeH + column * (gapH - share);
        outRect.right = share - outRect.left;
        boolean firstRow = index < spanCount;
        boolean lastRow = index / spanCount == (last - first) / spanCount;
        outRect.top = firstRow ? edgeV : 0;
        outRect.bottom = lastRow ? edgeV : gapV;
    }
}
