package function.widget.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * PagerAdapter that reuses the views of pages that left the pager: a page takes a cached view
 * or a new one from createItemView, then binderItemView fills it for its position.
 */
public abstract class RecyclerPagerAdapter extends PagerAdapter {
    private final List<View> recycledViews = new ArrayList<>();

    protected abstract View createItemView(ViewGroup container);

    public abstract void binderItemView(View view, int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Reuses the last view put back by destroyItem; createItemView runs only when no cached
        // view is left.
        View view = recycledViews.isEmpty() ? createItemView(container) : recycledViews.remove(recycledViews.size() - 1);
        binderItemView(view, position);
        container.addView(view);
        // The view itself is the page key, so destroyItem can cast the object back to a View.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // The cached view is bound again in instantiateItem, so its old content is overwritten
        // before it shows.
        recycledViews.add(view);
    }
}
