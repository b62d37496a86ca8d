/*
 * Supplies Glide-based image loading: create() builds a GlideHandler and stores it for
 * LoadHandler(), init() sets the loading and error placeholder images on the handler passed in,
 * and clear() empties Glide's memory and disk caches.
 */
package function.utils.imageloader;

import android.app.Application;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.qcdl.foundation.R;

class GlideFactory implements ImageFactory<GlideHandler> {
    private GlideHandler glideHandler;

    @Override
    public GlideHandler create() {
        // The field keeps only the last handler created, so LoadHandler() returns null before the
        // first call.
        return glideHandler = new GlideHandler();
    }

    @Override
    public void init(Application application, GlideHandler glideHandler) {
        /** Loading new Image .. */
        glideHandler.setPlaceholder(R.mipmap.image_loading);
        /** Loading Error Image .. */
        glideHandler.setError(R.mipmap.image_load_err);
    }

    @Override
    public int getLoadingPic(Context context) {
        return R.mipmap.image_loading;
    }

    @Override
    public int getErrorPic(Context context) {
        return R.mipmap.image_load_err;
    }

    @Override
    public void clear(final Context context) {
        // 清除内存缓存
        Glide.get(context).clearMemory();
        // 清除本地缓存(建议在子线程中执行)
        new Thread(() -> Glide.get(context).clearDiskCache()).start();
    }

    @Override
    public GlideHandler LoadHandler() {
        return glideHandler;
    }


}
