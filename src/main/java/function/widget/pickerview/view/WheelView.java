/*
 * Draws a scrolling list of strings and keeps one of them current. offsetY is the scroll position
 * in pixels and item i sits at i * itemHeight, so offsetY / itemHeight is the item in the centre.
 * Dragging moves offsetY directly, and lifting the finger starts a fling on the OverScroller.
 * computeScroll drives that fling and then a short snap to the nearest item, after which settle
 * records the item and notifies the listener. itemHeight is 0 until setStyle runs, and until then
 * only the dividers are drawn.
 */
package function.widget.pickerview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * One wheel of a picker: the items roll up and down under the finger and come to rest with one
 * item in the centre band between the two divider lines; that item is the current one.
 */
public class WheelView extends View {
    /**
     * The number of rows the measured height allows for; the middle row holds the current item.
     */
    private static final int VISIBLE_ITEMS = 5;
    private static final int SNAP_DURATION = 200;

    private final Paint outPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private final OverScroller scroller;
    private List<String> items = new ArrayList<>();
    private String label = "";
    private boolean centerLabel;
    private int itemHeight;
    private int offsetY;
    private int currentItem;
    private boolean dragging;
    private float lastY;
    private VelocityTracker velocityTracker;
    private OnItemSelectedListener onItemSelectedListener;

    public WheelView(Context context) {
        super(context);
        scroller = new OverScroller(context);
        outPaint.setColor(Color.parseColor("#A8A8A8"));
        outPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    void setStyle(int textSizeSp, int centerColor, int dividerColor) {
        // The size is in sp, so 18 sp at a scaled density of 2 gives 36 px text and rows of 79 px.
        float textSize = textSizeSp * getResources().getDisplayMetrics().scaledDensity;
        outPaint.setTextSize(textSize);
        centerPaint.setTextSize(textSize);
        centerPaint.setColor(centerColor);
        dividerPaint.setColor(dividerColor);
        itemHeight = (int) (textSize * 2.2f);
        // Rows have a new height, so the scroll position is recomputed to keep the current item
        // centred.
        offsetY = currentItem * itemHeight;
        requestLayout();
    }

    /**
     * Label shown after the item text: on every item, or with centerLabel on the centre one only.
     */
    void setLabel(String label, boolean centerLabel) {
        this.label = label == null ? "" : label;
        this.centerLabel = centerLabel;
        invalidate();
    }

    void setItems(List<String> items, int current) {
        this.items = items;
        // Any running fling is stopped so it cannot carry the new list to an old position; the
        // listener is not called here.
        scroller.forceFinished(true);
        // Clamped into the list, so 7 on a 5-item list becomes 4, and an empty list gives 0.
        currentItem = Math.max(0, Math.min(current, items.size() - 1));
        offsetY = currentItem * itemHeight;
        invalidate();
    }

    void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Turns the wheel to the item at index, as if the user had rolled it there.
     */
    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        offsetY = Math.max(0, Math.min(index, items.size() - 1)) * itemHeight;
        // Unlike setItems, settle calls the listener when the item changes.
        settle();
        invalidate();
    }

    private void settle() {
        // Rounds to the nearest row, so offsetY 130 with rows of 79 px gives item 2; the listener
        // hears only a change.
        int item = itemHeight == 0 ? 0 : Math.round(offsetY / (float) itemHeight);
        if (item != currentItem) {
            currentItem = item;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(item);
            }
        }
    }

    private int maxOffset() {
        // Offset of the last item; an empty list gives 0.
        return Math.max(0, items.size() - 1) * itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is five rows unless the parent fixes it; the width is what the parent offers.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int center = getHeight() / 2;
        int half = itemHeight / 2;
        canvas.drawLine(0, center - half, getWidth(), center - half, dividerPaint);
        canvas.drawLine(0, center + half, getWidth(), center + half, dividerPaint);
        if (itemHeight == 0) {
            return;
        }
        // Only the visible rows plus one on each side are drawn, so with row 10 in the centre rows
        // 7 to 13 are drawn, clamped to the list.
        int first = Math.max(0, offsetY / itemHeight - VISIBLE_ITEMS / 2 - 1);
        int last = Math.min(items.size() - 1, offsetY / itemHeight + VISIBLE_ITEMS / 2 + 1);
        for (int i = first; i <= last; i++) {
            int y = center + i * itemHeight - offsetY;
            // A row whose centre lies inside the divider band uses the centre paint.
            boolean inCenter = Math.abs(y - center) < half;
            Paint paint = inCenter ? centerPaint : outPaint;
            // With centerLabel on, the label goes on the centre row only.
            String text = items.get(i) + (centerLabel && !inCenter ? "" : label);
            // Shifting by half of ascent plus descent centres the text vertically on y.
            canvas.drawText(text, getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                dragging = true;
                lastY = event.getY();
                // Keeps the parent from taking the drag as its own scroll.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up raises the offset, clamped between the first and last item.
                offsetY = Math.max(0, Math.min(maxOffset(), offsetY + (int) (lastY - event.getY())));
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                velocityTracker.computeCurrentVelocity(1000);
                // The velocity is negated because the offset grows as the finger moves up, and the
                // fling stays within the list.
                scroller.fling(0, offsetY, 0, -(int) velocityTracker.getYVelocity(), 0, 0, 0, maxOffset());
                velocityTracker.recycle();
                // The tracker is released on each up or cancel and a fresh one is obtained on the
                // next event.
                velocityTracker = null;
                invalidate();
                break;
            default:
                break;
        }
        // Every event is consumed so the rest of the gesture keeps coming to this view.
        return true;
    }

    /**
     * Runs the fling, then slides the nearest item into the centre band and makes it current.
     */
    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offsetY = scroller.getCurrY();
            postInvalidateOnAnimation();
        } else if (!dragging && itemHeight > 0) {
            int target = Math.round(offsetY / (float) itemHeight) * itemHeight;
            if (target != offsetY) {
                scroller.startScroll(0, offsetY, 0, target - offsetY, SNAP_DURATION);
                postInvalidateOnAnimation();
            } else {
                settle();
            }
        }
    }

    /**
     * Receives the new current index after the wheel settles on a different item.
     */
    interface OnItemSelectedListener {
        void onItemSelected(int index);
    }
}
