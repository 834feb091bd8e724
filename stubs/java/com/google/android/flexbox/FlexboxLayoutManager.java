// Stand-in for flexbox (com.google.android.flexbox): FlexboxLayoutManager, a RecyclerView layout
// manager (support library) that places items left to right in rows, wrapping onto a new row when
// one is full, and scrolls vertically. Row direction and start packing are the values there are.
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {

    private int mScrollOffset;
    private int mContentHeight;

    public FlexboxLayoutManager(Context context) {
    }

    /**
     * Any value other than ROW throws here, whereas the library's manager also accepts the reverse
     * and column directions.
     */
    public void setFlexDirection(int flexDirection) {
        if (flexDirection != FlexDirection.ROW) {
            throw new IllegalArgumentException("flexDirection " + flexDirection + " not supported");
        }
    }

    /**
     * Only FLEX_START is accepted here, whereas the library also takes the other JustifyContent
     * values such as centering and spacing items out.
     */
    public void setJustifyContent(int justifyContent) {
        if (justifyContent != JustifyContent.FLEX_START) {
            throw new IllegalArgumentException("justifyContent " + justifyContent + " not supported");
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    /**
     * Unlike the library's manager, every item is bound and laid out on each pass, off-screen ones
     * included, and scrolling only shifts the views without recycling any.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        int[] lefts = new int[count];
        int[] tops = new int[count];
        View[] views = new View[count];
        int rowWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < count; i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int w = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
            if (x > 0 && x + w > rowWidth) {
                x = 0;
                y += lineHeight;
                lineHeight = 0;
            }
            views[i] = view;
            lefts[i] = x;
            tops[i] = y;
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
        mContentHeight = y + lineHeight;
        mScrollOffset = Math.max(0, Math.min(mScrollOffset, maxScroll()));
        for (int i = 0; i < count; i++) {
            View view = views[i];
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int left = getPaddingLeft() + lefts[i];
            int top = getPaddingTop() + tops[i] - mScrollOffset;
            layoutDecoratedWithMargins(view, left, top,
                    left + getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin,
                    top + getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin);
        }
    }

    private int maxScroll() {
        return Math.max(0, mContentHeight - (getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int newOffset = Math.max(0, Math.min(mScrollOffset + dy, maxScroll()));
        int consumed = newOffset - mScrollOffset;
        mScrollOffset = newOffset;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
