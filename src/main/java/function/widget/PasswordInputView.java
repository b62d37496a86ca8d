/*
 * An edit text that accepts up to six digits and draws its own frame in place of the text: a
 * bordered box split into six cells, with a dot centred in a cell for each character entered. Each
 * text change forces a redraw and, when the length reaches six, notifies the finish listener.
 */
package function.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Payment password field: a row of six boxes showing a dot for each digit typed; the
 * OnFinishListener hears when the last box is filled.
 */
public class PasswordInputView extends AppCompatEditText {
    private static final int MAX_PASSWORD_LENGTH = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private OnFinishListener onFinishListener;

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Caps input at six characters, so the text never holds more characters than there are
        // cells to draw.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_PASSWORD_LENGTH)});
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The cursor and default background are removed so that only the cells drawn in onDraw are
        // visible.
        setCursorVisible(false);
        setBackground(null);
        float density = getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        // The border is one dp thick.
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.parseColor("#DDDDDD"));
        dotPaint.setColor(Color.BLACK);
        setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics()));
    }

    public int getMaxPasswordLength() {
        return MAX_PASSWORD_LENGTH;
    }

    public String getOriginText() {
        // Returns an empty string when there is no text, so callers always get a string.
        return getText() == null ? "" : getText().toString();
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        invalidate();
        // Fires every time the length reaches six, including again after a digit is deleted and
        // retyped.
        if (onFinishListener != null && text.length() == MAX_PASSWORD_LENGTH) {
            onFinishListener.setOnPasswordFinished();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the typed digits themselves are never drawn. The frame is
        // inset by half the stroke width so the outer border is not cut off at the view's edges.
        // Example: width 300 px with a 2 px stroke gives half 1, cells (300 - 2) / 6 ≈ 49.7 wide,
        // and the first dot at about x 25.8.
        float half = borderPaint.getStrokeWidth() / 2;
        float boxWidth = (getWidth() - 2 * half) / MAX_PASSWORD_LENGTH;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawRect(rect, borderPaint);
        for (int i = 1; i < MAX_PASSWORD_LENGTH; i++) {
            float x = half + i * boxWidth;
            canvas.drawLine(x, half, x, getHeight() - half, borderPaint);
        }
        // The dot radius is an eighth of the smaller of the cell width and the view height.
        float radius = Math.min(boxWidth, getHeight()) / 8;
        int length = getOriginText().length();
        for (int i = 0; i < length; i++) {
            canvas.drawCircle(half + (i + 0.5f) * boxWidth, getHeight() / 2f, radius, dotPaint);
        }
    }

    public interface OnFinishListener {
        void setOnPasswordFinished();
    }
}
