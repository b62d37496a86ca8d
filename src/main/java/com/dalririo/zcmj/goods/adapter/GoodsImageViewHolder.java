/*
 * Shows one image string per banner page. initView looks up the ImageView in the item layout, and
 * updateUI loads the string into it with banner_default as the placeholder, so updateUI relies on
 * initView having already set the field.
 */
package com.dalririo.zcmj.goods.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dalririo.zcmj.R;

import function.utils.imageloader.ImageLoader;
import function.widget.banner.Holder;

/**
 * 商品图片展示Holder
 */
public class GoodsImageViewHolder extends Holder<String> {
    private ImageView imageView;

    public GoodsImageViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        // Must find R.id.iv_image in the inflated layout, or updateUI has no view to load into.
        imageView = itemView.findViewById(R.id.iv_image);
    }

    @Override
    public void updateUI(String data) {
       // load image
        ImageLoader.loadImage(imageView.getContext(),imageView, data,R.mipmap.banner_default);

        // click event
        imageView.setOnClickListener(v -> {
            Activity act = (Activity)imageView.getContext();
            if(!TextUtils.isEmpty(data)){
            }
        });
    }
}
