/*
 * Shows the recharge records for one status as a paged, refreshable list. newInstance stores the
 * status in the fragment arguments, and onAttach reads it back. loadListData sends the status with
 * the current page number and page size, then hands the parsed items to setListData.
 * BindViewHolder fills each row with a title chosen by the status, the creation time and the
 * recharge amount.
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
import com.dalririo.zcmj.http.ApiHelper;
import com.dalririo.zcmj.http.BaseRestApi;
import com.dalririo.zcmj.http.method.AppApi;

import function.base.RefreshFragment;
import function.callback.ICallback1;
import function.utils.JSONUtils;
import function.utils.StringUtil;
import function.widget.adapter.viewholder.BaseViewHolder;

import java.util.ArrayList;

import org.json.JSONArray;

public class UnderLineRechargeDetailFragment extends RefreshFragment<WalletModle> {
    private int rechargeStatus;
    private TextView tvPrice;
    private TextView tvTime;
    private TextView tvTitle;
    private ImageView imgType;

    private ArrayList<WalletModle> arrayList = null;


    /**
     * The status goes through the arguments Bundle, so it survives when the system recreates the
     * fragment with its no-argument constructor.
     */
    public static UnderLineRechargeDetailFragment newInstance(int rechargeStatus) {
        UnderLineRechargeDetailFragment fragment = new UnderLineRechargeDetailFragment();
        Bundle args = new Bundle();
        args.putInt("rechargeStatus", rechargeStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments the status keeps its default of 0, the in-progress tab.
        if (getArguments() != null) {
            rechargeStatus = getArguments().getInt("rechargeStatus");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void loadListData() {
        new AppApi(getActivity(), new ICallback1<BaseRestApi>() {
            @Override
            public void callback(BaseRestApi api) {
                // A reply that arrives after the fragment is destroyed is dropped, so no views are
                // touched.
                if (isDestroy) {
                    return;
                }
                if (ApiHelper.filterError(api)) {
                    // When "items" is missing, arrayList keeps its earlier value, which is null
                    // before the first parsed reply, and setListData receives that value.
                    JSONArray dateList = JSONUtils.getJSONArray(api.responseData, "items", null);
                    if (dateList != null) {
                        arrayList = JSONUtils.getObjectList(dateList, WalletModle.class);
                    }
                    setListData(arrayList);
                }
            }
        }).touZiChongZhiDetailList(rechargeStatus, kPage, kPageSize);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(int viewType) {
        View view = inflateContentView(R.layout.item_txiang);
        return new BaseViewHolder(view);

    }

    @Override
    public void BindViewHolder(RecyclerView.ViewHolder viewHolder, int position, int viewType, Object data) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;
        WalletModle walletModle = (WalletModle) data;
        // The row views are looked up again on every bind and stored in fields that all rows
        // share, so they are only meaningful within this call.
        imgType = baseViewHolder.findViewById(R.id.img_type);
        imgType.setImageResource(R.mipmap.ic_chongzhi_left);
        tvTitle = baseViewHolder.findViewById(R.id.tv_title);
        // A status other than 0, 1 or 2 sets no title, so the row keeps whatever text its recycled
        // view last had.
        if (rechargeStatus == 0) {
            tvTitle.setText("充值中-到我的账户");
        }else if (rechargeStatus == 1) {
            tvTitle.setText("已充值-到我的账户");
        }else if (rechargeStatus == 2) {
            tvTitle.setText("已拒绝-到我的账户");
        }
        tvTime = baseViewHolder.findViewById(R.id.tv_time);
        String time = "";
        // A missing or empty creation time shows as blank text.
        if (StringUtil.isNotEmpty(walletModle.getCreateTime())) {
            time = walletModle.getCreateTime();
        }
        tvTime.setText(time);
        tvPrice = baseViewHolder.findViewById(R.id.tv_price);
        // Recharges carry a plus sign; for example, an amount of 200 shows as "+200".
        tvPrice.setText("+" + walletModle.getRechargeAmount());
    }
}
