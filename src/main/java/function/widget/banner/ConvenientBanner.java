/*
 * Builds a horizontal RecyclerView that snaps one page at a time and lays a row of indicator dots
 * over its bottom edge. setPages keeps the data list and installs an adapter whose pages are
 * inflated from the creator's layout and filled by its holders, while setPageIndicator supplies
 * the dot drawables. Both setters, and the end of every settled scroll, run updateIndicator, which
 * rebuilds the dots when their count differs from the data size and then restyles them for
 * currentPage. No dots appear until setPageIndicator has been called.
 */
package function.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel: the user swipes page by page through one page per data item, each page made by
 * the creator's holder; a row of dots at the bottom marks the page shown.
 */
public class ConvenientBanner extends FrameLayout {
    private final RecyclerView pager;
    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final LinearLayout indicatorLayout;
    private final List<ImageView> dots = new ArrayList<>();
    /**
     * Starts as an empty list so getItemCount and updateIndicator work before setPages; setPages
     * keeps the caller's list itself, not a copy.
     */
    private List<?> data = new ArrayList<>();
    /**
     * Null until setPageIndicator is called, and updateIndicator does nothing while it is null.
     */
    private int[] indicatorDrawables;
    /**
     * Adapter position of the page shown; setPages resets it to 0 and a settled scroll updates it.
     */
    private int currentPage;

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        pager.setLayoutManager(layoutManager);
        // Makes each swipe settle with one page in place, which is what lets findSnapView below
        // name the page shown.
        snapHelper.attachToRecyclerView(pager);
        pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                View snapView = snapHelper.findSnapView(layoutManager);
                // Only an idle state with a snapped child updates the page, so the dots keep their
                // old state during drags and flings.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && snapView != null) {
                    currentPage = layoutManager.getPosition(snapView);
                    updateIndicator();
                }
            }
        });
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        LayoutParams indicatorParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // 8 dp converted to pixels with the screen density, e.g. density 2.0 gives a 16 px gap
        // above the bottom edge.
        indicatorParams.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
        addView(indicatorLayout, indicatorParams);
    }

    public ConvenientBanner setPages(CBViewHolderCreator creator, List<?> pages) {
        data = pages;
        currentPage = 0;
        // A new adapter on every call, so all pages are rebuilt from the new creator and list.
        pager.setAdapter(new PageAdapter(creator));
        updateIndicator();
        return this;
    }

    /**
     * Shows one dot per page: the first drawable for the other pages, the second for the page shown.
     */
    public ConvenientBanner setPageIndicator(int[] drawableIds) {
        indicatorDrawables = drawableIds;
        updateIndicator();
        return this;
    }

    private void updateIndicator() {
        if (indicatorDrawables == null) {
            return;
        }
        // Dots are recreated only when the page count changes; otherwise only their images are
        // swapped below. An empty list leaves no dots.
        if (dots.size() != data.size()) {
            indicatorLayout.removeAllViews();
            dots.clear();
            // 3 dp on each side, so neighbouring dots sit 6 dp apart.
            int margin = (int) (3 * getResources().getDisplayMetrics().density);
            for (int i = 0; i < data.size(); i++) {
                ImageView dot = new ImageView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(margin, 0, margin, 0);
                indicatorLayout.addView(dot, params);
                dots.add(dot);
            }
        }
        for (int i = 0; i < dots.size(); i++) {
            // Example: with currentPage 2 and five dots, dot 2 gets drawable index 1 and the other
            // four get index 0.
            dots.get(i).setImageResource(indicatorDrawables[i == currentPage ? 1 : 0]);
        }
    }

    private class PageAdapter extends RecyclerView.Adapter<Holder> {
        private final CBViewHolderCreator creator;

        PageAdapter(CBViewHolderCreator creator) {
            this.creator = creator;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because RecyclerView adds the view to itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(creator.getLayoutId(), parent, false);
            // Every page fills the banner, whatever size its layout asks for.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return creator.createHolder(itemView);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // Holder is used raw, so the item goes in as Object; a holder whose type parameter
            // does not match the list items fails with ClassCastException when it is bound.
            holder.updateUI(data.get(position));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
