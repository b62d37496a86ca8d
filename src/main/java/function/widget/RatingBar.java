/*
 * Draws five stars from one reusable path and fills each star according to mark, which setMark
 * keeps between 0 and 5. When the view is clickable and enabled, touch turns the finger's x
 * position into a whole-star mark. A mark set in code may be fractional, and then it part-fills a
 * star.
 */
package function.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Row of five stars filled up to the mark. When clickable (android:clickable="true"), touching
 * a star sets the mark to that star; otherwise the row only shows the mark.
 */
public class RatingBar extends View {
    private static final int STAR_COUNT = 5;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private float mark;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(Color.parseColor("#FFB400"));
        emptyPaint.setColor(Color.parseColor("#DDDDDD"));
    }

    public float getMark() {
        return mark;
    }

    public void setMark(float mark) {
        this.mark = Math.max(0, Math.min(STAR_COUNT, mark));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each star wants 20 dp, so wrap content gives 100 dp plus padding in width and 20 dp plus
        // padding in height. resolveSize still honours exact or capped sizes from the parent.
        int starSize = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(starSize * STAR_COUNT + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(starSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable() || !isEnabled()) {
            // Returning false lets the touch pass to parents when the bar is display-only.
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            float starWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
            // The slot under the finger is rounded up. Example: a 40 px slot with no padding and a
            // touch at x 85 gives 2.125, so the mark becomes 3. Touches left of the content clamp
            // to 0, and touches right of it clamp to 5.
            setMark((float) Math.ceil((event.getX() - getPaddingLeft()) / starWidth));
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        // Claims the whole gesture, so finger moves keep updating the mark.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float starWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
        // Each star is sized to the smaller of its slot width and the content height. It is
        // centred horizontally in its slot but aligned to the top padding.
        float size = Math.min(starWidth, getHeight() - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < STAR_COUNT; i++) {
            float centerX = getPaddingLeft() + (i + 0.5f) * starWidth;
            float centerY = getPaddingTop() + size / 2;
            buildStar(centerX, centerY, size / 2);
            canvas.drawPath(starPath, emptyPaint);
            // How much of star i is filled, from 0 to 1. Example: mark 3.5 fills stars 0 to 2
            // fully, half of star 3, and none of star 4.
            float filled = Math.max(0, Math.min(1, mark - i));
            if (filled > 0) {
                // A part mark fills the star from the left.
                canvas.save();
                canvas.clipRect(centerX - size / 2, 0, centerX - size / 2 + size * filled, getHeight());
                canvas.drawPath(starPath, fillPaint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float centerX, float centerY, float radius) {
        starPath.reset();
        for (int point = 0; point < 10; point++) {
            // Ten points 36 degrees apart, starting straight up. Even points lie on the outer
            // radius, and odd ones at 0.4 of it form the inner corners.
            double angle = Math.PI / 5 * point - Math.PI / 2;
            float r = point % 2 == 0 ? radius : radius * 0.4f;
            float x = centerX + (float) (r * Math.cos(angle));
            float y = centerY + (float) (r * Math.sin(angle));
            if (point == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }
}
