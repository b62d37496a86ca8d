/*
 * Provides a GridLayoutManager whose constructors only forward to the superclass and which turns
 * off predictive item animations.
 */
package function.widget.layoutmanager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class FixedGridLayoutManager extends GridLayoutManager {

    public FixedGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }

    public FixedGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);

    }

    public FixedGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);

    }


    /**
     * Returning false makes RecyclerView skip the predictive pre-layout step when it animates
     * adapter changes.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
