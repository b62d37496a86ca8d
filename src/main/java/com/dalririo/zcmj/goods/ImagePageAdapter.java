/*
 * Supplies one pager page per string in images: each page inflates item_good_image_layout, and
 * ImageLoader loads the string at that position into iv_image.
 */
package com.dalririo.zcmj.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalririo.zcmj.R;

import function.utils.imageloader.ImageLoader;
import function.widget.adapter.RecyclerPagerAdapter;

import java.util.List;

public class ImagePageAdapter extends RecyclerPagerAdapter {
    private List<String> images;

    private LayoutInflater mInflater;
    public ImagePageAdapter(Context context ,List<String> images){
        this.images = images;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Passing false makes inflate return the item view itself rather than the container, which
     * leaves attaching it to the caller.
     */
    @Override
    protected View createItemView(ViewGroup container) {
        return mInflater.inflate(R.layout.item_good_image_layout, container, false);

    }

    @Override
    public void binderItemView(View view, int position) {
        ImageView imageView = view.findViewById(R.id.iv_image);
        ImageLoader.loadImage(imageView,images.get(position));
    }

    @Override
    public int getCount() {
        // The page count follows the list size, so an empty list gives zero pages; the list is
        // held by reference, not copied.
        return images.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
