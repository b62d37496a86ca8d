package function.widget.decortion;

import android.content.Context;

/**
 * Divider whose orientation names the line itself: HORIZONTAL (0) draws a horizontal line under
 * each row of a vertical list, VERTICAL (1) a vertical line right of each item of a horizontal
 * list.
 */
public class RecycleViewDivider extends DividerItemDecoration {

    public RecycleViewDivider(Context context, int orientation, int drawableId) {
        // Any value other than HORIZONTAL becomes HORIZONTAL in the parent.
        super(context, orientation == HORIZONTAL ? VERTICAL : HORIZONTAL, drawableId);
    }
}
