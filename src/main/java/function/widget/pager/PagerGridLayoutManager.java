/*
 * Lays out items in pages of rows by columns cells and keeps a single scroll offset in pixels
 * along the paging axis. onLayoutChildren sizes the cells from the list, or from the first item
 * when the height wraps, clamps the offset and calls fill, which lays out only the cells
 * overlapping the visible area. Every scroll moves the offset and calls fill again. Flings and
 * drags that come to rest become smooth scrolls to a page boundary, and notifyPages and
 * notifySelected report the page count and the page at rest, each only when it changes.
 */
package function.widget.pager;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows the items in pages of rows x columns cells, filled row by row, and scrolls page by page
 * (sideways for HORIZONTAL, up and down for VERTICAL). The PageListener hears the page count and
 * the page that comes to rest.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Any value other than these two scrolls in neither direction, since both canScroll methods
     * return false.
     */
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    private final int rows;
    private final int columns;
    private final int orientation;
    private final Rect insets = new Rect();
    /**
     * Pixels scrolled from the start of the first page, kept between 0 and the start of the last
     * page.
     */
    private int offset;
    private int itemWidth;
    private int itemHeight;
    /**
     * -1 means nothing reported yet, so the first report always goes out; setPageListener resets
     * both so a new listener hears the values on the next layout.
     */
    private int pageCount = -1;
    private int selectedPage = -1;
    private RecyclerView recyclerView;
    private PageListener pageListener;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        this.rows = rows;
        this.columns = columns;
        this.orientation = orientation;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
        pageCount = -1;
        selectedPage = -1;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    /**
     * 0 until the first layout sets the cell size; onScrollStateChanged and notifyPages test for 0
     * before dividing by it.
     */
    private int pageSize() {
        return orientation == HORIZONTAL ? itemWidth * columns : itemHeight * rows;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Returns before the cell sizes, which may need item 0, are computed.
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            notifyPages(0);
            return;
        }
        detachAndScrapAttachedViews(recycler);
        // Integer division leaves any spare pixels empty at the right, e.g. 1000 px over 3 columns
        // gives 333 px cells.
        itemWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / columns;
        if (getHeightMode() == View.MeasureSpec.EXACTLY) {
            itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / rows;
        } else {
            // The list wraps its content: a cell is as tall as the first item wants to be.
            View first = recycler.getViewForPosition(0);
            measureCell(first, View.MeasureSpec.UNSPECIFIED, 0);
            // Decoration insets are added so each cell also holds its item's decorations.
            itemHeight = first.getMeasuredHeight() + insets.top + insets.bottom;
            recycler.recycleView(first);
        }
        // Rounds up: 10 items in pages of 2 by 4 gives (10 + 7) / 8 = 2 pages.
        int pages = (state.getItemCount() + rows * columns - 1) / (rows * columns);
        // Pulls a kept offset back inside the pages after items or size change, e.g. offset 2000
        // with 2 pages of 900 px becomes 900.
        offset = Math.max(0, Math.min(offset, (pages - 1) * pageSize()));
        fill(recycler, state);
        notifyPages(pages);
    }

    private void measureCell(View child, int heightMode, int height) {
        calculateItemDecorationsForChild(child, insets);
        child.measure(View.MeasureSpec.makeMeasureSpec(itemWidth - insets.left - insets.right, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Math.max(0, height - insets.top - insets.bottom), heightMode));
    }

    /**
     * Lays out the cells that lie in the visible area at the current offset.
     */
    private void fill(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every view goes to scrap first; the ones reused below come back from it and the
        // leftovers are recycled at the end.
        detachAndScrapAttachedViews(recycler);
        int visibleWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // For HORIZONTAL the rows of cells, not the view height, set the visible height.
        int visibleHeight = orientation == HORIZONTAL ? itemHeight * rows : getHeight() - getPaddingTop() - getPaddingBottom();
        for (int position = 0; position < state.getItemCount(); position++) {
            // With 2 rows and 3 columns, position 8 is on page 1 in cell 2, which is column 2 of
            // row 0.
            int page = position / (rows * columns);
            int cell = position % (rows * columns);
            int left = (cell % columns) * itemWidth;
            int top = (cell / columns) * itemHeight;
            if (orientation == HORIZONTAL) {
                left += page * pageSize() - offset;
            } else {
                top += page * pageSize() - offset;
            }
            if (left >= visibleWidth || left + itemWidth <= 0 || top >= visibleHeight || top + itemHeight <= 0) {
                continue;
            }
            View child = recycler.getViewForPosition(position);
            addView(child);
            measureCell(child, View.MeasureSpec.EXACTLY, itemHeight);
            layoutDecorated(child, getPaddingLeft() + left, getPaddingTop() + top,
                    getPaddingLeft() + left + itemWidth, getPaddingTop() + top + itemHeight);
        }
        // Walks backwards because each removal shrinks the scrap list.
        for (int i = recycler.getScrapList().size() - 1; i >= 0; i--) {
            removeAndRecycleView(recycler.getScrapList().get(i).itemView, recycler);
        }
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int pages = (state.getItemCount() + rows * columns - 1) / (rows * columns);
        int target = Math.max(0, Math.min(offset + delta, (pages - 1) * pageSize()));
        // Only the clamped part counts as consumed, so RecyclerView sees the scroll stop at the
        // first and last page.
        int consumed = target - offset;
        offset = target;
        fill(recycler, state);
        return consumed;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler, state);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        // A fling moves one page in its direction.
        view.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                int velocity = orientation == HORIZONTAL ? velocityX : velocityY;
                // Only the sign of the paging-axis velocity counts, e.g. offset 1300 with 900 px
                // pages rounds to page 1 and a negative velocity gives page 0; the result is then
                // clamped to the existing pages.
                int page = Math.round(offset / (float) pageSize()) + Integer.signum(velocity);
                scrollToPageOffset(Math.max(0, Math.min(page, pageCount - 1)) * pageSize());
                return true;
            }
        });
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        // Removes the listener installed on attach and drops the view, after which
        // scrollToPageOffset does nothing.
        view.setOnFlingListener(null);
        recyclerView = null;
    }

    /**
     * When a drag comes to rest between pages, the nearer page slides into place.
     */
    @Override
    public void onScrollStateChanged(int state) {
        if (state != RecyclerView.SCROLL_STATE_IDLE || pageSize() == 0) {
            return;
        }
        // Rounds to the nearest boundary, e.g. offset 500 with 900 px pages goes to 900; that snap
        // ends idle again and then takes the else branch.
        int target = Math.round(offset / (float) pageSize()) * pageSize();
        if (target != offset) {
            scrollToPageOffset(target);
        } else {
            notifySelected(offset / pageSize());
        }
    }

    private void scrollToPageOffset(int target) {
        if (recyclerView == null) {
            return;
        }
        if (orientation == HORIZONTAL) {
            // smoothScrollBy feeds the distance back through scrollHorizontallyBy, which moves the
            // offset and refills.
            recyclerView.smoothScrollBy(target - offset, 0);
        } else {
            recyclerView.smoothScrollBy(0, target - offset);
        }
    }

    private void notifyPages(int pages) {
        if (pages != pageCount) {
            pageCount = pages;
            if (pageListener != null) {
                pageListener.onPageSizeChanged(pages);
            }
        }
        // The selection is reported only when the offset sits exactly on a page start.
        if (pageSize() > 0 && offset % pageSize() == 0) {
            notifySelected(offset / pageSize());
        }
    }

    private void notifySelected(int page) {
        if (page != selectedPage) {
            selectedPage = page;
            if (pageListener != null) {
                pageListener.onPageSelect(page);
            }
        }
    }

    public interface PageListener {
        void onPageSizeChanged(int pageSize);

        void onPageSelect(int pageIndex);
    }
}
