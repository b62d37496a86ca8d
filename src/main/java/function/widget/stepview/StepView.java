/*
 * Draws a row of stepCount dots spread evenly across the padded width, each joined to the one
 * before by a line, with the matching bottomText entry below it. currentStep says how many steps
 * from the left are reached. The setters only store a value and redraw, so they can be called in
 * any order. Nothing is drawn while stepCount is zero or less.
 */
package function.widget.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal progress steps: one dot per step joined by a line, with its label below; the steps
 * up to the current one (counted from 1) are drawn reached.
 */
public class StepView extends View {
    private static final int REACHED_COLOR = Color.parseColor("#259BFF");
    private static final int NORMAL_COLOR = Color.parseColor("#CCCCCC");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private String[] bottomText = new String[0];
    private int currentStep;
    private int stepCount;

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setBottomText(String[] bottomText) {
        this.bottomText = bottomText;
        invalidate();
    }

    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
        invalidate();
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Room for the dot area plus one and a half lines of text; at density 2 with 24 px text
        // this is 48 + 36 = 84 px, plus padding.
        int height = (int) (24 * density + paint.getTextSize() * 1.5f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (stepCount <= 0) {
            return;
        }
        // Each step owns an equal slice, so 300 px and 3 steps put the dots at 50, 150 and 250 px
        // from the left padding.
        float stepWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) stepCount;
        float dotY = getPaddingTop() + 10 * density;
        float radius = 5 * density;
        paint.setStrokeWidth(2 * density);
        for (int i = 0; i < stepCount; i++) {
            float x = getPaddingLeft() + (i + 0.5f) * stepWidth;
            // currentStep 2 marks steps 0 and 1 as reached; 0 leaves none reached and any value of
            // stepCount or more marks them all.
            boolean reached = i < currentStep;
            if (i > 0) {
                paint.setColor(reached ? REACHED_COLOR : NORMAL_COLOR);
                // The line into step i takes step i's colour and stops at the edge of each dot.
                canvas.drawLine(x - stepWidth + radius, dotY, x - radius, dotY, paint);
            }
            paint.setColor(reached ? REACHED_COLOR : NORMAL_COLOR);
            canvas.drawCircle(x, dotY, radius, paint);
            // Steps without a label entry are drawn without text, so a shorter array is allowed.
            if (i < bottomText.length) {
                canvas.drawText(bottomText[i], x, dotY + radius + 8 * density + paint.getTextSize(), paint);
            }
        }
    }
}
