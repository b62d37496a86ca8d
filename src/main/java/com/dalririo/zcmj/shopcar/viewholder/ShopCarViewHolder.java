/*
 * Row holder that only wraps its item view and adds no fields or binding logic.
 */
package com.dalririo.zcmj.shopcar.viewholder;

import android.view.View;

import function.widget.adapter.viewholder.BaseViewHolder;

public class ShopCarViewHolder extends BaseViewHolder {
    public ShopCarViewHolder(View itemView) {
        super(itemView);
    }
}
