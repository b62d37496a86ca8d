/*
 * Builds one tab per page title of a ViewPager and draws a line under the current tab that slides
 * between tabs while the pager scrolls. setViewPager fills the row with equally weighted TextViews
 * and registers a page-change listener. That listener writes currentPosition and
 * currentPositionOffset and invalidates, and dispatchDraw reads those two fields after the tabs
 * are drawn. lineWidth decides from indicatorMode whether the line spans the whole tab or only its
 * title.
 */
package function.widget.tabpagerindictor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Row of tabs, one per page title of a ViewPager, sharing the width equally, with a line under
 * the tab of the page shown that follows the pager as it scrolls. A tapped tab reports its index
 * to the OnTabClickListener.
 */
public class TabPageIndicator extends LinearLayout {
    private static final int SELECTED_COLOR = Color.parseColor("#259BFF");
    private static final int NORMAL_COLOR = Color.parseColor("#333333");

    /**
     * One anti-aliased paint serves every draw of the line; its color is set once in the
     * constructor.
     */
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Line thickness in pixels: 2 dp times the display density, so 4 px at density 2.
     */
    private final float indicatorHeight;
    private IndicatorMode indicatorMode = IndicatorMode.MODE_WEIGHT_EXPAND_SAME;
    private OnTabClickListener onTabClickListener;
    /**
     * Index of the page the line starts from, as ViewPager reports it while scrolling or
     * selecting.
     */
    private int currentPosition;
    /**
     * Fraction from 0 up to 1 of the way toward the page after currentPosition; 0 puts the line
     * exactly under currentPosition.
     */
    private float currentPositionOffset;

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorPaint.setColor(SELECTED_COLOR);
        indicatorHeight = 2 * getResources().getDisplayMetrics().density;
    }

    /**
     * The pager must already have its adapter, because getAdapter() is used at once. The tab count
     * is fixed at the adapter's count at this call.
     */
    public void setViewPager(ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Captured per tab so each click handler reports its own index, not the loop's final
            // value.
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // 10 dp of vertical padding, for example 20 px at density 2.
            int padding = (int) (10 * getResources().getDisplayMetrics().density);
            tab.setPadding(0, padding, 0, padding);
            // The pager switches first, which fires onPageSelected and recolors the tabs. The
            // listener is told afterwards.
            tab.setOnClickListener(v -> {
                viewPager.setCurrentItem(index);
                if (onTabClickListener != null) {
                    onTabClickListener.onClick(index);
                }
            });
            // Zero width with weight 1 gives every tab the same share: five tabs in 360 dp get 72
            // dp each.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentPositionOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // A selected page is at rest, so the offset is cleared and the line sits under
                // that tab alone.
                currentPositionOffset = 0;
                updateTabColors(position);
                invalidate();
            }
        });
        // The listener only reports later changes, so the page shown now is copied in and colored
        // here.
        currentPosition = viewPager.getCurrentItem();
        updateTabColors(currentPosition);
    }

    private void updateTabColors(int selected) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == selected ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }

    public void setIndicatorMode(IndicatorMode indicatorMode) {
        this.indicatorMode = indicatorMode;
        invalidate();
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Tabs are drawn first so the line lands on top of them. With no tabs, getChildAt would
        // return null.
        super.dispatchDraw(canvas);
        if (getChildCount() == 0) {
            return;
        }
        float left = lineLeft(currentPosition);
        float right = lineRight(currentPosition);
        // Moves each edge toward the next tab by the offset. With 100 px tabs, position 0 and
        // offset 0.25, left is 0 + 100 × 0.25 = 25 and right is 100 + 100 × 0.25 = 125. The last
        // tab has no next one, so it is skipped.
        if (currentPositionOffset > 0 && currentPosition + 1 < getChildCount()) {
            left += (lineLeft(currentPosition + 1) - left) * currentPositionOffset;
            right += (lineRight(currentPosition + 1) - right) * currentPositionOffset;
        }
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }

    private float lineLeft(int position) {
        View tab = getChildAt(position);
        // Centers the line in the tab. A tab at left 200 that is 100 wide, with a 60 px title,
        // gives 200 + 20 = 220.
        return tab.getLeft() + (tab.getWidth() - lineWidth((TextView) tab)) / 2;
    }

    private float lineRight(int position) {
        return lineLeft(position) + lineWidth((TextView) getChildAt(position));
    }

    private float lineWidth(TextView tab) {
        // Title-width mode measures the title with the tab's own paint and caps it at the tab
        // width.
        if (indicatorMode == IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME) {
            return Math.min(tab.getWidth(), tab.getPaint().measureText(tab.getText().toString()));
        }
        return tab.getWidth();
    }

    /**
     * How wide the line under the current tab is: the whole tab (EXPAND) or its title (NOEXPAND).
     */
    public enum IndicatorMode {
        MODE_WEIGHT_EXPAND_SAME,
        MODE_WEIGHT_NOEXPAND_SAME
    }

    public interface OnTabClickListener {
        void onClick(int index);
    }
}
