// Stand-in for XPopup (com.lxj.xpopup): BasePopupView. Like the library, show() puts the popup over
// the activity's window (into its decor view), so the popup's views are also found through
// Activity.findViewById. It dims the screen behind its content, which is inflated from
// getImplLayoutId() and kept within getMaxHeight(); a tap outside the content dismisses it.
// onCreate() runs once, on the first show. A dismissed popup is hidden and is removed when another
// popup is shown.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {

    private boolean created;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x7F000000);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected int getMaxHeight() {
        return 0;
    }

    /** Called once, after the content has been inflated, when the popup is first shown. */
    protected void onCreate() {
    }

    /** Max content width; 0 for none. */
    protected int getContentMaxWidth() {
        return 0;
    }

    /** Where the content sits in the window. */
    protected FrameLayout.LayoutParams getContentLayoutParams() {
        return new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    /** Makes the content inside the given container. */
    protected void createContent(ViewGroup container) {
        if (getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), container, true);
        }
    }

    public BasePopupView show() {
        Activity activity = findActivity(getContext());
        if (activity == null) {
            return this;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            View child = decor.getChildAt(i);
            if (child != this && child instanceof BasePopupView && child.getVisibility() == GONE) {
                decor.removeViewAt(i);
            }
        }
        if (getParent() == null) {
            decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        setVisibility(VISIBLE);
        bringToFront();
        if (!created) {
            created = true;
            FrameLayout container = new FrameLayout(getContext()) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    int maxWidth = BasePopupView.this.getContentMaxWidth();
                    if (maxWidth > 0) {
                        // A content root asking for match_parent gets the whole max width.
                        boolean fill = getChildCount() > 0
                                && getChildAt(0).getLayoutParams().width == LayoutParams.MATCH_PARENT;
                        widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                                Math.min(maxWidth, MeasureSpec.getSize(widthMeasureSpec)),
                                fill ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
                    }
                    int maxHeight = BasePopupView.this.getMaxHeight();
                    if (maxHeight > 0 && MeasureSpec.getSize(heightMeasureSpec) > maxHeight) {
                        heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
                    }
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            };
            container.setClickable(true);
            addView(container, getContentLayoutParams());
            createContent(container);
            onCreate();
        }
        return this;
    }

    public void dismiss() {
        setVisibility(GONE);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
