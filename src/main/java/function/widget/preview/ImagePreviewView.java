/*
 * Shows a drawable through two matrices: baseMatrix fits the image into the view, centred, and
 * zoomMatrix holds the user's zoom and pan in view coordinates on top of it. Each gesture edits
 * zoomMatrix, then applyMatrix combines the two. It pulls the result back so an image larger than
 * the view covers it and a smaller one is centred, and writes that correction back into
 * zoomMatrix. A new drawable or view size resets the zoom.
 */
package function.widget.preview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view for the large-image pager: the image starts fitted to the view; pinching zooms it
 * (1x to 4x), a double tap switches between 1x and 2x, dragging moves a zoomed image, and a
 * single tap is a click.
 */
public class ImagePreviewView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF rect = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ImagePreviewView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = currentScale();
                // The factor is clamped so the total zoom stays between 1 and MAX_SCALE; at 3x, a
                // factor of 2 becomes 4/3.
                factor = Math.max(1f / scale, Math.min(factor, MAX_SCALE / scale));
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above 1x goes back to the fitted image; at 1x the image zooms to 2x
                // around the tapped point.
                if (currentScale() > 1f) {
                    zoomMatrix.reset();
                } else {
                    zoomMatrix.setScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scroll distances are the finger's travel reversed, so they are negated to move
                // the image with the finger.
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    private void resetMatrix() {
        Drawable drawable = getDrawable();
        // Nothing can be fitted before both the drawable and the size are known; scaleDetector is
        // null only while the superclass constructor runs, so a call from there returns early.
        if (drawable == null || getWidth() == 0 || getHeight() == 0 || scaleDetector == null) {
            return;
        }
        // ScaleToFit.CENTER fits the whole image inside the view at its own aspect ratio and
        // centres it.
        baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        zoomMatrix.reset();
        applyMatrix();
    }

    private float currentScale() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        // Only the x scale is read, since every scale applied here is uniform.
        return values[Matrix.MSCALE_X];
    }

    /**
     * Shows the image through both matrices, keeping a zoomed image over the whole view and a
     * smaller one centred.
     */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        // Per axis, a narrower image is centred and a wider one is moved just enough to close a
        // gap at an edge; a 1500 px wide image with its left edge at 50 in a 1000 px view moves 50
        // px left.
        float dx = rect.width() <= getWidth() ? (getWidth() - rect.width()) / 2 - rect.left
                : Math.max(getWidth() - rect.right, Math.min(0, -rect.left));
        float dy = rect.height() <= getHeight() ? (getHeight() - rect.height()) / 2 - rect.top
                : Math.max(getHeight() - rect.bottom, Math.min(0, -rect.top));
        // The correction also goes into zoomMatrix, so the next gesture starts from the corrected
        // position.
        zoomMatrix.postTranslate(dx, dy);
        drawMatrix.postTranslate(dx, dy);
        setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Taps and drags are not passed on while a pinch runs, so two fingers do not also pan the
        // image.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        if (currentScale() > 1f) {
            // A zoomed image keeps the drag; the pager may take it back once the image is at 1x.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }
}
