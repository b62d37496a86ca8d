// Stands in for XPopup's OnSrcViewUpdateListener: told when the image viewer moved to another image, so the app can
// hand it the thumbnail that image belongs to.
package com.lxj.xpopup.interfaces;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.ImageViewerPopupView;

public interface OnSrcViewUpdateListener {

    void onSrcViewUpdate(@NonNull ImageViewerPopupView popupView, int position);
}
