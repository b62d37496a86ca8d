/*
 * A vertical-friendly LinearLayoutManager whose smooth scroll stops with the target item lined up
 * at the start of the list. The three constructors pass straight through to LinearLayoutManager.
 */
package com.dalririo.zcmj.home.holder;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollTopLayoutManager extends LinearLayoutManager {

    public ScrollTopLayoutManager(Context context) {
        super(context);
    }

    public ScrollTopLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public ScrollTopLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        // The default smooth scroll starts first. startSmoothScroll below stops it and runs the
        // snap-to-start scroller toward the same position.
        super.smoothScrollToPosition(recyclerView, state, position);
        TopLinearSmoothScroller scroller = new TopLinearSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    /**
     * SNAP_TO_START makes the scroll end with the target view's top at the list's top edge, not
     * just scrolled into view.
     */
    private static class TopLinearSmoothScroller extends LinearSmoothScroller {
        public TopLinearSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }
    }
}
