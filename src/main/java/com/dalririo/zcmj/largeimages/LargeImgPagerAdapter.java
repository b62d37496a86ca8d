/*
 * Gives the ViewPager one ImagePreviewView per URL and loads each image with Glide. The view
 * itself is the page key: isViewFromObject compares by identity, and destroyItem removes that
 * view. Tapping any page calls finishActivity on the given NotifyFinishInterface.
 */
package com.dalririo.zcmj.largeimages;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import function.widget.preview.ImagePreviewView;

import java.util.List;

public class LargeImgPagerAdapter extends PagerAdapter {
    private List<String> list;
    private Context context;
    private NotifyFinishInterface notifyFinishActivity;


    public LargeImgPagerAdapter(List<String> list, Context context, NotifyFinishInterface notifyFinishActivity) {
        this.list = list;
        this.context = context;
        this.notifyFinishActivity = notifyFinishActivity;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity check works because instantiateItem returns the very view it added to the
        // container.
        return view == object;
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImagePreviewView photoView = new ImagePreviewView(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // MATRIX scale type draws the image through the view's matrix instead of fitting it to the
        // bounds.
        photoView.setScaleType(ImageView.ScaleType.MATRIX);
        //加载资源
        Glide.with(context).load(list.get(position)).into(photoView);
        container.addView(photoView, layoutParams);


        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets the adapter be built without a close callback, in which case
                // taps do nothing.
                if (notifyFinishActivity != null) {
                    notifyFinishActivity.finishActivity();
                }

            }
        });
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Loads url into the given view with Glide and returns that same view, so the call can be
     * chained.
     */
    public ImageView glideLoadPic(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
        return imageView;
    }

}
