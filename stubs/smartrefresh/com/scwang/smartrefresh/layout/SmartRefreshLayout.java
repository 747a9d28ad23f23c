package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Wraps one scrolling child. A pull down while the child is at its top calls the refresh
 * listener; a pull up at its bottom, or a RecyclerView child scrolled to its end, calls the
 * load-more listener. Each stays busy until its finish call.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean enableLoadMoreWhenContentNotFull = true;
    private boolean refreshing, loading, noMoreData;
    private float downY;
    private boolean downAtTop, downAtBottom;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        loadMore();
                    }
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        if (content != null) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downY = ev.getY();
                downAtTop = !content.canScrollVertically(-1);
                downAtBottom = !content.canScrollVertically(1);
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                float dy = ev.getY() - downY;
                // Release past a fixed 48dp drag calls the listener directly, and this stub shows
                // no header, footer or pull animation, unlike the library, whose layout drags a
                // header or footer view with the finger and triggers by that view's height.
                float threshold = 48 * getResources().getDisplayMetrics().density;
                if (downAtTop && dy > threshold) {
                    refresh();
                } else if (downAtBottom && dy < -threshold
                        && (enableLoadMoreWhenContentNotFull || !downAtTop)) {
                    loadMore();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void refresh() {
        if (refreshListener != null && !refreshing) {
            refreshing = true;
            refreshListener.onRefresh(this);
        }
    }

    private void loadMore() {
        if (loadMoreListener != null && enableLoadMore && !loading && !noMoreData) {
            loading = true;
            loadMoreListener.onLoadMore(this);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    public void setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        enableLoadMoreWhenContentNotFull = enabled;
    }

    /** Ends the refresh; the list starts over, so more data may come again. */
    @Override
    public void finishRefresh() {
        refreshing = false;
        noMoreData = false;
    }

    public void finishLoadMore() {
        loading = false;
    }

    public void finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
    }
}
