/*
 * Shows a list of order detail items, binding each item's title into the goods name text view of
 * the row layout the caller passes in.
 */
package com.dalririo.zcmj.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalririo.zcmj.R;
import com.dalririo.zcmj.model.OrderDetailBean;

import java.util.List;

public class OrderDetailAapter extends BaseQuickAdapter<OrderDetailBean, BaseViewHolder>{

    public OrderDetailAapter(int layoutResId, List<OrderDetailBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailBean item) {
        // Only the title is bound; no other field of the item is shown in the row.
        helper.setText(R.id.tv_shop_goodsName, item.title);
    }


}
