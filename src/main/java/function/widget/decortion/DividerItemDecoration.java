/*
 * Reserves room after each list item in getItemOffsets and paints a drawable into that room in
 * onDraw. Both methods use the drawable's intrinsic height for VERTICAL and its intrinsic width
 * for any other value, so the painted strip fills exactly the reserved gap. The strip spans the
 * list width inside its padding, or the list height for the sideways case.
 */
package function.widget.decortion;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the given drawable between the items of a list: below each item for VERTICAL (1), right
 * of each item for HORIZONTAL (0).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final int orientation;
    private final Drawable divider;

    public DividerItemDecoration(Context context, int orientation, int drawableId) {
        this.orientation = orientation;
        // Loaded once; the same drawable serves every item because its bounds are reset before
        // each draw.
        this.divider = ContextCompat.getDrawable(context, drawableId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == VERTICAL) {
            // Every item gets the gap, the last one included, so a divider also follows the final
            // item.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == VERTICAL) {
                // Starts after the child's bottom margin, where the decoration space begins, so
                // the strip lands in the reserved gap rather than over the margin.
                int top = child.getBottom() + params.bottomMargin;
                divider.setBounds(parent.getPaddingLeft(), top,
                        parent.getWidth() - parent.getPaddingRight(), top + divider.getIntrinsicHeight());
            } else {
                // Same reasoning sideways: the strip begins past the child's right margin.
                int left = child.getRight() + params.rightMargin;
                divider.setBounds(left, parent.getPaddingTop(),
                        left + divider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(canvas);
        }
    }
}
