// Stands in for XPopup's ImageViewerPopupView: a full-screen pager over the given images, loaded through the app's
// XPopupImageLoader, opening at the tapped one, with an "n/total" label; a tap on an image closes it. On each page
// change it asks the app (OnSrcViewUpdateListener) for the thumbnail of the image now shown, kept in updateSrcView.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.ArrayList;
import java.util.List;

import standin.ImagePagerAdapter;

public class ImageViewerPopupView extends BasePopupView {
    private final List<Object> urls;
    private final OnSrcViewUpdateListener srcViewUpdateListener;
    private final XPopupImageLoader imageLoader;
    private final int startPosition;
    private ImageView srcView;
    private TextView pageLabel;

    public ImageViewerPopupView(@NonNull Context context, ImageView srcView, int startPosition, List<Object> urls,
                                OnSrcViewUpdateListener srcViewUpdateListener, XPopupImageLoader imageLoader) {
        super(context);
        this.srcView = srcView;
        this.startPosition = startPosition;
        this.urls = urls == null ? new ArrayList<>() : urls;
        this.srcViewUpdateListener = srcViewUpdateListener;
        this.imageLoader = imageLoader;
    }

    /** The thumbnail the shown image belongs to. */
    public void updateSrcView(ImageView srcView) {
        this.srcView = srcView;
    }

    @Override
    protected void onCreate() {
        setBackgroundColor(Color.BLACK);
        // No save button is built, so imageLoader.getImageFile is never called here; XPopup's
        // image viewer shows a save button by default that stores the file this method returns.
        ViewPager pager = new ViewPager(getContext());
        pager.setAdapter(new ImagePagerAdapter(urls, ImageView.ScaleType.FIT_CENTER, (position, imageView) -> {
            if (imageLoader != null) imageLoader.loadImage(position, urls.get(position), imageView);
        }, v -> dismiss()));
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pageLabel = new TextView(getContext());
        pageLabel.setTextColor(Color.WHITE);
        pageLabel.setTextSize(16);
        int margin = (int) (30 * getResources().getDisplayMetrics().density);
        LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        labelParams.bottomMargin = margin;
        addView(pageLabel, labelParams);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showLabel(position);
                if (srcViewUpdateListener != null) srcViewUpdateListener.onSrcViewUpdate(ImageViewerPopupView.this, position);
            }
        });
        int position = Math.max(0, Math.min(startPosition, urls.size() - 1));
        pager.setCurrentItem(position, false);
        showLabel(position);
    }

    private void showLabel(int position) {
        pageLabel.setText(urls.size() > 1 ? (position + 1) + "/" + urls.size() : "");
    }

    @Override
    protected void placeWindow(Window window) {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
