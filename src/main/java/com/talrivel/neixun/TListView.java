/*
 * A list whose rows hold TSlidLayout swipe rows; before a row opens its menu it calls
 * hideAllMenuView here, which walks the child views attached now, finds the first TSlidLayout
 * nested in each and closes it. Rows scrolled off screen are not visited.
 */
package com.talrivel.neixun;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * ListView whose rows are TSlidLayouts with a swipe menu; at most one menu is open at a time.
 */
public class TListView extends ListView {

    public TListView(Context context) {
        super(context);
    }

    public TListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Slides every row's menu shut. */
    public void hideAllMenuView() {
        for (int i = 0; i < getChildCount(); i++) {
            TSlidLayout slidLayout = findSlidLayout(getChildAt(i));
            if (slidLayout != null) {
                slidLayout.closeMenu();
            }
        }
    }

    /**
     * Returns the view itself if it is a TSlidLayout, otherwise the first one found depth-first
     * among its descendants, or null.
     */
    private TSlidLayout findSlidLayout(View view) {
        if (view instanceof TSlidLayout) {
            return (TSlidLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TSlidLayout found = findSlidLayout(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
