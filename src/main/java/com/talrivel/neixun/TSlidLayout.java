package com.talrivel.neixun;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * List row whose content slides left to uncover a menu on its right. Released past half the menu
 * width it stays open, otherwise it slides back. A tap on the content of a closed row is a row
 * click of the enclosing TListView at {@link #pos}; a tap while open closes the menu.
 */
public class TSlidLayout extends HorizontalScrollView {
    /** Adapter position of the row this layout shows now; set by the adapter on every bind. */
    public int pos;
    private View content;
    private View menu;
    private boolean open;

    public TSlidLayout(Context context) {
        this(context, null);
    }

    public TSlidLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /** Puts the row's content (as wide as this layout) and, after it, its menu. */
    public void addItemAndMenu(View content, View menu) {
        this.content = content;
        this.menu = menu;
        removeAllViews();
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.addView(content, new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(menu, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(row);
        content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (open) {
                    closeMenu();
                } else {
                    performRowClick();
                }
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (content != null && w > 0 && content.getLayoutParams().width != w) {
            content.getLayoutParams().width = w;
            content.requestLayout();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            super.onTouchEvent(ev);
            if (menu != null && getScrollX() > menu.getWidth() / 2) {
                openMenu();
            } else {
                closeMenu();
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    public void openMenu() {
        TListView listView = findListView();
        if (listView != null) {
            listView.hideAllMenuView();
        }
        smoothScrollTo(menu.getWidth(), 0);
        open = true;
    }

    public void closeMenu() {
        smoothScrollTo(0, 0);
        open = false;
    }

    private void performRowClick() {
        View row = this;
        ViewParent parent = getParent();
        while (parent instanceof View && !(parent instanceof TListView)) {
            row = (View) parent;
            parent = parent.getParent();
        }
        if (parent instanceof TListView) {
            TListView listView = (TListView) parent;
            listView.performItemClick(row, pos, listView.getItemIdAtPosition(pos));
        }
    }

    private TListView findListView() {
        ViewParent parent = getParent();
        while (parent != null && !(parent instanceof TListView)) {
            parent = parent.getParent();
        }
        return (TListView) parent;
    }
}
