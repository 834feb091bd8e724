// Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout): a layout around a content view
// (id swipe_target) that asks for a refresh when pulled down at the top and for more items when
// pulled up at the bottom. Children before the target act as the refresh header and children after
// it as the load-more footer; they show only while refreshing or loading.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout {

    private static final int STATUS_DEFAULT = 0;
    private static final int STATUS_REFRESHING = 1;
    private static final int STATUS_LOADING_MORE = 2;

    private View mTargetView;
    private View mHeaderView;
    private View mFooterView;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mLoadMoreEnabled = true;
    private int mStatus = STATUS_DEFAULT;

    private final int mTouchSlop;
    private final int mTriggerOffset;
    private float mDownY;
    private boolean mDragging;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerOffset = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Header and footer are taken by their position next to swipe_target here; the library itself
     * looks them up by the ids swipe_refresh_header and swipe_load_more_footer.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int targetIndex = -1;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getId() == com.talrivel.ningxia.R.id.swipe_target) {
                targetIndex = i;
            }
        }
        if (targetIndex < 0) {
            return;
        }
        mTargetView = getChildAt(targetIndex);
        if (targetIndex > 0) {
            mHeaderView = getChildAt(targetIndex - 1);
        }
        if (targetIndex + 1 < getChildCount()) {
            mFooterView = getChildAt(targetIndex + 1);
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (i != targetIndex) {
                getChildAt(i).setVisibility(GONE);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (mTargetView == null) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        int width = right - left;
        int height = bottom - top;
        int headerHeight = visible(mHeaderView) ? mHeaderView.getMeasuredHeight() : 0;
        int footerHeight = visible(mFooterView) ? mFooterView.getMeasuredHeight() : 0;
        if (headerHeight > 0) {
            mHeaderView.layout(0, 0, width, headerHeight);
        }
        int targetTop = headerHeight - footerHeight;
        mTargetView.layout(0, targetTop, width, targetTop + mTargetView.getMeasuredHeight());
        if (footerHeight > 0) {
            mFooterView.layout(0, height - footerHeight, width, height);
        }
    }

    private static boolean visible(View view) {
        return view != null && view.getVisibility() != GONE;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setLoadMoreEnabled(boolean enable) {
        mLoadMoreEnabled = enable;
    }

    /** true starts a refresh and calls OnRefreshListener.onRefresh() (posted); false ends it. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (mStatus != STATUS_DEFAULT) {
                return;
            }
            mStatus = STATUS_REFRESHING;
            show(mHeaderView, true);
            // onRefresh is posted at once with no header animation; the library animates the
            // header into place before calling it.
            post(new Runnable() {
                @Override
                public void run() {
                    if (mStatus == STATUS_REFRESHING && mRefreshListener != null) {
                        mRefreshListener.onRefresh();
                    }
                }
            });
        } else if (mStatus == STATUS_REFRESHING) {
            mStatus = STATUS_DEFAULT;
            show(mHeaderView, false);
        }
    }

    /** true starts loading more and calls OnLoadMoreListener.onLoadMore() (posted); false ends it. */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (!mLoadMoreEnabled || mStatus != STATUS_DEFAULT) {
                return;
            }
            mStatus = STATUS_LOADING_MORE;
            show(mFooterView, true);
            post(new Runnable() {
                @Override
                public void run() {
                    if (mStatus == STATUS_LOADING_MORE && mLoadMoreListener != null) {
                        mLoadMoreListener.onLoadMore();
                    }
                }
            });
        } else if (mStatus == STATUS_LOADING_MORE) {
            mStatus = STATUS_DEFAULT;
            show(mFooterView, false);
        }
    }

    private static void show(View view, boolean show) {
        if (view != null) {
            view.setVisibility(show ? VISIBLE : GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mStatus == STATUS_DEFAULT && mTargetView != null && Math.abs(dy) > mTouchSlop) {
                    mDragging = dy > 0 ? !mTargetView.canScrollVertically(-1)
                            : mLoadMoreEnabled && !mTargetView.canScrollVertically(1);
                }
                break;
            default:
                break;
        }
        return mDragging || super.onInterceptTouchEvent(ev);
    }

    /**
     * In this stub the content never follows the finger. Releasing beyond a fixed 64 dp starts the
     * refresh or the load, whereas the library drags its views and uses its own trigger offsets.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            return super.onTouchEvent(ev);
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mDragging = false;
            float dy = ev.getY() - mDownY;
            if (action == MotionEvent.ACTION_UP && dy > mTriggerOffset) {
                setRefreshing(true);
            } else if (action == MotionEvent.ACTION_UP && dy < -mTriggerOffset) {
                setLoadingMore(true);
            }
        }
        return true;
    }
}
