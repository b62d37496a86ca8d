/*
 * Reads a corner radius and an oval flag once from XML attributes, then on each draw clips the
 * canvas to an oval or a rounded rectangle the size of the view before the image is painted. With
 * radius 0 and no oval flag the image is drawn unclipped.
 */
package function.widget.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.qcdl.foundation.R;

/**
 * ImageView clipped to rounded corners (app:roundedCornerRadius) or to an oval
 * (app:roundedOval="true").
 */
public class RoundedImageView extends AppCompatImageView {
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final float cornerRadius;
    private final boolean oval;

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView);
        cornerRadius = a.getDimension(R.styleable.RoundedImageView_roundedCornerRadius, 0);
        oval = a.getBoolean(R.styleable.RoundedImageView_roundedOval, false);
        // Recycled only after both values are read, since a TypedArray may not be read once it is
        // back in the pool.
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (oval || cornerRadius > 0) {
            // Rebuilt on every draw so the shape follows size changes; when both attributes are
            // set the oval wins.
            bounds.set(0, 0, getWidth(), getHeight());
            clipPath.reset();
            if (oval) {
                clipPath.addOval(bounds, Path.Direction.CW);
            } else {
                clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
            }
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }
}
