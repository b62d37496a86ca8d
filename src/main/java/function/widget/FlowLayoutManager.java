/*
 * Places every item on each layout pass, row by row, tracking a cursor x, the top y of the current
 * row and the tallest item in that row. It does not scroll; auto-measure lets RecyclerView size
 * itself around the laid-out rows.
 */
package function.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out left to right and wraps to a new row when the next one does not fit, with the
 * set gaps between items and between rows. The list takes the height of all its rows.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {
    private int horizontalSpace;
    private int verticalSpace;

    /**
     * Gaps are in pixels; requestLayout reruns onLayoutChildren with the new values.
     */
    public void setSpace(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        requestLayout();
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
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scraps all attached views first so each pass lays everything out from scratch.
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int position = 0; position < state.getItemCount(); position++) {
            View child = recycler.getViewForPosition(position);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int width = getDecoratedMeasuredWidth(child) + params.leftMargin + params.rightMargin;
            int height = getDecoratedMeasuredHeight(child) + params.topMargin + params.bottomMargin;
            // Example: content 300 px wide, gap 10, items 120 px each. The first item goes at
            // 0..120 and the second at 130..250. The third would end at 380, past 300, so it
            // starts a new row at x 0, with y moved down by the row height plus the vertical gap.
            // The x > left test keeps an item wider than the row on a row of its own instead of
            // leaving an empty row before it.
            if (x > left && x + width > right) {
                x = left;
                y += rowHeight + verticalSpace;
                rowHeight = 0;
            }
            layoutDecoratedWithMargins(child, x, y, x + width, y + height);
            x += width + horizontalSpace;
            // Row height is the tallest item placed so far in the row, margins included.
            rowHeight = Math.max(rowHeight, height);
        }
    }
}
