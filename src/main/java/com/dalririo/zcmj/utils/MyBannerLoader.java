/*
 * Banner image loader that hands each page's path, turned into a string with String.valueOf, to
 * the app's image loader.
 */
package com.dalririo.zcmj.utils;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

/**
 * Loads a banner page's image from its URL.
 */
public class MyBannerLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        function.utils.imageloader.ImageLoader.loadImage(context, imageView, String.valueOf(path));
    }
}
