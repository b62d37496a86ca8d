/*
 * A paged wallet record list whose data source depends on the "type" argument. The factory stores
 * the type in the arguments bundle, onCreate reads it back, loadListData picks one of three
 * endpoints from it, and BindViewHolder uses it to choose each row's icon, title and sign. The
 * static bindRow fills an item_txiang row, and TokenActivity uses it for the same row layout.
 */
package com.dalririo.zcmj.mine.wallet;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalririo.zcmj.R;
import com.dalririo.zcmj.bean.WalletModle;
import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.method.AppApi;

import org.json.JSONArray;


import function.base.RefreshFragment;
import function.utils.JSONUtils;
import function.widget.adapter.viewholder.BaseViewHolder;

/**
 * A wallet record list: 0 余额 transfers and recharges, 1 withdrawals paid out, 2 补贴红包
 * transfers and 转出. Status 0 is money in, any other money out.
 */
public class AccountDetailFragment extends RefreshFragment<WalletModle> {
    /**
     * Any type value other than 1 or 2 is handled exactly like TYPE_TRANSFER.
     */
    public static final int TYPE_TRANSFER = 0;
    public static final int TYPE_WITHDRAW = 1;
    public static final int TYPE_DIVIDEND_TRANSFER = 2;

    /**
     * Left at 0, which is TYPE_TRANSFER, when no arguments are set.
     */
    private int type;

    public static AccountDetailFragment getAccountDetailFragment(int type) {
        AccountDetailFragment fragment = new AccountDetailFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        // Keeping the type in the arguments means it survives the fragment being recreated from
        // saved state, which uses the no-argument constructor.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void loadListData() {
        AppApi appApi = new AppApi(getActivity(), api -> {
            if (isDestroy || !ApiHelper.filterError(api)) {
                return;
            }
            // A reply without "items" passes null to setListData.
            JSONArray items = JSONUtils.getJSONArray(api.responseData, "items", null);
            setListData(items == null ? null : JSONUtils.getObjectList(items, WalletModle.class));
        });
        if (type == TYPE_WITHDRAW) {
            // 已提现: the withdrawals that reached the card
            appApi.getWithDrawList(1, kPage, kPageSize);
        } else if (type == TYPE_DIVIDEND_TRANSFER) {
            // Every type other than 1 or 2, including TYPE_TRANSFER, falls through to the else
            // branch below.
            appApi.fenHongTransforList(kPage, kPageSize);
        } else {
            appApi.touZiTransforList(kPage, kPageSize);
        }
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(int viewType) {
        return new BaseViewHolder(inflateContentView(R.layout.item_txiang));
    }

    @Override
    public void BindViewHolder(RecyclerView.ViewHolder holder, int position, int viewType, Object data) {
        WalletModle record = (WalletModle) data;
        // Withdrawals always count as outgoing, whatever their status. For example, a withdrawal
        // with status 0 shows "-" and ic_withdraw_ing, while a transfer with status 0 shows "+"
        // and ic_chongzhi_left.
        boolean income = type != TYPE_WITHDRAW && record.getStatus() == 0;
        // Only a null remark gets a fallback: "提现到银行卡" for withdrawals and an empty title
        // otherwise. An empty remark string is shown as it is.
        String title = record.getRemark() == null ? (type == TYPE_WITHDRAW ? "提现到银行卡" : "") : record.getRemark();
        bindRow((BaseViewHolder) holder, type == TYPE_WITHDRAW ? R.mipmap.ic_withdraw_ing
                        : income ? R.mipmap.ic_chongzhi_left : R.mipmap.ic_acount_buy,
                title, record.getCreateTime(), (income ? "+" : "-") + record.getAmount());
    }

    /**
     * Fills an item_txiang row: icon, title, time and the signed amount.
     */
    public static void bindRow(BaseViewHolder holder, int icon, String title, String time, String price) {
        // The holder must come from item_txiang or another layout with all four ids; if any id is
        // missing, findViewById finds nothing and the next call fails.
        ImageView imgType = holder.findViewById(R.id.img_type);
        imgType.setImageResource(icon);
        TextView tvTitle = holder.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        TextView tvTime = holder.findViewById(R.id.tv_time);
        tvTime.setText(time);
        TextView tvPrice = holder.findViewById(R.id.tv_price);
        tvPrice.setText(price);
    }
}
