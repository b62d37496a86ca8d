/*
 * Gives screens static image calls. Most of them go through one shared GlideHandler made by a
 * GlideFactory, while the overloads that take a placeholder build their own Glide request. The
 * handler is made lazily on the first call that needs it and is then kept in a static field, so
 * every later call reuses it.
 */
package function.utils.imageloader;

import android.app.Application;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Static image loading used by the screens, over the Glide {@link ImageFactory}: the factory's
 * handler is created and given the loading and error images on first use.
 */
public class ImageLoader {

    private static final ImageFactory<GlideHandler> factory = new GlideFactory();
    private static GlideHandler handler;

    /**
     * Synchronized so that two threads reaching the first load together build and init only one
     * handler. The field is set only after init returns, so no caller is handed a handler that has
     * not been through init. init receives the Application reached from whatever context is
     * passed, so a screen or a view's context works equally here.
     */
    private static synchronized GlideHandler handler(Context context) {
        if (handler == null) {
            GlideHandler created = factory.create();
            factory.init((Application) context.getApplicationContext(), created);
            handler = created;
        }
        return handler;
    }

    public static void loadImage(ImageView imageView, String url) {
        loadImage(imageView.getContext(), imageView, url);
    }

    public static void loadImage(Context context, ImageView imageView, String url) {
        handler(context).loadImage(context, imageView, url);
    }

    /**
     * @param placeholder 加载中和加载失败时显示的图片
     */
    public static void loadImage(Context context, ImageView imageView, String url, int placeholder) {
        // Goes straight to Glide and bypasses the shared handler, so nothing set up by init
        // applies to this request.
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /**
     * @param radius 圆角，单位dp
     */
    public static void loadRoundImage(ImageView imageView, String url, float radius) {
        loadRoundImage(imageView.getContext(), imageView, url, radius);
    }

    public static void loadRoundImage(Context context, ImageView imageView, String url, float radius) {
        handler(context).loadRoundImage(context, imageView, url, radius);
    }

    public static void loadCircleImage(ImageView imageView, String url) {
        Context context = imageView.getContext();
        handler(context).loadCircleImage(context, imageView, url);
    }

    /**
     * @param placeholder 加载中和加载失败时显示的图片
     */
    public static void loadCircleImage(ImageView imageView, String url, int placeholder) {
        // Also bypasses the shared handler; circleCrop crops the image to a circle.
        Glide.with(imageView.getContext()).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder).circleCrop())
                .into(imageView);
    }
}
