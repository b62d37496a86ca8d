/*
 * Declares image loading operations into an ImageView, taking a remote URL, resource id or local
 * path, with plain, circular and rounded-corner variants; rounded variants also take a corner
 * radius.
 */
package function.utils.imageloader;

import android.content.Context;
import android.widget.ImageView;

public interface LoadHandler {

    void loadCover(Context context, ImageView imageView, String url);

    void loadImage(Context context, ImageView imageView, String url);

    void loadImage(Context context, ImageView imageView, int id);

    void loadCircleImage(Context context, ImageView imageView, String url);

    void loadCircleImage(Context context, ImageView imageView, int id);

    void loadRoundImage(Context context, ImageView imageView, String url, float radius);

    void loadRoundImage(Context context, ImageView imageView, int id, float radius);

    void loadLocalImage(Context context, ImageView imageView, String path);

}
