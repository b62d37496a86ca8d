/*
 * Renders each CategoryEntity as an icon and a label, loading the image from its URL through
 * ImageLoader and setting the name as text.
 */
package com.dalririo.zcmj.nearby.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalririo.zcmj.R;
import com.dalririo.zcmj.nearby.modle.CategoryEntity;

import function.utils.imageloader.ImageLoader;

public class CategoryAdapter extends BaseQuickAdapter<CategoryEntity, BaseViewHolder> {
    public CategoryAdapter() {
        super(R.layout.adapter_category);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryEntity item) {
        ImageView iv_function_image = helper.getView(R.id.iv_function_image);
        TextView txt_function_text = helper.getView(R.id.txt_function_text);
        // The context is taken from the row's own view, so the adapter needs none in its
        // constructor.
        ImageLoader.loadImage(helper.itemView.getContext(), iv_function_image, item.getImgsUrl());
        txt_function_text.setText(item.getName());
    }
}
