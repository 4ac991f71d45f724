// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), built on androidx
// SwipeRefreshLayout: pull down to refresh, and load more when the list inside reaches its end.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayDeque;

// Inside this class the simple name OnRefreshListener means SwipeRefreshLayout's own listener,
// so the app's listener type is written out in full.

/**
 * Holds one content view (a RecyclerView, or a NestedScrollView holding lists). A pull down past
 * SwipeRefreshLayout's trigger distance calls onRefresh once until finishRefresh. When load-more
 * is on, the scrolling child reaching its end (after a scroll down, or a drag up that it can no
 * longer follow) calls onLoadMore once until finishLoadMore.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    private com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore;
    /** True once setEnableLoadMore was called, so a listener no longer turns load-more on. */
    private boolean loadMoreSetExplicitly;
    private boolean refreshNotified;
    private boolean loadingMore;
    /** The view that scrolls the content, found at the first layout. */
    private View scrollChild;

    public SmartRefreshLayout(@NonNull Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        // SwipeRefreshLayout calls this when its spinner has settled after a pull.
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                notifyRefresh();
            }
        });
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        loadMoreSetExplicitly = true;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        if (!loadMoreSetExplicitly) {
            enableLoadMore = true;
        }
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshNotified = false;
        setRefreshing(false);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loadingMore = false;
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        // A release past the trigger distance sets refreshing at once; the spinner's animation
        // may end later (or, without drawing, never), so the listener is called from here.
        if (isRefreshing()) {
            notifyRefresh();
        }
        return handled;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (scrollChild == null) {
            scrollChild = findScrollChild();
            watchScrollChild();
        }
    }

    /** Pulling down only starts when the scrolling child is at its top. */
    @Override
    public boolean canChildScrollUp() {
        if (scrollChild != null) {
            return scrollChild.canScrollVertically(-1);
        }
        return super.canChildScrollUp();
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // A drag up that the content could not follow: it is at its end.
        if (dyUnconsumed > 0) {
            loadMoreAtEnd();
        }
    }

    /** The form androidx RecyclerView and NestedScrollView call. */
    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
            int dyUnconsumed, int type, @NonNull int[] consumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
        if (dyUnconsumed > 0) {
            loadMoreAtEnd();
        }
    }

    private void notifyRefresh() {
        if (refreshNotified) {
            return;
        }
        refreshNotified = true;
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void loadMoreAtEnd() {
        if (!enableLoadMore || loadingMore || loadMoreListener == null) {
            return;
        }
        if (scrollChild != null && scrollChild.canScrollVertically(1)) {
            return;
        }
        loadingMore = true;
        loadMoreListener.onLoadMore(this);
    }

    /** The first RecyclerView, NestedScrollView or ScrollView, breadth first, in the content. */
    private View findScrollChild() {
        ArrayDeque<View> queue = new ArrayDeque<>();
        for (int i = 0; i < getChildCount(); i++) {
            queue.add(getChildAt(i));
        }
        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (view instanceof RecyclerView || view instanceof NestedScrollView || view instanceof ScrollView) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        return null;
    }

    private void watchScrollChild() {
        if (scrollChild instanceof RecyclerView) {
            ((RecyclerView) scrollChild).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        loadMoreAtEnd();
                    }
                }
            });
        } else if (scrollChild != null) {
            scrollChild.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (scrollY > oldScrollY && !v.canScrollVertically(1)) {
                        loadMoreAtEnd();
                    }
                }
            });
        }
    }
}
