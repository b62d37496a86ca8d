/*
 * Lays out a centred horizontal row of small circles, one per page. initIndicator creates plain
 * Views as dots and setSelectedPage repaints them all, the selected color for the given index and
 * the normal color for the rest. initIndicator keeps the previous selection where it still fits.
 */
package function.widget.pager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Row of dots, one per page, with the dot of the selected page highlighted.
 */
public class PageIndicatorView extends LinearLayout {
    private static final int SELECTED_COLOR = Color.parseColor("#259BFF");
    private static final int NORMAL_COLOR = Color.parseColor("#DDDDDD");

    private int selectedPage;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void initIndicator(int count) {
        removeAllViews();
        // 6 dp in pixels, e.g. density 3.0 gives 18 px dots with 9 px margins on each side.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        // Clamps the old selection into 0 to count minus 1, e.g. selection 4 with 3 pages becomes
        // 2; with 0 pages it becomes 0 and there is no dot to paint.
        setSelectedPage(Math.min(selectedPage, Math.max(count - 1, 0)));
    }

    public void setSelectedPage(int page) {
        selectedPage = page;
        for (int i = 0; i < getChildCount(); i++) {
            // Each dot gets its own drawable so setting one dot's color leaves the others
            // unchanged.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == page ? SELECTED_COLOR : NORMAL_COLOR);
            getChildAt(i).setBackground(dot);
        }
    }
}
