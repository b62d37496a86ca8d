package function.widget.decortion;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Linear layout manager that, like FixedGridLayoutManager, switches off predictive item
 * animations, so lists reloaded while scrolling skip the pre-layout pass.
 */
public class FixLinearLayoutManager extends LinearLayoutManager {

    public FixLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // Without predictive animations RecyclerView skips the pre-layout pass, so changed items
        // animate only as simple appear and disappear.
        return false;
    }
}
