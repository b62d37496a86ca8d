// Stands in for youth Banner 1.4's ImageLoader (com.youth.banner.loader): the app's loader that puts one banner
// image (a URL, resource or file, as the app passes them) into the page's ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
