/*
 * Tests RefreshActivity's paging through PagedActivity, whose loadListData answers fixed pages at
 * once and records each page number asked for. Load more asks for the next page and appends it. An
 * empty page is still recorded. A null answer keeps the list, and the same page is asked for again
 * next time. A pull-down refresh goes back to page 1, and when it fails its header returns to
 * RefreshState.None.
 */
package function.base;

import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/**
 * The paging of the list screens (messages, addresses, ledgers): refresh starts again at page 1,
 * load more asks the next page and appends it.
 */
@RunWith(RobolectricTestRunner.class)
public class RefreshActivityTest {

    /** A list screen whose pages hold 10, 3 and then no items; a failed request answers null. */
    public static class PagedActivity extends RefreshActivity<String> {
        /**
         * Every kPage that loadListData was called with, in order, including failed and empty
         * pages.
         */
        final ArrayList<Integer> pagesAsked = new ArrayList<>();
        /**
         * When set, the next call answers null once and clears the flag.
         */
        boolean failNext;

        @Override
        public void loadListData() {
            pagesAsked.add(kPage);
            if (failNext) {
                failNext = false;
                setListData(null);
                return;
            }
            ArrayList<String> page = new ArrayList<>();
            // The page size depends on kPage: 10 on page 1, 3 on page 2, 0 after that. Two
            // load-mores therefore ask for pages 2 and 3 and end at 13 items.
            for (int i = 0; i < (kPage == 1 ? 10 : kPage == 2 ? 3 : 0); i++) {
                page.add("第" + kPage + "页" + i);
            }
            // The answer is given synchronously, so tests can assert right after onLoadMore or
            // onRefresh.
            setListData(page);
        }

        @Override
        public void BindViewHolder(RecyclerView.ViewHolder holder, int groud_id, int child_id, Object object) {
            ((TextView) holder.itemView).setText((String) object);
        }

        @Override
        public RecyclerView.ViewHolder getViewHolder(int viewtype) {
            // Each row is a bare TextView, which BindViewHolder fills with the item string.
            return new RecyclerView.ViewHolder(new TextView(this)) {
            };
        }

        /**
         * Left empty so the screen needs no title bar or extra data of its own.
         */
        @Override
        protected void setTitleBar() {
        }

        @Override
        protected void initData() {
        }
    }

    @Test
    public void loadMoreAppendsTheNextPageAndRefreshStartsAgain() {
        PagedActivity activity = Robolectric.buildActivity(PagedActivity.class).setup().get();
        // setup already asks for page 1 itself, giving 10 items.
        assertEquals(10, activity.mRecyclerView.getAdapter().getItemCount());

        activity.onLoadMore(activity.refreshLayout);
        // The second load-more asks for page 3, which is empty, so the count stays 13.
        activity.onLoadMore(activity.refreshLayout);
        assertEquals(13, activity.mRecyclerView.getAdapter().getItemCount());
        // Index 12 is the last of page 2's three items.
        assertEquals("第2页2", activity.getItem(12));

        // A refresh replaces the 13 items with page 1's 10.
        activity.onRefresh(activity.refreshLayout);
        assertEquals(10, activity.mRecyclerView.getAdapter().getItemCount());
        assertEquals(Arrays.asList(1, 2, 3, 1), activity.pagesAsked);
    }

    @Test
    public void aFailedPageKeepsTheListAndAFailedRefreshClosesItsHeader() {
        PagedActivity activity = Robolectric.buildActivity(PagedActivity.class).setup().get();
        activity.failNext = true;
        // The failed page-2 request leaves the 10 items in place, and the next load-more asks for
        // page 2 again.
        activity.onLoadMore(activity.refreshLayout);
        assertEquals(10, activity.mRecyclerView.getAdapter().getItemCount());
        activity.onLoadMore(activity.refreshLayout);
        assertEquals(13, activity.mRecyclerView.getAdapter().getItemCount());
        assertEquals(Arrays.asList(1, 2, 2), activity.pagesAsked);

        activity.failNext = true;
        SmartRefreshLayout layout = activity.refreshLayout;
        // Drags down from y 10 to y 400, so the refresh is started by the layout itself rather
        // than by calling onRefresh.
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 100, 400, 0));
        assertEquals(Arrays.asList(1, 2, 2, 1), activity.pagesAsked);
        // One second later the failed refresh has ended and the header is back to None.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(RefreshState.None, layout.getState());
    }
}
