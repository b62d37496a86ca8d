// Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): a wrapper around one
// content view. Pulling the content down past the header calls the refresh listener, pulling it up at the end (or
// scrolling a RecyclerView to its end) calls the load-more listener; finishRefresh/finishLoadMore close them again.
// The header and footer are plain text rows drawn behind the content.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    /** How long "刷新完成" / "加载完成" stays before the header or footer closes. */
    private static final int FINISH_DELAY = 400;

    private final TextView header;
    private final TextView footer;
    private final int headerHeight;
    private final int footerHeight;
    private final int touchSlop;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private RefreshState state = RefreshState.None;

    private float downY;
    /** 1 while pulling down to refresh, -1 while pulling up to load more, 0 otherwise. */
    private int dragDirection;
    private RecyclerView observedList;

    private final Runnable closeRunnable = this::close;

    private final RecyclerView.OnScrollListener endListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // Scrolling the list to its end loads the next page, as the library's auto load-more does.
            if (dy > 0 && state == RefreshState.None && canLoadMore() && !recyclerView.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        headerHeight = (int) (60 * density);
        footerHeight = (int) (50 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = makeRow(context, headerHeight, Gravity.TOP);
        footer = makeRow(context, footerHeight, Gravity.BOTTOM);
    }

    private TextView makeRow(Context context, int height, int gravity) {
        TextView row = new TextView(context);
        row.setGravity(Gravity.CENTER);
        row.setTextColor(Color.GRAY);
        row.setTextSize(14);
        row.setVisibility(INVISIBLE);
        // Added first, so the content (inflated after) is drawn over it and uncovers it when moved.
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, gravity));
        return row;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (noMoreData && state != RefreshState.Loading) {
            footer.setText("没有更多数据了");
        }
    }

    public RefreshState getState() {
        return state;
    }

    public void finishRefresh() {
        finishRefresh(true);
    }

    public void finishRefresh(boolean success) {
        if (state == RefreshState.Refreshing) {
            state = RefreshState.RefreshFinish;
            header.setText(success ? "刷新完成" : "刷新失败");
            postDelayed(closeRunnable, FINISH_DELAY);
        } else if (state == RefreshState.RefreshFinish) {
            close();
        }
    }

    public void finishLoadMore() {
        finishLoadMore(true);
    }

    public void finishLoadMore(boolean success) {
        if (state == RefreshState.Loading) {
            state = RefreshState.LoadFinish;
            footer.setText(noMoreData ? "没有更多数据了" : success ? "加载完成" : "加载失败");
            postDelayed(closeRunnable, FINISH_DELAY);
        } else if (state == RefreshState.LoadFinish) {
            close();
        }
    }

    public void finishLoadMoreWithNoMoreData() {
        setNoMoreData(true);
        finishLoadMore(true);
    }

    private boolean canRefresh() {
        return isEnabled() && refreshListener != null;
    }

    private boolean canLoadMore() {
        return isEnabled() && loadMoreListener != null && enableLoadMore && !noMoreData;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) return child;
        }
        return null;
    }

    /** The view that scrolls inside the content: the content itself or its first scrolling descendant. */
    private static View scrollingView(View view) {
        if (view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof NestedScrollView || view instanceof android.webkit.WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = scrollingView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private boolean canScroll(int direction) {
        View content = content();
        if (content == null) return false;
        View target = scrollingView(content);
        return (target != null ? target : content).canScrollVertically(direction);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        View content = content();
        View target = content == null ? null : scrollingView(content);
        if (target instanceof RecyclerView && target != observedList) {
            if (observedList != null) observedList.removeOnScrollListener(endListener);
            observedList = (RecyclerView) target;
            observedList.addOnScrollListener(endListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(closeRunnable);
        super.onDetachedFromWindow();
    }

    /** Starts a pull when the finger moved far enough in a direction the content can't scroll any further. */
    private void checkStartDrag(float dy) {
        if (dragDirection != 0 || state != RefreshState.None) return;
        if (dy > touchSlop && canRefresh() && !canScroll(-1)) {
            dragDirection = 1;
        } else if (dy < -touchSlop && canLoadMore() && !canScroll(1)) {
            dragDirection = -1;
        }
    }

    /**
     * Watches every touch before the content gets it (so a list that keeps the touch to itself can't hide a pull):
     * once a pull starts the content gets a cancel and the rest of the gesture moves the content.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    checkStartDrag(ev.getY() - downY);
                    if (dragDirection != 0) {
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (dragDirection != 0) {
                    pullTo(offsetOf(ev));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragDirection != 0) {
                    release(ev.getActionMasked() == MotionEvent.ACTION_UP ? offsetOf(ev) : 0);
                    return true;
                }
                break;
            default:
                break;
        }
        // Taking the down even when no child does keeps the rest of the gesture coming here.
        return super.dispatchTouchEvent(ev) || ev.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    private void release(float offset) {
        int direction = dragDirection;
        dragDirection = 0;
        if (direction > 0 && offset >= headerHeight) {
            startRefresh();
        } else if (direction < 0 && -offset >= footerHeight) {
            startLoadMore();
        } else {
            close();
        }
    }

    /** The content follows the finger at half its distance, only in the direction of the pull. */
    private float offsetOf(MotionEvent ev) {
        float offset = (ev.getY() - downY) / 2;
        return dragDirection > 0 ? Math.max(0, offset) : Math.min(0, offset);
    }

    private void pullTo(float offset) {
        if (dragDirection > 0) {
            state = RefreshState.PullDownToRefresh;
            header.setText(offset >= headerHeight ? "释放立即刷新" : "下拉可以刷新");
        } else {
            state = RefreshState.PullUpToLoad;
            footer.setText(-offset >= footerHeight ? "释放立即加载" : "上拉加载更多");
        }
        moveContent(offset);
    }

    private void moveContent(float offset) {
        View content = content();
        if (content != null) content.setTranslationY(offset);
        header.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        footer.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
    }

    private void startRefresh() {
        state = RefreshState.Refreshing;
        // A refreshed list starts again from its first page, so it may have more pages again.
        noMoreData = false;
        header.setText("正在刷新...");
        moveContent(headerHeight);
        refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        state = RefreshState.Loading;
        footer.setText("正在加载...");
        moveContent(-footerHeight);
        loadMoreListener.onLoadMore(this);
    }

    private void close() {
        removeCallbacks(closeRunnable);
        state = RefreshState.None;
        moveContent(0);
    }
}
