/*
 * Glide bitmap transformation that center-crops the image to the requested size and then draws it
 * with rounded corners. The radius is given in dp and turned into pixels from the system display
 * density at construction; transform crops first, then roundCrop paints the cropped bitmap through
 * a shader into a pooled or new ARGB_8888 bitmap.
 */
package function.utils.imageloader.transformation;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 *  功能描述：图片圆角转换
 */
public class GlideRoundTransform  extends BitmapTransformation{
    /**
     * This transform's own radius, in pixels.
     */
    private float radius = 0;

    public GlideRoundTransform(Context context) {
        this(context, 4);
    }

    public GlideRoundTransform(Context context, float dp) {
        super();
        // For example, 4 dp on a screen with density 2.0 gives a radius of 8 pixels.
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {

        Bitmap source = TransformationUtils.centerCrop(pool,toTransform,outWidth,outHeight);
        return roundCrop(pool, source);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        // Reuses a pooled bitmap of the same size when one is available, otherwise allocates a new
        // one.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), config);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), config);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader makes drawRoundRect fill the rounded shape with the source image itself
        // rather than a flat color.
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    /**
     * Combines the class name with the rounded pixel radius, so a radius of 8.4 gives the suffix
     * 8.
     */
    public String getId() {
        return getClass().getName() + Math.round(radius);
    }

}
