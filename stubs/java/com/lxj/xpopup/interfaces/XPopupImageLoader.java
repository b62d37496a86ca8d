// Stands in for XPopup's XPopupImageLoader (com.lxj.xpopup.interfaces): the app's loader of the images the image
// viewer shows (and, for saving, of the image file).
package com.lxj.xpopup.interfaces;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import java.io.File;

public interface XPopupImageLoader {

    void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView);

    File getImageFile(@NonNull Context context, @NonNull Object uri);
}
