/*
 * Shows the withdrawal records for one status as a paged, refreshable list. The status travels
 * through the fragment arguments and is read back in onAttach. loadListData sends it with the page
 * number and page size and passes the parsed items to setListData. Each row shows a status title,
 * the time and the amount with a minus sign, and a tap on a row opens the step screen for that
 * record.
 */
package com.dalririo.zcmj.mine.wallet;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalririo.zcmj.R;
import com.dalririo.zcmj.bean.WalletModle;
import com.dalririo.zcmj.helper.IntentHelper;
import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.method.AppApi;

import function.base.RefreshFragment;
import function.utils.JSONUtils;
import function.widget.adapter.viewholder.BaseViewHolder;

import java.util.ArrayList;

import org.json.JSONArray;

public class WithDrawDetailFragment extends RefreshFragment<WalletModle> {

    private TextView tvPrice;
    private ImageView imgType;
    private TextView tvTitle;
    private TextView tvTime;
    private int withDrawStatus;
    private ArrayList<WalletModle> arrayList = null;


    /**
     * The status is kept in the arguments Bundle, so it survives when the system recreates the
     * fragment.
     */
    public static WithDrawDetailFragment newInstance(int withDrawStatus) {
        WithDrawDetailFragment fragment = new WithDrawDetailFragment();
        Bundle args = new Bundle();
        args.putInt("withDrawStatus", withDrawStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments the status stays 0, the in-progress tab.
        if (getArguments() != null) {
            withDrawStatus = getArguments().getInt("withDrawStatus");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void loadListData() {
        new AppApi(getActivity(), api -> {
            // The error check runs before the destroyed check, but a reply for a destroyed
            // fragment still never reaches the list.
            if (ApiHelper.filterError(api)) {
                if (isDestroy) {
                    return;
                }
                // When "items" is missing, the list from an earlier reply, or null before any, is
                // what setListData receives.
                JSONArray dateList = JSONUtils.getJSONArray(api.responseData, "items", null);
                if (dateList != null) {
                    arrayList = JSONUtils.getObjectList(dateList, WalletModle.class);
                }
                setListData(arrayList);
            }
        }).getWithDrawList(withDrawStatus, kPage, kPageSize);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(int viewType) {
        // Inflated without a parent, so the layout's root layout parameters are not applied.
        View view = getLayoutInflater().inflate(R.layout.item_txiang, null, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void BindViewHolder(RecyclerView.ViewHolder viewHolder, int position, int viewType, Object data) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;
        WalletModle walletModle = (WalletModle) data;
        imgType = baseViewHolder.findViewById(R.id.img_type);
        imgType.setImageResource(R.mipmap.ic_withdraw_ing);
        tvTitle = baseViewHolder.findViewById(R.id.tv_title);
        // Any status other than 0 or 1 shows the refused title.
        if (withDrawStatus == 0) {
            tvTitle.setText("提现中-提现到银行卡");
        } else if (withDrawStatus == 1) {
            tvTitle.setText("已提现-提现到银行卡");
        } else {
            tvTitle.setText("已拒绝-提现到银行卡");
        }
        tvTime = baseViewHolder.findViewById(R.id.tv_time);
        tvTime.setText(walletModle.getCreateTime());
        tvPrice = baseViewHolder.findViewById(R.id.tv_price);
        // Withdrawals use getAmount and a minus sign; for example, 300 shows as "-300".
        tvPrice.setText("-" + walletModle.getAmount());
        // Tapping a row opens the step screen with the record id as text; for example, id 42 is
        // passed as "42".
        baseViewHolder.itemView.setOnClickListener((v) -> {
            int id = walletModle.getId();
            IntentHelper.startActivity(mContext, WithdrawStepActivity.class,id + "");
        });
    }
}
