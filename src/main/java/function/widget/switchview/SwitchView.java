/*
 * Holds an on/off state and paints it: checked only decides which end of the track the knob is
 * drawn at. setChecked, toggle and setBgColor each store their value and redraw, with no animation
 * between states.
 */
package function.widget.switchview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch: a rounded track in the background colour with a white knob on the left when off
 * and on the right when on. Taps are left to the screen, which calls toggle().
 */
public class SwitchView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#969696"));
        knobPaint.setColor(Color.WHITE);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public void toggle() {
        setChecked(!checked);
    }

    public void setBgColor(int color) {
        trackPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 50 by 28 dp, which the parent may override.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height rounds the track ends fully and sizes the knob to the track.
        float radius = getHeight() / 2f;
        track.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(track, radius, radius, trackPaint);
        // The knob centre stays one radius in from either end, and the knob is 85% of the track
        // height across.
        float knobX = checked ? getWidth() - radius : radius;
        canvas.drawCircle(knobX, radius, radius * 0.85f, knobPaint);
    }
}
