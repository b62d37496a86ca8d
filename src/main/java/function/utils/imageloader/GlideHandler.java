/*
 * Loads images into ImageViews with Glide. Every request starts from options(), which carries the
 * current placeholder and error resource ids, then adds its shape: center crop for covers, circle
 * crop, or a rounded-corner transform. Sources are URLs, resource ids or local file paths. The two
 * ids are read each time options() is built, so changing them only affects later loads.
 */
package function.utils.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import function.utils.imageloader.transformation.GlideRoundTransform;

import java.io.File;

/**
 * Glide implementation of {@link LoadHandler}: every load shows the placeholder while it runs and
 * the error image when it fails.
 */
public class GlideHandler implements LoadHandler {

    /**
     * Both resource ids are 0 until their setters are called.
     */
    private int placeholder;
    private int error;

    public void setPlaceholder(int placeholder) {
        this.placeholder = placeholder;
    }

    public void setError(int error) {
        this.error = error;
    }

    private RequestOptions options() {
        // A new RequestOptions is built for each call, so the shape added by one load never
        // carries over to another.
        return new RequestOptions().placeholder(placeholder).error(error);
    }

    @Override
    public void loadCover(Context context, ImageView imageView, String url) {
        // centerCrop fills the view, cutting off whatever overflows.
        Glide.with(context).load(url).apply(options().centerCrop()).into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).apply(options()).into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, int id) {
        Glide.with(context).load(id).apply(options()).into(imageView);
    }

    @Override
    public void loadCircleImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).apply(options().circleCrop()).into(imageView);
    }

    @Override
    public void loadCircleImage(Context context, ImageView imageView, int id) {
        Glide.with(context).load(id).apply(options().circleCrop()).into(imageView);
    }

    /**
     * @param radius 圆角，单位dp
     */
    @Override
    public void loadRoundImage(Context context, ImageView imageView, String url, float radius) {
        // The radius is passed on in dp, together with the context, to GlideRoundTransform.
        Glide.with(context).load(url).apply(options().transform(new GlideRoundTransform(context, radius))).into(imageView);
    }

    @Override
    public void loadRoundImage(Context context, ImageView imageView, int id, float radius) {
        Glide.with(context).load(id).apply(options().transform(new GlideRoundTransform(context, radius))).into(imageView);
    }

    @Override
    public void loadLocalImage(Context context, ImageView imageView, String path) {
        // The path is wrapped in a File, so Glide reads it from the file system rather than
        // treating it as a URL string.
        Glide.with(context).load(new File(path)).apply(options()).into(imageView);
    }
}
