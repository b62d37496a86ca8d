/*
 * Gives a text view a filled, rounded, outlined background built once from XML attributes in the
 * constructor; any attribute left out means transparent or zero.
 */
package function.widget.shapeview.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.qcdl.foundation.R;

/**
 * TextView drawn on a shape made from its attributes: app:shapeSolidColor, app:shapeCornerRadius,
 * app:shapeStrokeColor and app:shapeStrokeWidth.
 */
public class SuperShapeTextView extends AppCompatTextView {

    public SuperShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperShapeTextView);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(a.getColor(R.styleable.SuperShapeTextView_shapeSolidColor, Color.TRANSPARENT));
        shape.setCornerRadius(a.getDimension(R.styleable.SuperShapeTextView_shapeCornerRadius, 0));
        // The stroke width is rounded to whole pixels, while the corner radius keeps its
        // fractional pixel size.
        shape.setStroke(a.getDimensionPixelSize(R.styleable.SuperShapeTextView_shapeStrokeWidth, 0),
                a.getColor(R.styleable.SuperShapeTextView_shapeStrokeColor, Color.TRANSPARENT));
        a.recycle();
        // Replaces any background set in XML.
        setBackground(shape);
    }
}
